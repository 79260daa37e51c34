/*
 * Binds the onboarding_list_item layout, a LinearLayout root with an icon ImageView and two
 * TextViews, to typed fields. Inflation goes through the same path as the other bindings: inflate
 * without attaching, optionally add to the parent, then bind. bind looks up image_icon, itemTitle
 * and text_body in that order and throws with the first missing id's resource name, so the binding
 * is built only when all three views exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;

public final class OnboardingListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView textBody;

  private OnboardingListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageIcon, @NonNull TextView itemTitle, @NonNull TextView textBody) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.itemTitle = itemTitle;
    this.textBody = textBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is null when called from the one-argument inflate; attachToParent is then false, so
    // addView is never reached.
    View root = inflater.inflate(R.layout.onboarding_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingListItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing image_icon is reported even if the other two views are also missing, because the
    // lookups stop at the first null.
    missingId: {
      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.text_body;
      TextView textBody = ViewBindings.findChildViewById(rootView, id);
      if (textBody == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; the three child views are stored as found, with no
      // check of their content.
      return new OnboardingListItemBinding((LinearLayout) rootView, imageIcon, itemTitle, textBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
