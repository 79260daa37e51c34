package gov.welsarix.cbp.pspd.gem.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import gov.welsarix.cbp.pspd.gem.MainActivity;
import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.activities.CreateProfileActivity;

/**
 * Invites the user to create a profile. In SingleFragmentActivity the activity owns the create and
 * skip buttons, so the fragment's own button is hidden. On MainActivity's profile tab the button
 * starts CreateProfileActivity, and a created profile replaces this screen with the profile.
 */
public class NewProfileFragment extends Fragment {

    private static final int CREATE_PROFILE_REQUEST_CODE = 30;
    private boolean profileCreated = false;

    public NewProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button createProfileButton = view.findViewById(R.id.create_profile_button);
        if (getActivity() instanceof MainActivity) {
            createProfileButton.setVisibility(View.VISIBLE);
            createProfileButton.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), CreateProfileActivity.class);
                startActivityForResult(intent, CREATE_PROFILE_REQUEST_CODE);
            });
        } else {
            createProfileButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // MainActivity does not handle this result itself, so the tab is switched to the new
        // profile from here. The result arrives while the activity is still paused, so the
        // navigation waits for onResume.
        if (requestCode == CREATE_PROFILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            profileCreated = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (profileCreated) {
            profileCreated = false;
            ((MainActivity) getActivity()).navigateToProfile();
        }
    }
}
