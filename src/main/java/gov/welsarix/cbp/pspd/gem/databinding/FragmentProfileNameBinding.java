/*
 * Binds the fragment_profile_name layout: a ScrollView holding given-name and surname inputs and a
 * TravelerAvatar. Each input is bound twice, as the editable text and as its TextInputLayout
 * wrapper. The inflate overloads create the tree and delegate to bind. bind resolves all five
 * children in order and builds the binding only when none is missing. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.views.TravelerAvatar;

public final class FragmentProfileNameBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each field and its wrapping TextInputLayout are separate references, so text and the wrapper's
   * own state are reached through different fields.
   */
  @NonNull
  public final TextInputEditText editTextGivenName;

  @NonNull
  public final TextInputEditText editTextSurname;

  @NonNull
  public final TextInputLayout textInputGivenName;

  @NonNull
  public final TextInputLayout textInputSurname;

  @NonNull
  public final TravelerAvatar travelerAvatar;

  private FragmentProfileNameBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText editTextGivenName, @NonNull TextInputEditText editTextSurname,
      @NonNull TextInputLayout textInputGivenName, @NonNull TextInputLayout textInputSurname,
      @NonNull TravelerAvatar travelerAvatar) {
    this.rootView = rootView;
    this.editTextGivenName = editTextGivenName;
    this.editTextSurname = editTextSurname;
    this.textInputGivenName = textInputGivenName;
    this.textInputSurname = textInputSurname;
    this.travelerAvatar = travelerAvatar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the result is detached and its root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so the parent here only shapes layout params. A true
    // flag with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_profile_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileNameBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If only traveler_avatar is missing, all four text lookups succeed and the fifth returns
    // null. The break leaves id at traveler_avatar, so the message names it.
    missingId: {
      id = R.id.edit_text_given_name;
      TextInputEditText editTextGivenName = ViewBindings.findChildViewById(rootView, id);
      if (editTextGivenName == null) {
        break missingId;
      }

      id = R.id.edit_text_surname;
      TextInputEditText editTextSurname = ViewBindings.findChildViewById(rootView, id);
      if (editTextSurname == null) {
        break missingId;
      }

      id = R.id.text_input_given_name;
      TextInputLayout textInputGivenName = ViewBindings.findChildViewById(rootView, id);
      if (textInputGivenName == null) {
        break missingId;
      }

      id = R.id.text_input_surname;
      TextInputLayout textInputSurname = ViewBindings.findChildViewById(rootView, id);
      if (textInputSurname == null) {
        break missingId;
      }

      id = R.id.traveler_avatar;
      TravelerAvatar travelerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (travelerAvatar == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a ScrollView; any other root throws a
      // ClassCastException.
      return new FragmentProfileNameBinding((ScrollView) rootView, editTextGivenName,
          editTextSurname, textInputGivenName, textInputSurname, travelerAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
