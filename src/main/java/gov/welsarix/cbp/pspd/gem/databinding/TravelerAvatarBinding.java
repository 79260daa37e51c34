/*
 * Binds the traveler avatar layout, giving typed access to the photo image, the initials text and
 * the two circle containers. Unlike the other children, the outer circle is not searched for: it
 * is the root itself, so the root field and layoutOuterCircle refer to the same ConstraintLayout.
 * Only the photo, inner circle and initials lookups can raise the missing-view exception.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;

public final class TravelerAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageTravelerPhoto;

  @NonNull
  public final ConstraintLayout layoutInnerCircle;

  @NonNull
  public final ConstraintLayout layoutOuterCircle;

  @NonNull
  public final TextView textTravelerInitials;

  private TravelerAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageTravelerPhoto, @NonNull ConstraintLayout layoutInnerCircle,
      @NonNull ConstraintLayout layoutOuterCircle, @NonNull TextView textTravelerInitials) {
    this.rootView = rootView;
    this.imageTravelerPhoto = imageTravelerPhoto;
    this.layoutInnerCircle = layoutInnerCircle;
    this.layoutOuterCircle = layoutOuterCircle;
    this.textTravelerInitials = textTravelerInitials;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelerAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelerAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets the parent's layout params without being attached, then is added only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.traveler_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelerAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_traveler_photo;
      ImageView imageTravelerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageTravelerPhoto == null) {
        break missingId;
      }

      id = R.id.layout_inner_circle;
      ConstraintLayout layoutInnerCircle = ViewBindings.findChildViewById(rootView, id);
      if (layoutInnerCircle == null) {
        break missingId;
      }

      // The outer circle is the layout's root view, so this cast reuses it instead of a child
      // lookup. A root that is not a ConstraintLayout fails here, before the initials lookup runs.
      ConstraintLayout layoutOuterCircle = (ConstraintLayout) rootView;

      id = R.id.text_traveler_initials;
      TextView textTravelerInitials = ViewBindings.findChildViewById(rootView, id);
      if (textTravelerInitials == null) {
        break missingId;
      }

      return new TravelerAvatarBinding((ConstraintLayout) rootView, imageTravelerPhoto,
          layoutInnerCircle, layoutOuterCircle, textTravelerInitials);
    }
    // id still names the child whose lookup returned null, since each lookup overwrites it first.
    // It is never the outer circle, which has no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
