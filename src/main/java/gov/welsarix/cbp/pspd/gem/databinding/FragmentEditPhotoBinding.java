/*
 * Binds the photo editing layout: a close image, delete and edit buttons, an actions LinearLayout
 * and an image view for the taken photo. inflate builds the layout, and bind resolves all five
 * children in order. bind builds the binding only when each child exists; otherwise it throws with
 * the first missing id's resource name. getRoot returns the ConstraintLayout root.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;

public final class FragmentEditPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button deletePhoto;

  @NonNull
  public final Button editPhoto;

  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final ImageView photo3PhotoTaken;

  /**
   * Private: instances come only from bind, after every view has been found, so each public field
   * is non-null.
   */
  private FragmentEditPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull Button deletePhoto, @NonNull Button editPhoto, @NonNull LinearLayout layoutActions,
      @NonNull ImageView photo3PhotoTaken) {
    this.rootView = rootView;
    this.close = close;
    this.deletePhoto = deletePhoto;
    this.editPhoto = editPhoto;
    this.layoutActions = layoutActions;
    this.photo3PhotoTaken = photo3PhotoTaken;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout parameters for that parent,
    // while attaching is left to the branch below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The first check decides the message when several views are missing: with close and
      // photo3_photo_taken both absent, close is reported.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.delete_photo;
      Button deletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (deletePhoto == null) {
        break missingId;
      }

      id = R.id.edit_photo;
      Button editPhoto = ViewBindings.findChildViewById(rootView, id);
      if (editPhoto == null) {
        break missingId;
      }

      id = R.id.layout_actions;
      LinearLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.photo3_photo_taken;
      ImageView photo3PhotoTaken = ViewBindings.findChildViewById(rootView, id);
      if (photo3PhotoTaken == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // five lookups succeed.
      return new FragmentEditPhotoBinding((ConstraintLayout) rootView, close, deletePhoto,
          editPhoto, layoutActions, photo3PhotoTaken);
    }
    // Reached only by a break; id holds the failed lookup, and getResourceName converts it to a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
