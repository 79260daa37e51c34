/*
 * Asks whether the user travels with others and settles a total traveler count for the trip held
 * by MainActivity. The count starts from currentTrip.travelerCount and changes through the yes/no
 * toggle and through a single-choice dialog of 1 to 11 additional travelers. It is written back
 * only when save is pressed, which also marks the question answered. The toggle listener is
 * registered before earlier answers are restored, so restoring a choice runs the same visibility
 * logic as a tap.
 */
package gov.welsarix.cbp.pspd.gem.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButtonToggleGroup;

import gov.welsarix.cbp.pspd.gem.MainActivity;
import gov.welsarix.cbp.pspd.gem.R;

public class GroupSizeFragment extends Fragment {

    private MainActivity activity;
    private LinearLayout saveLayout;
    private TextView providePhoto;
    private ConstraintLayout additionalPeopleLayout;
    private int totalTravelers = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back returns to the new-submission screen; tying the callback to this fragment keeps it
        // active only while the fragment is at least started.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed(){
                ((MainActivity) getActivity()).navigateBackToNewSubmission();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_size, container, false);

    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {
            activity = (MainActivity) getActivity();
        }

        saveLayout = view.findViewById(R.id.save_layout);
        providePhoto = view.findViewById(R.id.provide_photo);
        additionalPeopleLayout = view.findViewById(R.id.additional_people_layout);

        // Requires the host to be MainActivity with a non-null currentTrip; the stored count seeds
        // both the dialog highlight and any restored answer.
        totalTravelers = activity.currentTrip.travelerCount;

        MaterialButtonToggleGroup toggleGroup = view.findViewById(R.id.toggleButtons);
        toggleGroup.setSelectionRequired(true);
        toggleGroup.addOnButtonCheckedListener(((group, checkedId, isChecked) -> {
            if (isChecked){
                if (checkedId == R.id.no_button) {
                    // Travelling alone means a count of one, and saving is offered right away.
                    totalTravelers = 1;
                    saveLayout.setVisibility(View.VISIBLE);
                    additionalPeopleLayout.setVisibility(View.GONE);

                    providePhoto.setText(
                            getResources().getQuantityString(
                                    R.plurals.provide_photos, totalTravelers,
                                    totalTravelers));
                } else {
                    additionalPeopleLayout.setVisibility(View.VISIBLE);
                    // After choosing yes, saving stays hidden until a number of additional
                    // travelers is picked in the dialog.
                    saveLayout.setVisibility(View.GONE);
                }
            }
        }));

        Button btn = view.findViewById(R.id.button_traveler_count);

        String[] options = new String[11];
        int indexToHighlight = -1;
        // Builds labels for 1 to 11 additional travelers at indices 0 to 10 and finds the one
        // matching the stored total minus the user: a stored total of 4 matches i = 3, which is
        // index 2. A total of 1 matches nothing and leaves the index at -1.
        for (int i = 1; i < 12; i++) {
            String string = getResources().getQuantityString(
                    R.plurals.additional_travelers, i, i);

            options[i - 1] = string;

            if ((totalTravelers - 1) == i) {
                indexToHighlight = i - 1;
            }
        }

        if (indexToHighlight > -1) {
            btn.setText(options[indexToHighlight]);
        }

        final int selectedItem = indexToHighlight;
        btn.setOnClickListener(v -> {
            final AlertDialog.Builder alt_bld = new AlertDialog.Builder(getContext());
            alt_bld.setSingleChoiceItems(options, selectedItem, (dialog, which) -> {
                String[] parts = options[which].split(" ");
                // The label's first space-separated token is read as the number of additional
                // travelers, and one is added for the user, so a label starting with 2 gives a
                // total of 3.
                totalTravelers = Integer.parseInt(parts[0]) + 1;
                providePhoto.setText(
                        getResources().getQuantityString(
                                R.plurals.provide_photos, totalTravelers,
                                totalTravelers));
                btn.setText(options[which]);
                saveLayout.setVisibility(View.VISIBLE);
                dialog.dismiss();
            });

            AlertDialog alert = alt_bld.create();
            alert.show();

        });

        view.findViewById(R.id.save_button).setOnClickListener(v -> {
            // Only here does the chosen count reach the trip; toggling or picking alone changes
            // nothing outside this fragment.
            activity.currentTrip.travelerCount = totalTravelers;

            activity.hasGroupSizeBeenAnswered = true;
            activity.saveClicked(view);
        });

        if (activity.hasGroupSizeBeenAnswered) {
            if (totalTravelers > 1) {
                toggleGroup.check(R.id.yes_Button);
                // Checking yes fires the listener, which hides the save row, so the row is shown
                // again afterwards because a count is already known.
                saveLayout.setVisibility(View.VISIBLE);
                providePhoto.setText(
                        getResources().getQuantityString(
                                R.plurals.provide_photos, totalTravelers,
                                totalTravelers));
            } else {
                toggleGroup.check(R.id.no_button);
            }
        }
    }
}
