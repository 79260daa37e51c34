/*
 * Gives typed access to the R.layout.activity_location_guide layout: its ConstraintLayout root and
 * eleven required children, among them a GeHeader, an ImageView, a Toolbar and several TextViews.
 * The static inflate overloads inflate the layout and defer to bind. bind checks each id in turn
 * and either builds the object through the private constructor or throws, naming the first id it
 * could not find. Nothing is shared between instances; each binding only keeps final references to
 * one inflated tree.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.views.GeHeader;

public final class ActivityLocationGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView androidSupport;

  /**
   * Of the app's GeHeader type; the view carrying R.id.header must be that class for bind to
   * succeed.
   */
  @NonNull
  public final GeHeader header;

  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final TextView moreHelpTitle;

  @NonNull
  public final TextView openSettings;

  @NonNull
  public final TextView reportIssue;

  /**
   * Typed as plain View, so any view class with R.id.separator satisfies bind.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView supportEmail;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Stores the root and the eleven children in bind's lookup order, with no checks of its own.
   */
  private ActivityLocationGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView androidSupport, @NonNull GeHeader header, @NonNull ImageView imageHeader,
      @NonNull TextView moreHelpTitle, @NonNull TextView openSettings,
      @NonNull TextView reportIssue, @NonNull View separator, @NonNull TextView supportEmail,
      @NonNull TextView textTitle, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.androidSupport = androidSupport;
    this.header = header;
    this.imageHeader = imageHeader;
    this.moreHelpTitle = moreHelpTitle;
    this.openSettings = openSettings;
    this.reportIssue = reportIssue;
    this.separator = separator;
    this.supportEmail = supportEmail;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the return value, which bind
    // requires; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_location_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Reaching the end of this block with a non-null view for every id is the only path that
    // returns; any null jumps past the return to the throw.
    missingId: {
      id = R.id.android_support;
      TextView androidSupport = ViewBindings.findChildViewById(rootView, id);
      if (androidSupport == null) {
        break missingId;
      }

      id = R.id.header;
      // Null here means no descendant of rootView has R.id.header; because id was set just above,
      // the message would end in ":id/header".
      GeHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_header;
      ImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.more_help_title;
      TextView moreHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreHelpTitle == null) {
        break missingId;
      }

      id = R.id.open_settings;
      TextView openSettings = ViewBindings.findChildViewById(rootView, id);
      if (openSettings == null) {
        break missingId;
      }

      id = R.id.report_issue;
      TextView reportIssue = ViewBindings.findChildViewById(rootView, id);
      if (reportIssue == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.support_email;
      TextView supportEmail = ViewBindings.findChildViewById(rootView, id);
      if (supportEmail == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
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

      // Fails with ClassCastException if rootView is not a ConstraintLayout, even though all
      // eleven children were found.
      return new ActivityLocationGuideBinding((ConstraintLayout) rootView, androidSupport, header,
          imageHeader, moreHelpTitle, openSettings, reportIssue, separator, supportEmail, textTitle,
          toolbar, toolbarTitle);
    }
    // Converts the stored id into its "package:id/entry" name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
