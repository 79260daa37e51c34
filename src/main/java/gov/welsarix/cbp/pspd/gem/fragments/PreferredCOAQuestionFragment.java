/*
 * Shows a question screen during profile creation, with a learn-more button that opens the COA
 * guide activity. While this fragment is started, back presses go to the hosting
 * CreateProfileActivity's backToPassId, so the host must be that activity.
 */
package gov.welsarix.cbp.pspd.gem.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.activities.CreateProfileActivity;
import gov.welsarix.cbp.pspd.gem.settings.guides.COAGuideActivity;

public class PreferredCOAQuestionFragment extends Fragment {

    public PreferredCOAQuestionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The null check skips the redirect once the fragment has detached; otherwise the
                // cast requires a CreateProfileActivity host.
                if (getActivity() != null) {
                    ((CreateProfileActivity) getActivity()).backToPassId();
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       return inflater.inflate(R.layout.fragment_preferred_coa_question, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button learn_more = view.findViewById(R.id.learn_more);
        learn_more.setOnClickListener((View v) -> {
            // The guide opens as a separate activity, leaving this screen in place underneath.
            Intent guideActivity = new Intent(getContext(), COAGuideActivity.class);
            startActivity(guideActivity);
        });
    }
}
