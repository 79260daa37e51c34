/*
 * Gives typed, non-null references to the views of the R.layout.activity_faq layout, whose root
 * must be a ConstraintLayout. Both inflate overloads inflate that layout and pass the result to
 * bind, which looks up each required child by id and hands them all to the private constructor.
 * bind is public, so it can also be called directly on a view that is already inflated. Once
 * built, the object holds only final fields, so its references point at the same views for as long
 * as it lives.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.views.ExternalLinkItem;

public final class ActivityFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExternalLinkItem additionalFaqs;

  @NonNull
  public final RelativeLayout appQuestions;

  @NonNull
  public final LinearLayout faqApp;

  @NonNull
  public final LinearLayout faqGeneral;

  @NonNull
  public final TextView generalHeader;

  @NonNull
  public final RelativeLayout generalQuestions;

  @NonNull
  public final TextView mobileAppQuestions;

  @NonNull
  public final View separator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private ActivityFaqBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExternalLinkItem additionalFaqs, @NonNull RelativeLayout appQuestions,
      @NonNull LinearLayout faqApp, @NonNull LinearLayout faqGeneral,
      @NonNull TextView generalHeader, @NonNull RelativeLayout generalQuestions,
      @NonNull TextView mobileAppQuestions, @NonNull View separator, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.additionalFaqs = additionalFaqs;
    this.appQuestions = appQuestions;
    this.faqApp = faqApp;
    this.faqGeneral = faqGeneral;
    this.generalHeader = generalHeader;
    this.generalQuestions = generalQuestions;
    this.mobileAppQuestions = mobileAppQuestions;
    this.separator = separator;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the layout's own root; with true it would return parent, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    if (attachToParent) {
      // Precondition: a true attachToParent needs a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before looking it up, so when a lookup returns null and breaks out
    // of this block, id still names that view; only the first missing view in this order is
    // reported.
    missingId: {
      id = R.id.additional_faqs;
      // findChildViewById searches below rootView and returns null if no view has this id; the
      // result is cast to the declared type, so a view of another class raises ClassCastException
      // instead.
      ExternalLinkItem additionalFaqs = ViewBindings.findChildViewById(rootView, id);
      if (additionalFaqs == null) {
        break missingId;
      }

      id = R.id.app_questions;
      RelativeLayout appQuestions = ViewBindings.findChildViewById(rootView, id);
      if (appQuestions == null) {
        break missingId;
      }

      id = R.id.faq_app;
      LinearLayout faqApp = ViewBindings.findChildViewById(rootView, id);
      if (faqApp == null) {
        break missingId;
      }

      id = R.id.faq_general;
      LinearLayout faqGeneral = ViewBindings.findChildViewById(rootView, id);
      if (faqGeneral == null) {
        break missingId;
      }

      id = R.id.general_header;
      TextView generalHeader = ViewBindings.findChildViewById(rootView, id);
      if (generalHeader == null) {
        break missingId;
      }

      id = R.id.general_questions;
      RelativeLayout generalQuestions = ViewBindings.findChildViewById(rootView, id);
      if (generalQuestions == null) {
        break missingId;
      }

      id = R.id.mobile_app_questions;
      TextView mobileAppQuestions = ViewBindings.findChildViewById(rootView, id);
      if (mobileAppQuestions == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityFaqBinding((ConstraintLayout) rootView, additionalFaqs, appQuestions,
          faqApp, faqGeneral, generalHeader, generalQuestions, mobileAppQuestions, separator,
          toolbar, toolbarTitle);
    }
    // getResourceName gives the full "package:type/entry" name, so a missing toolbar, for example,
    // yields "Missing required view with ID: " followed by the app package and ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
