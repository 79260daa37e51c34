package gov.welsarix.cbp.pspd.gem.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import gov.welsarix.cbp.pspd.gem.R;

/**
 * Last step of profile creation in CreateProfileActivity. The profile is already saved when this
 * shows; the activity's proceed button reads "Finish" and returns RESULT_OK.
 */
public class ProfileCompleteFragment extends Fragment {

    public ProfileCompleteFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The profile is saved, so back ends the flow the same way Finish does instead of
        // returning to an earlier step.
        OnBackPressedCallback callback =
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        requireActivity().setResult(Activity.RESULT_OK);
                        requireActivity().finish();
                    }
                };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_complete, container, false);
    }
}
