/*
 * Collects the traveler's given name and surname for profile creation, storing each keystroke in
 * CreateProfileActivity and redrawing the avatar from the stored names. The proceed button owned
 * by the activity is enabled only when both names are non-null and non-empty. Watchers are added
 * before stored names are put back, so restoring text runs the same store, redraw and button
 * update as typing.
 */
package gov.welsarix.cbp.pspd.gem.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.activities.CreateProfileActivity;
import gov.welsarix.cbp.pspd.gem.views.TravelerAvatar;

public class NameFragment extends Fragment {

    private CreateProfileActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_name, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {
            // Both watchers and the restore below use this field, so the host must be
            // CreateProfileActivity.
            activity = (CreateProfileActivity) getActivity();
        }

        TextInputEditText givenName = view.findViewById(R.id.edit_text_given_name);
        TextInputEditText surName = view.findViewById(R.id.edit_text_surname);
        TravelerAvatar avatar = view.findViewById(R.id.traveler_avatar);

        givenName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Stores the full current text, not just the change, so deleting back to empty
                // stores an empty string and disables proceeding.
                activity.setGivenName(charSequence.toString());
                // The avatar is rebuilt from both stored names, so editing one field keeps the
                // other name's part.
                avatar.setTraveler(activity.getGivenName(), activity.getSurname());
                activity.proceedButton.setEnabled(getProceedButtonState());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        surName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                activity.setSurname(charSequence.toString());
                avatar.setTraveler(activity.getGivenName(), activity.getSurname());
                activity.proceedButton.setEnabled(getProceedButtonState());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Only non-empty stored names are written back; when neither is stored, the fragment
        // leaves the proceed button's state as it was.
        if (activity.getGivenName() != null && !activity.getGivenName().isEmpty()) {
            givenName.setText(activity.getGivenName());
        }

        if (activity.getSurname() != null && !activity.getSurname().isEmpty()) {
            surName.setText(activity.getSurname());
        }
    }

    /**
     * For example, a filled given name with an empty surname returns false, and two filled names
     * return true.
     */
    private boolean getProceedButtonState() {
       return activity.getGivenName() != null &&
                !activity.getGivenName().isEmpty() &&
               activity.getSurname() != null &&
                !activity.getSurname().isEmpty();
    }

}
