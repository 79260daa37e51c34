/*
 * Wraps the inflated user-guides layout in an object whose public fields hold each view the screen
 * needs, each found once by id so callers need no repeated lookups. Either inflate overload
 * inflates the layout and hands the root to bind. bind looks up the thirteen child views in a
 * fixed order and builds the binding only when every one is present; otherwise it throws, naming
 * the first id it did not find. getRoot returns the ConstraintLayout root, which the caller places
 * in its view hierarchy.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;

public final class ActivityUserGuidesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout coaGuide;

  @NonNull
  public final LinearLayout eligibilityGuide;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout locationTrouble;

  @NonNull
  public final LinearLayout passidTrouble;

  @NonNull
  public final LinearLayout profileGuide;

  @NonNull
  public final View separator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tutorialTitle;

  @NonNull
  public final LinearLayout tutorials;

  @NonNull
  public final LinearLayout userGuides;

  @NonNull
  public final LinearLayout whatsNew;

  /**
   * Private, so instances come only from bind, which has already found every argument in the
   * layout; no check is repeated here.
   */
  private ActivityUserGuidesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout coaGuide, @NonNull LinearLayout eligibilityGuide,
      @NonNull ImageView imageIcon, @NonNull LinearLayout locationTrouble,
      @NonNull LinearLayout passidTrouble, @NonNull LinearLayout profileGuide,
      @NonNull View separator, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView tutorialTitle, @NonNull LinearLayout tutorials,
      @NonNull LinearLayout userGuides, @NonNull LinearLayout whatsNew) {
    this.rootView = rootView;
    this.coaGuide = coaGuide;
    this.eligibilityGuide = eligibilityGuide;
    this.imageIcon = imageIcon;
    this.locationTrouble = locationTrouble;
    this.passidTrouble = passidTrouble;
    this.profileGuide = profileGuide;
    this.separator = separator;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tutorialTitle = tutorialTitle;
    this.tutorials = tutorials;
    this.userGuides = userGuides;
    this.whatsNew = whatsNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserGuidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserGuidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout parameters of
    // the parent's type from the root's attributes, while attaching is done in the branch below;
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_guides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, but attaching does not change the children it searches, so
    // the result is the same either way.
    return bind(root);
  }

  @NonNull
  public static ActivityUserGuidesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order ids are assigned to id, so when several views are missing, the
      // exception names the first in this sequence: with both coa_guide and whats_new absent, it
      // reports coa_guide.
      id = R.id.coa_guide;
      LinearLayout coaGuide = ViewBindings.findChildViewById(rootView, id);
      if (coaGuide == null) {
        break missingId;
      }

      id = R.id.eligibility_guide;
      LinearLayout eligibilityGuide = ViewBindings.findChildViewById(rootView, id);
      if (eligibilityGuide == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.location_trouble;
      LinearLayout locationTrouble = ViewBindings.findChildViewById(rootView, id);
      if (locationTrouble == null) {
        break missingId;
      }

      id = R.id.passid_trouble;
      LinearLayout passidTrouble = ViewBindings.findChildViewById(rootView, id);
      if (passidTrouble == null) {
        break missingId;
      }

      id = R.id.profile_guide;
      LinearLayout profileGuide = ViewBindings.findChildViewById(rootView, id);
      if (profileGuide == null) {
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

      id = R.id.tutorial_title;
      TextView tutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTitle == null) {
        break missingId;
      }

      id = R.id.tutorials;
      LinearLayout tutorials = ViewBindings.findChildViewById(rootView, id);
      if (tutorials == null) {
        break missingId;
      }

      id = R.id.user_guides;
      LinearLayout userGuides = ViewBindings.findChildViewById(rootView, id);
      if (userGuides == null) {
        break missingId;
      }

      id = R.id.whats_new;
      LinearLayout whatsNew = ViewBindings.findChildViewById(rootView, id);
      if (whatsNew == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a ConstraintLayout
      // throws ClassCastException here even though every child was found.
      return new ActivityUserGuidesBinding((ConstraintLayout) rootView, coaGuide, eligibilityGuide,
          imageIcon, locationTrouble, passidTrouble, profileGuide, separator, toolbar,
          toolbarTitle, tutorialTitle, tutorials, userGuides, whatsNew);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so the message points at a layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
