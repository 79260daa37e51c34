/*
 * Binds the fragment_photo_step1 layout, whose ConstraintLayout root holds a PreviewView, a
 * FaceDetectionBox, a plain View, two ImageButtons, a Button, a RelativeLayout, a LinearLayout and
 * a TextView. bind, reached directly or through either inflate overload, looks up nine children by
 * id. It takes a tenth field, cameraUiContainer, straight from the root without a lookup. The
 * binding is built only when every lookup succeeds; otherwise the first missing id is reported in
 * a NullPointerException. rootView and cameraUiContainer therefore always refer to the same
 * object.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.views.FaceDetectionBox;

public final class FragmentPhotoStep1Binding implements ViewBinding {
  /**
   * Same object as cameraUiContainer; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout cameraButtons;

  @NonNull
  public final Button cameraCaptureButton;

  /**
   * Not a child view: bind fills this from the root, so it cannot be missing and has no id check.
   */
  @NonNull
  public final ConstraintLayout cameraUiContainer;

  @NonNull
  public final ImageButton flashCameraButton;

  @NonNull
  public final ImageButton flipCameraButton;

  @NonNull
  public final FaceDetectionBox graphics;

  /**
   * Typed as a plain View, so any view class placed at guiding_box satisfies the lookup.
   */
  @NonNull
  public final View guidingBox;

  @NonNull
  public final LinearLayout layoutFullscreenInstruction;

  @NonNull
  public final TextView textTravelerName;

  @NonNull
  public final PreviewView viewFinder;

  private FragmentPhotoStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout cameraButtons, @NonNull Button cameraCaptureButton,
      @NonNull ConstraintLayout cameraUiContainer, @NonNull ImageButton flashCameraButton,
      @NonNull ImageButton flipCameraButton, @NonNull FaceDetectionBox graphics,
      @NonNull View guidingBox, @NonNull LinearLayout layoutFullscreenInstruction,
      @NonNull TextView textTravelerName, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.cameraButtons = cameraButtons;
    this.cameraCaptureButton = cameraCaptureButton;
    this.cameraUiContainer = cameraUiContainer;
    this.flashCameraButton = flashCameraButton;
    this.flipCameraButton = flipCameraButton;
    this.graphics = graphics;
    this.guidingBox = guidingBox;
    this.layoutFullscreenInstruction = layoutFullscreenInstruction;
    this.textTravelerName = textTravelerName;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, which bind needs, rather than a parent.
    View root = inflater.inflate(R.layout.fragment_photo_step1, parent, false);
    // A non-null parent is required when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoStep1Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break exits with the id that failed; the root-based
    // cameraUiContainer step sets no id, so it never appears in the error.
    missingId: {
      id = R.id.camera_buttons;
      RelativeLayout cameraButtons = ViewBindings.findChildViewById(rootView, id);
      if (cameraButtons == null) {
        break missingId;
      }

      id = R.id.camera_capture_button;
      Button cameraCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraCaptureButton == null) {
        break missingId;
      }

      // The root layout itself is the camera UI container.
      ConstraintLayout cameraUiContainer = (ConstraintLayout) rootView;

      // Lookups resume in name order after the root cast; findChildViewById skips the view it is
      // given and searches only below it, which is why the container, being the root itself, is
      // cast rather than looked up.
      id = R.id.flash_camera_button;
      ImageButton flashCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (flashCameraButton == null) {
        break missingId;
      }

      id = R.id.flip_camera_button;
      ImageButton flipCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (flipCameraButton == null) {
        break missingId;
      }

      id = R.id.graphics;
      // The found view is cast to FaceDetectionBox on assignment, so the view with the graphics id
      // in this layout must be of that type.
      FaceDetectionBox graphics = ViewBindings.findChildViewById(rootView, id);
      if (graphics == null) {
        break missingId;
      }

      id = R.id.guiding_box;
      View guidingBox = ViewBindings.findChildViewById(rootView, id);
      if (guidingBox == null) {
        break missingId;
      }

      id = R.id.layout_fullscreen_instruction;
      LinearLayout layoutFullscreenInstruction = ViewBindings.findChildViewById(rootView, id);
      if (layoutFullscreenInstruction == null) {
        break missingId;
      }

      id = R.id.text_traveler_name;
      TextView textTravelerName = ViewBindings.findChildViewById(rootView, id);
      if (textTravelerName == null) {
        break missingId;
      }

      id = R.id.view_finder;
      // Last of the nine lookups.
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // Passes the same root twice, once as rootView and once as cameraUiContainer, matching the
      // constructor's parameter order.
      return new FragmentPhotoStep1Binding((ConstraintLayout) rootView, cameraButtons,
          cameraCaptureButton, cameraUiContainer, flashCameraButton, flipCameraButton, graphics,
          guidingBox, layoutFullscreenInstruction, textTravelerName, viewFinder);
    }
    // Example: if flip_camera_button is absent, id is R.id.flip_camera_button at the break, the
    // graphics and later lookups are skipped, and the message ends with id/flip_camera_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
