/*
 * Wraps the tip card layout so callers get typed references to its close icon, link row, link
 * text, tip icon, message and title without looking them up by ID. Either inflate creates the
 * layout and hands it to bind, or a caller holding an already inflated view calls bind directly.
 * bind finds every child and builds the holder, or throws if one is absent.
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

import com.google.android.material.card.MaterialCardView;

import gov.welsarix.cbp.pspd.gem.R;

public final class TipCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout linkItem;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final ImageView tipIcon;

  @NonNull
  public final TextView tipMessage;

  @NonNull
  public final TextView tipTitle;

  private TipCardBinding(@NonNull MaterialCardView rootView, @NonNull ImageView close,
      @NonNull LinearLayout linkItem, @NonNull TextView linkText, @NonNull ImageView tipIcon,
      @NonNull TextView tipMessage, @NonNull TextView tipTitle) {
    this.rootView = rootView;
    this.close = close;
    this.linkItem = linkItem;
    this.linkText = linkText;
    this.tipIcon = tipIcon;
    this.tipMessage = tipMessage;
    this.tipTitle = tipTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching false lets the parent supply layout params for the root.
    // Attaching is then done separately, so bind always receives the card itself rather than the
    // parent that inflate would return on attach.
    View root = inflater.inflate(R.layout.tip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the first absent child. For example, if link_text is missing, the exception names
    // that resource and the tip icon, message and title lookups never run.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.link_item;
      LinearLayout linkItem = ViewBindings.findChildViewById(rootView, id);
      if (linkItem == null) {
        break missingId;
      }

      id = R.id.link_text;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.tip_icon;
      ImageView tipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipIcon == null) {
        break missingId;
      }

      id = R.id.tip_message;
      TextView tipMessage = ViewBindings.findChildViewById(rootView, id);
      if (tipMessage == null) {
        break missingId;
      }

      id = R.id.tip_title;
      TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; any other root type fails this cast.
      return new TipCardBinding((MaterialCardView) rootView, close, linkItem, linkText, tipIcon,
          tipMessage, tipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
