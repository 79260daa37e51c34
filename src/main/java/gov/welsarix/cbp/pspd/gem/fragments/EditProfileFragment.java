/*
 * Lets the user edit the stored profile (names, pass ID and citizenship) or delete it, reading and
 * writing every value through the store from UtilityFunctions.getGESecretSharedPref. onViewCreated
 * fills the fields from the store and keeps the avatar's initials in step with the name fields.
 * checkPassId decides whether a pass ID change needs confirmation, leading to clearCOA then
 * saveProfile, or straight to saveProfile. Saving and deleting both end by asking MainActivity to
 * navigate, so the host must be a MainActivity, and back presses are swallowed.
 */
package gov.welsarix.cbp.pspd.gem.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import gov.welsarix.cbp.pspd.gem.MainActivity;
import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.util.ModalService;
import gov.welsarix.cbp.pspd.gem.util.UtilityFunctions;
import gov.welsarix.cbp.pspd.gem.views.TravelerAvatar;

/** Fragment representing the information users may edit from the landing page. */
public class EditProfileFragment extends Fragment {

  /**
   * Input fields found in onViewCreated; the save and pass ID checks read them, so those methods
   * need the view to exist.
   */
  private TextInputEditText givenName,
      surname,
      passId;
  private MainActivity mainActivity;
  private AutoCompleteTextView citizenship;
  /**
   * Pass ID as loaded, compared with the edited one in checkPassId. It stays empty when the store
   * is null, which skips the confirmation.
   */
  private String originalPassId = "";
  /**
   * Preferred COA as loaded when the view was created; clearCOA does not refresh it.
   */
  private String preferredCoa;
  private SharedPreferences sharedPreferences;
  private View view;
  /**
   * Citizenship flags as loaded. checkPassId reads these, so a dropdown change made in this
   * session is not seen there until saveProfile recomputes them.
   */
  private boolean isUsc = false;
  private boolean isLPR = false;

  /**
   * Lets the delete click handler pass deleteProfile as the confirm action.
   */
  EditProfileFragment editProfileFragment = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      // An enabled callback with an empty handler consumes back presses while registered, so back
      // does nothing on this screen.
      OnBackPressedCallback callback =
          new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
              // Intercept back presses so they don't navigate away from this screen.
            }
          };
      requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;

        // saveProfile and deleteProfile navigate through this reference, so it must be set here
        // before either runs.
        if(this.getActivity() != null){
        this.mainActivity = (MainActivity) this.getActivity();
        }

    // Get references to the input fields
        this.givenName = this.view.findViewById(R.id.edit_text_given_name);
        this.surname = view.findViewById(R.id.edit_text_surname);
        this.passId = view.findViewById(R.id.edit_text_pass_id);
        this.citizenship = view.findViewById(R.id.citizenship_spinner);

        // When the store is null, the fields and the citizenship stay empty and no avatar
        // listeners are added; saving then writes nothing and only navigates back.
        this.sharedPreferences = UtilityFunctions.getGESecretSharedPref(getContext());
        if (sharedPreferences != null) {
        givenName.setText(sharedPreferences.getString("GIVEN_NAME", ""));
        surname.setText(sharedPreferences.getString("SURNAME", ""));
        this.originalPassId = sharedPreferences.getString("USER_PASS_ID", "");
        this.preferredCoa = sharedPreferences.getString("USER_PREFERRED_COA","");
        passId.setText(originalPassId);

        final TravelerAvatar travelerAvatar = view.findViewById(R.id.traveler_avatar);
        travelerAvatar.setTraveler(
                sharedPreferences.getString("GIVEN_NAME", ""), sharedPreferences.getString("SURNAME", ""));

        // Dropdown requires context. Can only call with OnCreateView, OnViewCreated, etc
          ArrayAdapter<CharSequence> citizenshipAdapter =
                  ArrayAdapter.createFromResource(
                  this.getContext(), R.array.citizenship_values, android.R.layout.simple_spinner_dropdown_item);
          citizenship.setAdapter(citizenshipAdapter);
          // IS_USC is checked before IS_LPR, so if both flags were stored true the dropdown shows
          // U.S. citizen; with neither set it shows Other. Passing false to setText keeps the
          // dropdown from filtering its list.
          if (sharedPreferences.getBoolean("IS_USC", false)) {
              citizenship.setText(getText(R.string.u_s_citizen), false);
              this.isUsc = true;
              this.isLPR = false;
          } else if (sharedPreferences.getBoolean("IS_LPR", false)) {
              citizenship.setText(getText(R.string.lawful_permanent_resident), false);
              this.isLPR = true;
              this.isUsc = false;
          } else {
              citizenship.setText(getText(R.string.other), false);
              this.isUsc = false;
              this.isLPR = false;
          }

          // Set up listeners to change the traveler avatar when values change
          givenName.addTextChangedListener(
                  new TextWatcher() {
                      @Override
                      public void beforeTextChanged(
                              CharSequence charSequence, int start, int count, int after) { }

                      @Override
                      public void onTextChanged(
                              CharSequence charSequence, int start, int before, int count) {
                          // Both names are reread on each change, so the initials reflect the
                          // current pair, not just the field that changed.
                          travelerAvatar.setTraveler(UtilityFunctions.getInputString(givenName), UtilityFunctions.getInputString(surname));

                      }

                      @Override
                      public void afterTextChanged(Editable editable) { }
                  }
          );
          surname.addTextChangedListener(
                  new TextWatcher() {
                      @Override
                      public void beforeTextChanged(
                              CharSequence charSequence, int start, int count, int after) { }

                      @Override
                      public void onTextChanged(
                              CharSequence charSequence, int start, int before, int count) {
                          travelerAvatar.setTraveler(UtilityFunctions.getInputString(givenName), UtilityFunctions.getInputString(surname));

                      }

                      @Override
                      public void afterTextChanged(Editable editable) { }
                  }
          );

      }

    view.findViewById(R.id.button_delete_profile).setOnClickListener(view1 -> {
        // The dialog's confirm button runs deleteProfile; no action is passed for cancel.
        ModalService.displayPositiveNegativeAlert(
            getContext(),
            R.string.delete_profile,
            R.string.delete_profile_message,
            R.string.delete_profile,
            R.string.cancel,
            editProfileFragment::deleteProfile,
            null);
    });


  }

  public void checkPassId(){
    String passIdInput = UtilityFunctions.getInputString(passId);

      // Ask before clearing the saved COA when a non-USC/LPR user changes their pass ID
      if (originalPassId.isEmpty() || originalPassId.equals(passIdInput) || isUsc || isLPR || preferredCoa == null || preferredCoa.isEmpty()) {
        saveProfile();
      }
      else {
        ModalService.displayPositiveNegativeAlert(
            getContext(),
            R.string.updating_saved_pass_id,
            R.string.updating_saved_pass_id_desc,
            R.string.yes,
            R.string.no,
            this::clearCOA,
            null);
      }
  }

    public void clearCOA() {
        if (sharedPreferences != null) {
            // Saved COA is no longer valid, so clear it
            this.sharedPreferences.edit().putString("USER_PREFERRED_COA",null).apply();
        }
        saveProfile();
    }

    public void saveProfile() {
        // Save updated profile information & navigate to the landing page.
        String passIdInput = UtilityFunctions.getInputString(passId);
        String givenNameInput = UtilityFunctions.getInputString(givenName);
        String surnameInput = UtilityFunctions.getInputString(surname);
        // Citizenship is compared with the localized option strings; any other value saves both
        // flags false.
        String citizenshipInput = citizenship.getText().toString();
        this.isUsc = citizenshipInput.equals(getString(R.string.u_s_citizen));
        this.isLPR = citizenshipInput.equals(getString(R.string.lawful_permanent_resident));

        // Update the app's shared preferences to store the profile values.
        if (this.sharedPreferences != null) {
            // Each key gets its own editor and apply, so the writes are queued separately; the
            // preferred COA is not touched here.
            this.sharedPreferences.edit().putString("USER_PASS_ID", passIdInput).apply();
            this.sharedPreferences.edit().putString("GIVEN_NAME", givenNameInput).apply();
            this.sharedPreferences.edit().putString("SURNAME", surnameInput).apply();
            this.sharedPreferences.edit().putBoolean("IS_USC", isUsc).apply();
            this.sharedPreferences.edit().putBoolean("IS_LPR", isLPR).apply();
        }

        // Navigation happens whether or not anything was stored.
        mainActivity.stopEditingProfile();
    }

    public void deleteProfile() {
      if (this.sharedPreferences != null) {
        // Resets every profile key this fragment writes, plus HAS_PROFILE. The COA is set to an
        // empty string here, rather than removed as in clearCOA.
        this.sharedPreferences.edit().putBoolean("HAS_PROFILE", false).apply();
        this.sharedPreferences.edit().putString("USER_PASS_ID", "").apply();
        this.sharedPreferences.edit().putString("GIVEN_NAME", "").apply();
        this.sharedPreferences.edit().putString("SURNAME", "").apply();
        this.sharedPreferences.edit().putString("USER_PREFERRED_COA", "").apply();
        this.sharedPreferences.edit().putBoolean("IS_USC", false).apply();
        this.sharedPreferences.edit().putBoolean("IS_LPR", false).apply();
      }

      mainActivity.navigateToNewProfileDeleted();
    }

}
