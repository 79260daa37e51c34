/*
 * Holds the views of the fragment_submitting layout under a ConstraintLayout root: a
 * ContrailAnimation view, a ProgressBar, an ImageView and a TextView. inflate passes the inflated
 * root to bind. bind resolves each child by id in field order and either builds the binding or
 * throws, naming the first absent view.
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

public final class FragmentSubmittingBinding implements ViewBinding {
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

  private FragmentSubmittingBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentSubmittingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubmittingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind casts, not
    // parent. Attaching, if asked for, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_submitting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubmittingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.contrail;
      // The view with id contrail must be a ContrailAnimation, since findChildViewById casts to
      // the declared type and a mismatch throws ClassCastException.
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

      // This cast throws ClassCastException if the view handed to bind is not a ConstraintLayout.
      return new FragmentSubmittingBinding((ConstraintLayout) rootView, contrail, determinateBar,
          landingIcon, loadingText);
    }
    // Example: if contrail and determinateBar are found but landing_icon is not, the message names
    // landing_icon, and loading_text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
