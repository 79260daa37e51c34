/*
 * Inflates a fixed layout with no logic of its own. Its only behavior is a back handler registered
 * in onCreate that calls into the host, which must therefore be a CreateProfileActivity.
 */
package gov.welsarix.cbp.pspd.gem.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.activities.CreateProfileActivity;

/**
 * Fragment for the citizenship step of profile creation; back returns to the profile name step.
 */
public class CitizenshipFragment extends Fragment {

    public CitizenshipFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is created enabled and tied to this fragment's lifecycle. It takes over
        // back presses only while the fragment is started and is removed when the fragment is
        // destroyed.
        OnBackPressedCallback callback =
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        ((CreateProfileActivity) getActivity()).backToProfileName();
                    }
                };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_citizenship, container, false);
    }
}
