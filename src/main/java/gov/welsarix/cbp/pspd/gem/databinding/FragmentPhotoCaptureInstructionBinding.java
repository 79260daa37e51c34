/*
 * Binds the fragment_photo_capture_instruction layout: a ConstraintLayout root with a Button, a
 * GeHeader, an ImageView, a LinearLayout and a TextView. The inflate overloads both inflate the
 * layout and hand the root to bind. bind looks up the five children by id in field-name order and
 * either builds the binding or throws naming the first id it could not find. Every field is final
 * and filled only after all lookups succeed, so callers can use any field without null checks.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.views.GeHeader;

/**
 * This is a view binding helper class for the fragment_photo_capture_instruction.xml file
 */
public final class FragmentPhotoCaptureInstructionBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOpenCamera;

  /**
   * R.id.header is an app-wide id constant, so the new-submission binding looks up the same id
   * value, each within its own layout tree.
   */
  @NonNull
  public final GeHeader header;

  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final TextView textTitle;

  private FragmentPhotoCaptureInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonOpenCamera, @NonNull GeHeader header, @NonNull ImageView imageHeader,
      @NonNull LinearLayout layoutActions, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonOpenCamera = buttonOpenCamera;
    this.header = header;
    this.imageHeader = imageHeader;
    this.layoutActions = layoutActions;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoCaptureInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoCaptureInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned view the layout root, which bind needs; with true the
    // parent would come back instead.
    View root = inflater.inflate(R.layout.fragment_photo_capture_instruction, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoCaptureInstructionBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips the constructor and lands after the block with id on the view
    // that was missing.
    missingId: {
      id = R.id.button_open_camera;
      Button buttonOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenCamera == null) {
        break missingId;
      }

      id = R.id.header;
      GeHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_header;
      ImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.layout_actions;
      LinearLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Only reached with all five children present; the cast needs the layout root to be a
      // ConstraintLayout.
      return new FragmentPhotoCaptureInstructionBinding((ConstraintLayout) rootView,
          buttonOpenCamera, header, imageHeader, layoutActions, textTitle);
    }
    // Example: if the layout has the button but no header, id is R.id.header at the break, the
    // image and later lookups are skipped, and the message ends with id/header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
