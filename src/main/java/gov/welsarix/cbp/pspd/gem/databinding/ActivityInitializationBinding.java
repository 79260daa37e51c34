/*
 * Wraps the R.layout.activity_initialization layout with typed references to its ConstraintLayout
 * root and four children: a ContrailAnimation, a ProgressBar, an ImageView and a TextView.
 * Inflating goes through bind, which resolves each child by id and throws if any is absent, so a
 * returned object has every field set.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.views.ContrailAnimation;

public final class ActivityInitializationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContrailAnimation contrail;

  @NonNull
  public final ProgressBar determinateBar;

  @NonNull
  public final ImageView landingIcon;

  @NonNull
  public final TextView loadingText;

  private ActivityInitializationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContrailAnimation contrail, @NonNull ProgressBar determinateBar,
      @NonNull ImageView landingIcon, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.contrail = contrail;
    this.determinateBar = determinateBar;
    this.landingIcon = landingIcon;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitializationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitializationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not parent, is returned because attachToRoot is false; attaching happens
    // only below, and only when asked.
    View root = inflater.inflate(R.layout.activity_initialization, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitializationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so at the break it names the view that was not found,
    // for example R.id.determinateBar when the progress bar is absent.
    missingId: {
      id = R.id.contrail;
      // A view found under this id but not of class ContrailAnimation causes a ClassCastException
      // rather than a break.
      ContrailAnimation contrail = ViewBindings.findChildViewById(rootView, id);
      if (contrail == null) {
        break missingId;
      }

      id = R.id.determinateBar;
      ProgressBar determinateBar = ViewBindings.findChildViewById(rootView, id);
      if (determinateBar == null) {
        break missingId;
      }

      id = R.id.landing_icon;
      ImageView landingIcon = ViewBindings.findChildViewById(rootView, id);
      if (landingIcon == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      return new ActivityInitializationBinding((ConstraintLayout) rootView, contrail,
          determinateBar, landingIcon, loadingText);
    }
    // The message carries the full resource name, making the absent view identifiable without
    // mapping the int back by hand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
