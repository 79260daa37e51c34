/*
 * Binds the fragment_receipt layout, whose root is a CardView holding seventeen required child
 * views. Among them are text fields, images, a delete button and several LinearLayout sections.
 * The inflate overloads build the tree and pass it to bind. bind resolves the children one after
 * another in a fixed order and constructs the binding only if every lookup succeeds. Otherwise it
 * throws a NullPointerException carrying the full resource name of the first missing id. Because
 * every field is final and non-null, a binding instance always reflects one complete inflated
 * tree.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;

public final class FragmentReceiptBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Public and final. Callers reach the views through these fields, and each one is set once by
   * the constructor.
   */
  @NonNull
  public final TextView coaValue;

  @NonNull
  public final TextView countdownTimer;

  @NonNull
  public final Button deleteReceiptButton;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final LinearLayout expiresCountdown;

  @NonNull
  public final LinearLayout flightInfo;

  @NonNull
  public final TextView flightNumber;

  @NonNull
  public final ImageView imageSpinningLogo;

  @NonNull
  public final LinearLayout neTraveler;

  @NonNull
  public final LinearLayout otherTraveler;

  @NonNull
  public final LinearLayout receiptExpired;

  @NonNull
  public final LinearLayout receiptNumber;

  @NonNull
  public final TextView securityCode;

  @NonNull
  public final TextView showDetails;

  @NonNull
  public final LinearLayout travelerDetails;

  @NonNull
  public final TextView travelerIndex;

  @NonNull
  public final ImageView travelerPhoto;

  /**
   * Private, so the only way to obtain an instance is bind, after each of the seventeen children
   * has been found non-null.
   */
  private FragmentReceiptBinding(@NonNull CardView rootView, @NonNull TextView coaValue,
      @NonNull TextView countdownTimer, @NonNull Button deleteReceiptButton,
      @NonNull LinearLayout details, @NonNull LinearLayout expiresCountdown,
      @NonNull LinearLayout flightInfo, @NonNull TextView flightNumber,
      @NonNull ImageView imageSpinningLogo, @NonNull LinearLayout neTraveler,
      @NonNull LinearLayout otherTraveler, @NonNull LinearLayout receiptExpired,
      @NonNull LinearLayout receiptNumber, @NonNull TextView securityCode,
      @NonNull TextView showDetails, @NonNull LinearLayout travelerDetails,
      @NonNull TextView travelerIndex, @NonNull ImageView travelerPhoto) {
    this.rootView = rootView;
    this.coaValue = coaValue;
    this.countdownTimer = countdownTimer;
    this.deleteReceiptButton = deleteReceiptButton;
    this.details = details;
    this.expiresCountdown = expiresCountdown;
    this.flightInfo = flightInfo;
    this.flightNumber = flightNumber;
    this.imageSpinningLogo = imageSpinningLogo;
    this.neTraveler = neTraveler;
    this.otherTraveler = otherTraveler;
    this.receiptExpired = receiptExpired;
    this.receiptNumber = receiptNumber;
    this.securityCode = securityCode;
    this.showDetails = showDetails;
    this.travelerDetails = travelerDetails;
    this.travelerIndex = travelerIndex;
    this.travelerPhoto = travelerPhoto;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // The return type is narrowed to CardView, so callers reach the card's own methods without a
    // cast.
    return rootView;
  }

  @NonNull
  public static FragmentReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached card whose root has no layout params from a parent until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. Attachment is the separate step below, where a true
    // flag and a null parent cause a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceiptBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Seventeen lookups run in the listed order. If receipt_expired were missing, the ten lookups
    // from coa_value through other_traveler succeed and the eleventh returns null. id stays at
    // receipt_expired, the message names it, and the last six ids are never searched.
    missingId: {
      id = R.id.coa_value;
      TextView coaValue = ViewBindings.findChildViewById(rootView, id);
      if (coaValue == null) {
        break missingId;
      }

      id = R.id.countdown_timer;
      TextView countdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimer == null) {
        break missingId;
      }

      id = R.id.delete_receipt_button;
      // The generic lookup casts to the local's type, so a view with this id that is not a Button
      // throws a ClassCastException instead of yielding null.
      Button deleteReceiptButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteReceiptButton == null) {
        break missingId;
      }

      id = R.id.details;
      LinearLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.expires_countdown;
      LinearLayout expiresCountdown = ViewBindings.findChildViewById(rootView, id);
      if (expiresCountdown == null) {
        break missingId;
      }

      id = R.id.flight_info;
      LinearLayout flightInfo = ViewBindings.findChildViewById(rootView, id);
      if (flightInfo == null) {
        break missingId;
      }

      id = R.id.flight_number;
      TextView flightNumber = ViewBindings.findChildViewById(rootView, id);
      if (flightNumber == null) {
        break missingId;
      }

      id = R.id.image_spinning_logo;
      ImageView imageSpinningLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageSpinningLogo == null) {
        break missingId;
      }

      id = R.id.ne_traveler;
      LinearLayout neTraveler = ViewBindings.findChildViewById(rootView, id);
      if (neTraveler == null) {
        break missingId;
      }

      id = R.id.other_traveler;
      LinearLayout otherTraveler = ViewBindings.findChildViewById(rootView, id);
      if (otherTraveler == null) {
        break missingId;
      }

      id = R.id.receipt_expired;
      LinearLayout receiptExpired = ViewBindings.findChildViewById(rootView, id);
      if (receiptExpired == null) {
        break missingId;
      }

      id = R.id.receipt_number;
      // receipt_number is bound as a LinearLayout, not a TextView, so any text has to go on views
      // inside it rather than on this reference.
      LinearLayout receiptNumber = ViewBindings.findChildViewById(rootView, id);
      if (receiptNumber == null) {
        break missingId;
      }

      id = R.id.security_code;
      TextView securityCode = ViewBindings.findChildViewById(rootView, id);
      if (securityCode == null) {
        break missingId;
      }

      id = R.id.show_details;
      TextView showDetails = ViewBindings.findChildViewById(rootView, id);
      if (showDetails == null) {
        break missingId;
      }

      id = R.id.traveler_details;
      LinearLayout travelerDetails = ViewBindings.findChildViewById(rootView, id);
      if (travelerDetails == null) {
        break missingId;
      }

      id = R.id.traveler_index;
      TextView travelerIndex = ViewBindings.findChildViewById(rootView, id);
      if (travelerIndex == null) {
        break missingId;
      }

      id = R.id.traveler_photo;
      ImageView travelerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (travelerPhoto == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a CardView; any other root throws a
      // ClassCastException after all lookups pass.
      return new FragmentReceiptBinding((CardView) rootView, coaValue, countdownTimer,
          deleteReceiptButton, details, expiresCountdown, flightInfo, flightNumber,
          imageSpinningLogo, neTraveler, otherTraveler, receiptExpired, receiptNumber,
          securityCode, showDetails, travelerDetails, travelerIndex, travelerPhoto);
    }
    // The full package:type/entry name makes the message point at the missing id rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
