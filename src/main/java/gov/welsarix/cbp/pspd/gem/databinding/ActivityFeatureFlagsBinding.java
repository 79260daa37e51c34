/*
 * Binds the R.layout.activity_feature_flags layout to typed fields: twenty-two required child
 * views plus the ConstraintLayout root. Either inflate overload inflates the layout and calls
 * bind. bind finds each child by id in a fixed order, then passes all of them to the private
 * constructor, which only stores them. A layout that lacks any of the ids, or whose root is not a
 * ConstraintLayout, makes bind throw instead of returning a partly filled object.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import gov.welsarix.cbp.pspd.gem.R;

public final class ActivityFeatureFlagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonDeleteData;

  @NonNull
  public final LinearLayout buttonResetOnboarding;

  @NonNull
  public final ImageView icPin;

  @NonNull
  public final TextView nearbyPortRange;

  @NonNull
  public final TextView onboardingTitle;

  @NonNull
  public final LinearLayout overrideNearbyPorts;

  /**
   * Has its own id, R.id.override_nearby_ports_switch, separate from the overrideNearbyPorts
   * layout; both must exist for bind to succeed.
   */
  @NonNull
  public final SwitchCompat overrideNearbyPortsSwitch;

  @NonNull
  public final LinearLayout overrideSurveyLayout;

  /**
   * Looked up by R.id.port_distance_section; it is a ConstraintLayout below the root, distinct
   * from rootView, so it must not be confused with what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout portDistanceSection;

  /**
   * A Material Components Slider found by R.id.port_distance_slider; bind fails if the view with
   * that id is of another class.
   */
  @NonNull
  public final Slider portDistanceSlider;

  @NonNull
  public final TextView profileTitle;

  @NonNull
  public final LinearLayout receiptExpiraitonLayout;

  @NonNull
  public final LinearLayout resetReviewPrompt;

  @NonNull
  public final SwitchCompat switchAnnouncement;

  @NonNull
  public final SwitchCompat switchLocationServices;

  @NonNull
  public final SwitchCompat switchOnboarding;

  @NonNull
  public final SwitchCompat switchReceiptExpiration;

  @NonNull
  public final SwitchCompat switchReview;

  @NonNull
  public final SwitchCompat switchSurveySchedule;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Takes the root first and then the 22 children in the same order bind finds them; it stores
   * them without checks, since only bind calls it.
   */
  private ActivityFeatureFlagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonDeleteData, @NonNull LinearLayout buttonResetOnboarding,
      @NonNull ImageView icPin, @NonNull TextView nearbyPortRange,
      @NonNull TextView onboardingTitle, @NonNull LinearLayout overrideNearbyPorts,
      @NonNull SwitchCompat overrideNearbyPortsSwitch,
      @NonNull LinearLayout overrideSurveyLayout, @NonNull ConstraintLayout portDistanceSection,
      @NonNull Slider portDistanceSlider, @NonNull TextView profileTitle,
      @NonNull LinearLayout receiptExpiraitonLayout, @NonNull LinearLayout resetReviewPrompt,
      @NonNull SwitchCompat switchAnnouncement, @NonNull SwitchCompat switchLocationServices,
      @NonNull SwitchCompat switchOnboarding, @NonNull SwitchCompat switchReceiptExpiration,
      @NonNull SwitchCompat switchReview, @NonNull SwitchCompat switchSurveySchedule,
      @NonNull TextView textTitle, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.buttonDeleteData = buttonDeleteData;
    this.buttonResetOnboarding = buttonResetOnboarding;
    this.icPin = icPin;
    this.nearbyPortRange = nearbyPortRange;
    this.onboardingTitle = onboardingTitle;
    this.overrideNearbyPorts = overrideNearbyPorts;
    this.overrideNearbyPortsSwitch = overrideNearbyPortsSwitch;
    this.overrideSurveyLayout = overrideSurveyLayout;
    this.portDistanceSection = portDistanceSection;
    this.portDistanceSlider = portDistanceSlider;
    this.profileTitle = profileTitle;
    this.receiptExpiraitonLayout = receiptExpiraitonLayout;
    this.resetReviewPrompt = resetReviewPrompt;
    this.switchAnnouncement = switchAnnouncement;
    this.switchLocationServices = switchLocationServices;
    this.switchOnboarding = switchOnboarding;
    this.switchReceiptExpiration = switchReceiptExpiration;
    this.switchReview = switchReview;
    this.switchSurveySchedule = switchSurveySchedule;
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
  public static ActivityFeatureFlagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the returned root then has no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeatureFlagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching is left to the
    // next step so that inflate hands back the layout root, which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.activity_feature_flags, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails in addView, so callers that attach must
      // supply the container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeatureFlagsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block exits early on the first null lookup; falling out of it is the only way to
    // reach the throw, and a successful run returns from inside.
    missingId: {
      id = R.id.button_delete_data;
      // findChildViewById returns null when no view under rootView has this id; its result is cast
      // to the declared type, so a view of another class raises ClassCastException instead of a
      // break.
      LinearLayout buttonDeleteData = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteData == null) {
        break missingId;
      }

      id = R.id.button_reset_onboarding;
      LinearLayout buttonResetOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (buttonResetOnboarding == null) {
        break missingId;
      }

      id = R.id.ic_pin;
      ImageView icPin = ViewBindings.findChildViewById(rootView, id);
      if (icPin == null) {
        break missingId;
      }

      id = R.id.nearby_port_range;
      TextView nearbyPortRange = ViewBindings.findChildViewById(rootView, id);
      if (nearbyPortRange == null) {
        break missingId;
      }

      id = R.id.onboarding_title;
      TextView onboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTitle == null) {
        break missingId;
      }

      id = R.id.override_nearby_ports;
      LinearLayout overrideNearbyPorts = ViewBindings.findChildViewById(rootView, id);
      if (overrideNearbyPorts == null) {
        break missingId;
      }

      id = R.id.override_nearby_ports_switch;
      SwitchCompat overrideNearbyPortsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (overrideNearbyPortsSwitch == null) {
        break missingId;
      }

      id = R.id.override_survey_layout;
      LinearLayout overrideSurveyLayout = ViewBindings.findChildViewById(rootView, id);
      if (overrideSurveyLayout == null) {
        break missingId;
      }

      id = R.id.port_distance_section;
      ConstraintLayout portDistanceSection = ViewBindings.findChildViewById(rootView, id);
      if (portDistanceSection == null) {
        break missingId;
      }

      id = R.id.port_distance_slider;
      Slider portDistanceSlider = ViewBindings.findChildViewById(rootView, id);
      if (portDistanceSlider == null) {
        break missingId;
      }

      id = R.id.profile_title;
      TextView profileTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileTitle == null) {
        break missingId;
      }

      id = R.id.receipt_expiraiton_layout;
      LinearLayout receiptExpiraitonLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiptExpiraitonLayout == null) {
        break missingId;
      }

      id = R.id.reset_review_prompt;
      LinearLayout resetReviewPrompt = ViewBindings.findChildViewById(rootView, id);
      if (resetReviewPrompt == null) {
        break missingId;
      }

      id = R.id.switch_announcement;
      SwitchCompat switchAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (switchAnnouncement == null) {
        break missingId;
      }

      id = R.id.switch_location_services;
      SwitchCompat switchLocationServices = ViewBindings.findChildViewById(rootView, id);
      if (switchLocationServices == null) {
        break missingId;
      }

      id = R.id.switch_onboarding;
      SwitchCompat switchOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (switchOnboarding == null) {
        break missingId;
      }

      id = R.id.switch_receipt_expiration;
      SwitchCompat switchReceiptExpiration = ViewBindings.findChildViewById(rootView, id);
      if (switchReceiptExpiration == null) {
        break missingId;
      }

      id = R.id.switch_review;
      SwitchCompat switchReview = ViewBindings.findChildViewById(rootView, id);
      if (switchReview == null) {
        break missingId;
      }

      id = R.id.switch_survey_schedule;
      SwitchCompat switchSurveySchedule = ViewBindings.findChildViewById(rootView, id);
      if (switchSurveySchedule == null) {
        break missingId;
      }

      // Views are checked in a fixed order; if, say, text_title and toolbar were both absent, id
      // would hold R.id.text_title at the break and only that name would appear in the message.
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

      // The cast of rootView happens only after all 22 lookups pass; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityFeatureFlagsBinding((ConstraintLayout) rootView, buttonDeleteData,
          buttonResetOnboarding, icPin, nearbyPortRange, onboardingTitle, overrideNearbyPorts,
          overrideNearbyPortsSwitch, overrideSurveyLayout, portDistanceSection, portDistanceSlider,
          profileTitle, receiptExpiraitonLayout, resetReviewPrompt, switchAnnouncement,
          switchLocationServices, switchOnboarding, switchReceiptExpiration, switchReview,
          switchSurveySchedule, textTitle, toolbar, toolbarTitle);
    }
    // Turns the stored int into a readable "package:id/name" string through the view's Resources,
    // so the exception names the missing view, e.g. ending in ":id/switch_review" when that switch
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding object exists, so a layout missing a required view never yields an
    // instance with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
