/*
 * Shows the fragment_lpr layout as a step of CreateProfileActivity and routes back presses to that
 * activity's citizenship step instead of the default back behaviour.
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

public class LPRFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The callback is enabled from creation and tied to this fragment, so it applies only
        // while the fragment is at least started; the host must be CreateProfileActivity for the
        // cast to succeed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed(){
                ((CreateProfileActivity) getActivity()).backToCitizenship();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lpr, container, false);

    }
}
