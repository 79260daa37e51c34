/*
 * Binds the fragment_profile layout, exposing twelve required child views under a FrameLayout
 * root. Two of them are the app's own COAItem and TravelerAvatar views. The inflate overloads
 * create the view tree and pass it to bind. bind resolves every child, in a fixed order, before
 * any binding object exists. So a binding is either complete, with all twelve fields non-null, or
 * never created, in which case a NullPointerException names the first missing id. Callers keep the
 * binding for as long as the inflated views are in use.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.views.COAItem;
import gov.welsarix.cbp.pspd.gem.views.TravelerAvatar;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field references a view inside rootView. They are final, so inflating the layout
   * again needs a new binding.
   */
  @NonNull
  public final ConstraintLayout addPreferredCoa;

  @NonNull
  public final ImageView bubble;

  @NonNull
  public final TextView coaDescription;

  @NonNull
  public final COAItem coaItem;

  @NonNull
  public final LinearLayout coaSection;

  @NonNull
  public final TextView editCoa;

  @NonNull
  public final TextView passId;

  @NonNull
  public final LinearLayout passIdLayout;

  @NonNull
  public final TextView setPassId;

  @NonNull
  public final TravelerAvatar travelerAvatar;

  @NonNull
  public final TextView travelerName;

  @NonNull
  public final TextView uscStatus;

  /**
   * Private so instances come only from bind, which has checked each of the twelve child arguments
   * for null first.
   */
  private FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout addPreferredCoa, @NonNull ImageView bubble,
      @NonNull TextView coaDescription, @NonNull COAItem coaItem,
      @NonNull LinearLayout coaSection, @NonNull TextView editCoa, @NonNull TextView passId,
      @NonNull LinearLayout passIdLayout, @NonNull TextView setPassId,
      @NonNull TravelerAvatar travelerAvatar, @NonNull TextView travelerName,
      @NonNull TextView uscStatus) {
    this.rootView = rootView;
    this.addPreferredCoa = addPreferredCoa;
    this.bubble = bubble;
    this.coaDescription = coaDescription;
    this.coaItem = coaItem;
    this.coaSection = coaSection;
    this.editCoa = editCoa;
    this.passId = passId;
    this.passIdLayout = passIdLayout;
    this.setPassId = setPassId;
    this.travelerAvatar = travelerAvatar;
    this.travelerName = travelerName;
    this.uscStatus = uscStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The return type is narrowed to FrameLayout, so callers get the root without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and no attachment, so the root's own layout
    // attributes go unused until a parent is given later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied for layout params only; adding to it happens below. A true flag with
    // a null parent therefore fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Twelve lookups run in the order below, each setting id before its search. If coa_item were
    // missing, add_preferred_coa, bubble and coa_description are found, and the fourth search
    // returns null. The break leaves id at coa_item, so the exception names it, and the remaining
    // eight ids are never searched.
    missingId: {
      id = R.id.add_preferred_coa;
      ConstraintLayout addPreferredCoa = ViewBindings.findChildViewById(rootView, id);
      if (addPreferredCoa == null) {
        break missingId;
      }

      id = R.id.bubble;
      ImageView bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.coa_description;
      TextView coaDescription = ViewBindings.findChildViewById(rootView, id);
      if (coaDescription == null) {
        break missingId;
      }

      id = R.id.coa_item;
      // The generic lookup casts to the local's type, so a view with this id of another class
      // throws a ClassCastException here instead of returning null.
      COAItem coaItem = ViewBindings.findChildViewById(rootView, id);
      if (coaItem == null) {
        break missingId;
      }

      id = R.id.coa_section;
      LinearLayout coaSection = ViewBindings.findChildViewById(rootView, id);
      if (coaSection == null) {
        break missingId;
      }

      id = R.id.edit_coa;
      TextView editCoa = ViewBindings.findChildViewById(rootView, id);
      if (editCoa == null) {
        break missingId;
      }

      id = R.id.pass_id;
      TextView passId = ViewBindings.findChildViewById(rootView, id);
      if (passId == null) {
        break missingId;
      }

      id = R.id.pass_id_layout;
      LinearLayout passIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (passIdLayout == null) {
        break missingId;
      }

      id = R.id.set_pass_id;
      TextView setPassId = ViewBindings.findChildViewById(rootView, id);
      if (setPassId == null) {
        break missingId;
      }

      id = R.id.traveler_avatar;
      TravelerAvatar travelerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (travelerAvatar == null) {
        break missingId;
      }

      id = R.id.traveler_name;
      TextView travelerName = ViewBindings.findChildViewById(rootView, id);
      if (travelerName == null) {
        break missingId;
      }

      id = R.id.usc_status;
      TextView uscStatus = ViewBindings.findChildViewById(rootView, id);
      if (uscStatus == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a FrameLayout, or a ClassCastException
      // follows after all lookups succeed.
      return new FragmentProfileBinding((FrameLayout) rootView, addPreferredCoa, bubble,
          coaDescription, coaItem, coaSection, editCoa, passId, passIdLayout, setPassId,
          travelerAvatar, travelerName, uscStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
