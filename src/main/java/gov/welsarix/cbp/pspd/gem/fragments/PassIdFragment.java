/*
 * Collects an optional pass ID for a profile, storing each keystroke in the host
 * BaseProfileActivity and driving that activity's proceed button. The button reads Skip and stays
 * enabled while the field is empty, and shows the save label, enabled only at exactly nine
 * characters, once anything is typed. Stored text is put back after the watcher is added, and the
 * button is then set from the field's current length, so it is right whether or not anything was
 * restored.
 */
package gov.welsarix.cbp.pspd.gem.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.activities.CreateProfileActivity;
import gov.welsarix.cbp.pspd.gem.settings.guides.PassIdGuideActivity;
import gov.welsarix.cbp.pspd.gem.util.BaseProfileActivity;
import gov.welsarix.cbp.pspd.gem.util.UtilityFunctions;

public class PassIdFragment extends Fragment {

    /**
     * Any BaseProfileActivity can host this fragment; only CreateProfileActivity gets the custom
     * back handling.
     */
    private BaseProfileActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enabled only inside CreateProfileActivity; any other host handles back itself.
        OnBackPressedCallback callback = new OnBackPressedCallback(requireActivity() instanceof CreateProfileActivity) {
            @Override
            public void handleOnBackPressed(){
                // Back goes to the citizenship step for a citizen and to the LPR step otherwise.
                if (activity instanceof CreateProfileActivity) {
                    if (((CreateProfileActivity) activity).isUSC()) {
                        ((CreateProfileActivity) getActivity()).backToCitizenship();
                    } else {
                        ((CreateProfileActivity) getActivity()).backToLPR();
                    }
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pass_id, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {
            // The watcher and the restore below use this field, so the host must extend
            // BaseProfileActivity.
            activity = (BaseProfileActivity) getActivity();
        }

        TextInputEditText passIdEditText = view.findViewById(R.id.edit_text_pass_id);
        
        passIdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Stores the whole current text and re-evaluates the button from its length.
                activity.setPassId(charSequence.toString());
                setProceedButtonState(charSequence.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        if (activity.getPassId() != null && !activity.getPassId().isEmpty()) {
            passIdEditText.setText(activity.getPassId());
        }

        // Covers the case where nothing was restored and no watcher fired, so an empty field still
        // shows Skip.
        setProceedButtonState(UtilityFunctions.getInputString(passIdEditText).length());

        Button learnButton = view.findViewById(R.id.learn_more);

        // Opens the pass ID guide screen as a separate activity.
        learnButton.setOnClickListener(v -> startActivity(new Intent(getContext(), PassIdGuideActivity.class)));

    }

    /**
     * Worked cases: length 0 gives Skip, enabled; length 9 gives the save label, enabled; length 5
     * or 10 gives the save label, disabled.
     */
    private void setProceedButtonState(int currentLength) {
        // You can proceed if the pass id is empty (skip) or if it is enough characters
        if (currentLength == 0) {
            activity.proceedButton.setText(R.string.skip);
            activity.proceedButton.setEnabled(true);
        } else if (currentLength == 9) {
            activity.proceedButton.setText(R.string.save_pass_id);
            activity.proceedButton.setEnabled(true);
        } else {
            activity.proceedButton.setText(R.string.save_pass_id);
            activity.proceedButton.setEnabled(false);
        }
    }
}
