/*
 * Wraps the photo_gallery_add layout, whose root is a CardView, without any child fields, so
 * getRoot returns the card itself. Both inflate methods end in bind, which rejects a null view and
 * casts any other view to CardView.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import gov.welsarix.cbp.pspd.gem.R;

public final class PhotoGalleryAddBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private PhotoGalleryAddBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoGalleryAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoGalleryAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.photo_gallery_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoGalleryAddBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check makes a null argument fail here rather
    // than later through getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CardView.
    return new PhotoGalleryAddBinding((CardView) rootView);
  }
}
