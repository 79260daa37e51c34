/*
 * Inflates or wraps the photo_gallery_image layout and holds typed references to its
 * ConstraintLayout root and its traveler_photo ImageView. Both inflate overloads end in bind,
 * which looks up the image view and builds the binding only when it is found. Otherwise bind
 * throws, so every instance holds a non-null image view.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;

public final class PhotoGalleryImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView travelerPhoto;

  private PhotoGalleryImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView travelerPhoto) {
    this.rootView = rootView;
    this.travelerPhoto = travelerPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoGalleryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoGalleryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params made for that container, but attachment
    // is left to the next step so it happens only when asked for.
    View root = inflater.inflate(R.layout.photo_gallery_image, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoGalleryImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The id is set before the lookup, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.traveler_photo;
      ImageView travelerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (travelerPhoto == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new PhotoGalleryImageBinding((ConstraintLayout) rootView, travelerPhoto);
    }
    // The message carries the full resource name in package:type/entry form, ending in
    // id/traveler_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
