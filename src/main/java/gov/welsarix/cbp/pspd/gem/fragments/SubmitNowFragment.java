/*
 * Arrival prompt that asks whether the user has reached MainActivity's current port, and blocks
 * the back button while it is shown. When the view is created it fills the prompt with the port's
 * name, or "Unknown Port" when none is set. It then either asks for location permissions or, when
 * they are already granted, starts a location request through the activity.
 */
package gov.welsarix.cbp.pspd.gem.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import gov.welsarix.cbp.pspd.gem.MainActivity;
import gov.welsarix.cbp.pspd.gem.R;

public class SubmitNowFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An enabled callback with an empty body consumes every back press while this fragment is
        // at least started.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) { // default to enabled
            @Override
            public void handleOnBackPressed() { /* block */ }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_submit_now, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            MainActivity activity = (MainActivity) getActivity();
            String portName = activity.currentPort != null ? activity.currentPort.name : "Unknown Port";
            String arrivalConfirmation = getResources().getString(R.string.have_you_arrived, portName);
            ((TextView) getView().findViewById(R.id.tv_have_you_arrived)).setText(arrivalConfirmation);

            // Without permission the activity is asked to request it; with permission, the
            // activity fetches the location.
            if (!activity.hasLocationPermissions()) {
                activity.requestLocationPermissions();
            } else {
                activity.getLocation();
            }
        }
    }
}
