package gov.welsarix.cbp.pspd.gem.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import gov.welsarix.cbp.pspd.gem.MainActivity;
import gov.welsarix.cbp.pspd.gem.R;

/**
 * Home screen of the submission tab. Its new-submission button calls
 * MainActivity.newSubmissionClicked from the layout. Each time the screen is shown, an unfinished
 * trip is looked up and resumed.
 */
public class LandingFragment extends Fragment {

    public LandingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_landing, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is handed on for navigation, so it must sit inside the nav host; the check
        // navigates on the UI thread only after its database work.
        ((MainActivity) requireActivity()).checkTripStatus(view);
    }
}
