/*
 * Holds the five views of one coa_item row, a bubble, description text, expiration date text,
 * expiration icon and radio button, resolved once so callers can fill the row without repeated
 * lookups. inflate produces the row, detached by default, and passes it to bind. bind checks the
 * views in a fixed order and throws with the resource name of the first absent id. getRoot gives
 * the ConstraintLayout root to add to a container.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;

public final class CoaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bubble;

  @NonNull
  public final TextView coaDescription;

  @NonNull
  public final TextView coaExpirationDate;

  @NonNull
  public final ImageView expirationIcon;

  @NonNull
  public final RadioButton radioButton;

  /**
   * Private: only bind creates instances, after confirming each view exists, so every public field
   * is non-null for the binding's lifetime.
   */
  private CoaItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bubble,
      @NonNull TextView coaDescription, @NonNull TextView coaExpirationDate,
      @NonNull ImageView expirationIcon, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.coaDescription = coaDescription;
    this.coaExpirationDate = coaExpirationDate;
    this.expirationIcon = expirationIcon;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the row layout parameters suited to that
    // parent while leaving attachment to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.coa_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoaItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides the error: a row missing both bubble and radio_button
      // reports bubble, because it is checked first.
      id = R.id.bubble;
      TextView bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.coa_description;
      TextView coaDescription = ViewBindings.findChildViewById(rootView, id);
      if (coaDescription == null) {
        break missingId;
      }

      id = R.id.coa_expiration_date;
      TextView coaExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (coaExpirationDate == null) {
        break missingId;
      }

      id = R.id.expiration_icon;
      ImageView expirationIcon = ViewBindings.findChildViewById(rootView, id);
      if (expirationIcon == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The cast succeeds only for a ConstraintLayout root; any other root type throws
      // ClassCastException after all lookups pass.
      return new CoaItemBinding((ConstraintLayout) rootView, bubble, coaDescription,
          coaExpirationDate, expirationIcon, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
