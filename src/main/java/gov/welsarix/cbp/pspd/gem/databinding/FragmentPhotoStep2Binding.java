/*
 * Binds the fragment_photo_step2 layout: a ConstraintLayout root with a FaceDetectionBox, a
 * LinearLayout, an ImageView, two Buttons, a TipCardHorizontal and a ProgressBar. The inflate
 * overloads inflate that layout and pass the root to bind, which finds the seven children by id in
 * field-name order. A binding is returned only if all seven are present. The first missing one
 * ends the search and is named in a NullPointerException.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.views.FaceDetectionBox;
import gov.welsarix.cbp.pspd.gem.views.TipCardHorizontal;

public final class FragmentPhotoStep2Binding implements ViewBinding {
  /**
   * Private; getRoot returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up with the same app-wide R.id.graphics as the step-one binding, but only within this
   * layout's tree.
   */
  @NonNull
  public final FaceDetectionBox graphics;

  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final ImageView photo3PhotoTaken;

  @NonNull
  public final Button photo3RetakeButton;

  @NonNull
  public final Button photo3UseButton;

  @NonNull
  public final TipCardHorizontal photoTip;

  @NonNull
  public final ProgressBar progressCircular;

  private FragmentPhotoStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FaceDetectionBox graphics, @NonNull LinearLayout layoutActions,
      @NonNull ImageView photo3PhotoTaken, @NonNull Button photo3RetakeButton,
      @NonNull Button photo3UseButton, @NonNull TipCardHorizontal photoTip,
      @NonNull ProgressBar progressCircular) {
    this.rootView = rootView;
    this.graphics = graphics;
    this.layoutActions = layoutActions;
    this.photo3PhotoTaken = photo3PhotoTaken;
    this.photo3RetakeButton = photo3RetakeButton;
    this.photo3UseButton = photo3UseButton;
    this.photoTip = photoTip;
    this.progressCircular = progressCircular;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false, so the returned view is this layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_photo_step2, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoStep2Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break leaves id on the view that was not found.
    missingId: {
      id = R.id.graphics;
      FaceDetectionBox graphics = ViewBindings.findChildViewById(rootView, id);
      if (graphics == null) {
        break missingId;
      }

      id = R.id.layout_actions;
      LinearLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      // The photo3_ ids sort before photo_tip because '3' precedes '_', which is why photoTip is
      // looked up after both buttons.
      id = R.id.photo3_photo_taken;
      ImageView photo3PhotoTaken = ViewBindings.findChildViewById(rootView, id);
      if (photo3PhotoTaken == null) {
        break missingId;
      }

      id = R.id.photo3_retake_button;
      Button photo3RetakeButton = ViewBindings.findChildViewById(rootView, id);
      if (photo3RetakeButton == null) {
        break missingId;
      }

      id = R.id.photo3_use_button;
      Button photo3UseButton = ViewBindings.findChildViewById(rootView, id);
      if (photo3UseButton == null) {
        break missingId;
      }

      id = R.id.photo_tip;
      TipCardHorizontal photoTip = ViewBindings.findChildViewById(rootView, id);
      if (photoTip == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      // Argument order must match the constructor; the two Buttons share a type, so swapping the
      // retake and use buttons would compile but mix them up.
      return new FragmentPhotoStep2Binding((ConstraintLayout) rootView, graphics, layoutActions,
          photo3PhotoTaken, photo3RetakeButton, photo3UseButton, photoTip, progressCircular);
    }
    // Example: without the progress bar, the first six lookups succeed, id ends as
    // R.id.progress_circular, and the message ends with id/progress_circular.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
