/*
 * Gives typed access to the horizontal tip card's close icon, link text, tip icon, message and
 * title. It follows the same inflate-then-bind path as the vertical card but looks up no link row,
 * so a layout lacking link_item still binds here. bind checks the five children in order and
 * returns the holder only when all are found.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import gov.welsarix.cbp.pspd.gem.R;

public final class TipCardHorizontalBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final ImageView tipIcon;

  @NonNull
  public final TextView tipMessage;

  @NonNull
  public final TextView tipTitle;

  private TipCardHorizontalBinding(@NonNull MaterialCardView rootView, @NonNull ImageView close,
      @NonNull TextView linkText, @NonNull ImageView tipIcon, @NonNull TextView tipMessage,
      @NonNull TextView tipTitle) {
    this.rootView = rootView;
    this.close = close;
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
  public static TipCardHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipCardHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. The root is added to it afterwards
    // if requested, so bind sees the card view.
    View root = inflater.inflate(R.layout.tip_card_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipCardHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID just searched for, so breaking out after a null lookup lets the code
    // after the block report which child was absent. Lookups after the first failure are skipped.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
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

      return new TipCardHorizontalBinding((MaterialCardView) rootView, close, linkText, tipIcon,
          tipMessage, tipTitle);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
