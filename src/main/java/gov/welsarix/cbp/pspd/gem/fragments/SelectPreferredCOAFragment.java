/*
 * Lets the user pick a preferred class of admission from those held by the hosting
 * BaseProfileActivity. When the view is created, the activity's classes are split into unexpired
 * and expired lists: unexpired ones become selectable rows with radio buttons, expired ones become
 * read-only rows, and each section is hidden when its list is empty. Choosing a row stores the
 * choice on the activity through setPreferredCOA, then setSelection syncs every radio button to it
 * and updates the activity's proceed button. While shown, the fragment also takes over the
 * activity's proceed-button text, toolbar title and back handling.
 */
package gov.welsarix.cbp.pspd.gem.fragments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.activities.CreateProfileActivity;
import gov.welsarix.cbp.pspd.gem.models.ClassOfAdmission;
import gov.welsarix.cbp.pspd.gem.util.BaseProfileActivity;
import gov.welsarix.cbp.pspd.gem.views.COAItem;

import java.util.ArrayList;
import java.util.List;

public class SelectPreferredCOAFragment extends Fragment {

    /**
     * Host activity; set in onViewCreated and used by the back handler, the row listeners and the
     * proceed-button logic.
     */
    private BaseProfileActivity activity;
    private ArrayList<ClassOfAdmission> validCOAs = new ArrayList<>();
    private ArrayList<ClassOfAdmission> expiredCOAs = new ArrayList<>();
    /**
     * Radio buttons of the valid rows only, in the order the rows were added; setSelection walks
     * this list.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back returns to the COA question step during profile creation and finishes the activity
        // in any other host.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if(activity instanceof CreateProfileActivity) {
                    ((CreateProfileActivity) getActivity()).backToCOAQuestion();
                }
                else {
                    activity.finish();
                }
            }
        };
        // Registered with this fragment as lifecycle owner, so it applies only while the fragment
        // is at least started.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_select_preferred_coa, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {
            activity = (BaseProfileActivity) getActivity();
        }

        // setProceedButtonState may replace this text with "skip" when there are no valid classes.
        activity.proceedButton.setText(R.string.save_preferred_coa);
        activity.toolbar.setTitle("Select Preferred COA");

        // During profile creation the proceed button is shown and the yes/no section is hidden.
        if (activity instanceof CreateProfileActivity) {
            activity.proceedButton.setVisibility(View.VISIBLE);
            ((CreateProfileActivity) activity).yesNoSection.setVisibility(View.GONE);
        }

        LinearLayout coaList = view.findViewById(R.id.coa_list);
        LinearLayout expiredCoaList = view.findViewById(R.id.expired_coa_list);
        LinearLayout expiredCOALayout = view.findViewById(R.id.expired_coa_layout);

        // A recreated view starts from empty lists, so no entry or radio button is kept twice.
        validCOAs.clear();
        expiredCOAs.clear();
        radioButtons.clear();
        setCOALists();

        if (validCOAs.isEmpty()) {
            view.findViewById(R.id.available_coa_layout).setVisibility(View.GONE);
            view.findViewById(R.id.no_valid_coas).setVisibility(View.VISIBLE);
        } else {
            buildCOAListLayout(coaList);

            // A preference saved earlier is reflected in the radio buttons once they exist.
            if (activity.getPreferredCOA() != null) {
                setSelection();
            }
        }

        if (expiredCOAs.isEmpty()) {
            expiredCOALayout.setVisibility(View.GONE);
        } else {
            buildExpiredCOAListLayout(expiredCoaList);
        }

        // Also runs when the valid list is empty, which sets the skip state.
        setProceedButtonState();
    }

    private void setCOALists() {
        // Null or empty classes leave both lists empty, which later shows the no-valid-COAs
        // message.
        if (activity.getClassOfAdmissions() == null || activity.getClassOfAdmissions().isEmpty()) {
            return;
        }
        for (ClassOfAdmission coa : activity.getClassOfAdmissions()) {
            // Each class goes to exactly one of the two lists, based on hasExpired.
            if (coa.hasExpired()) {
                expiredCOAs.add(coa);
            } else {
                validCOAs.add(coa);
            }
        }
    }

    private void buildCOAListLayout(LinearLayout coaList) {
        for (ClassOfAdmission coa : validCOAs) {
            COAItem coaItem = new COAItem(getContext());
            TextView bubble = coaItem.findViewById(R.id.bubble);
            TextView coaDescription = coaItem.findViewById(R.id.coa_description);
            TextView expirationDate = coaItem.findViewById(R.id.coa_expiration_date);
            ImageView expirationIcon = coaItem.findViewById(R.id.expiration_icon);

            bubble.setText(coa.getCoa());
            coaDescription.setText(coa.getDescription());

            // A day count of Integer.MAX_VALUE is shown as never expiring, with a green verified
            // icon.
            if (coa.getDaysUntilExpiration() == Integer.MAX_VALUE) {
                expirationDate.setText(R.string.coa_never_expires);
                expirationIcon.setImageResource(R.drawable.baseline_verified);
                expirationIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.systemGreen50), PorterDuff.Mode.MULTIPLY);
            } else {
                // Otherwise the remaining days are shown; classes that willExpireSoon are tinted
                // red, others get the green verified icon.
                expirationDate.setText(getString(R.string.coa_expiration_days, coa.getDaysUntilExpiration()));

                if (coa.willExpireSoon()) {
                    expirationDate.setTextColor(ContextCompat.getColor(getContext(), R.color.systemRed));
                    expirationIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.systemRed), PorterDuff.Mode.MULTIPLY);
                } else {
                    expirationIcon.setImageResource(R.drawable.baseline_verified);
                    expirationIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.systemGreen50), PorterDuff.Mode.MULTIPLY);
                }
            }

            RadioButton radioButton = coaItem.findViewById(R.id.radio_button);
            // Tagging the button with the class code lets setSelection match it against the
            // preferred class.
            radioButton.setTag(coa.getCoa());
            coaItem.setTag(coa.getCoa());
            radioButtons.add(radioButton);

            // Checking a button stores its class; checks and unchecks both resync all buttons, so
            // only the button whose tag equals the preferred code stays checked.
            radioButton.setOnCheckedChangeListener((v, isChecked) -> {
                if (isChecked) {
                    activity.setPreferredCOA(coa);
                }
                setSelection();
            });

            // Tapping anywhere on the row selects it the same way as its radio button.
            coaItem.setOnClickListener(v -> {
                activity.setPreferredCOA(coa);
                setSelection();
            });

            coaList.addView(coaItem);
        }
    }

    private void buildExpiredCOAListLayout(LinearLayout expiredCoaList) {
        for (ClassOfAdmission coa : expiredCOAs) {
            COAItem coaItem = new COAItem(getContext());
            TextView bubble = coaItem.findViewById(R.id.bubble);
            TextView coaDescription = coaItem.findViewById(R.id.coa_description);
            TextView expirationDate = coaItem.findViewById(R.id.coa_expiration_date);

            // Expired rows hide the radio button and are never added to radioButtons, so they
            // cannot be chosen.
            View radioButton = coaItem.findViewById(R.id.radio_button);
            radioButton.setVisibility(View.GONE);

            bubble.setText(coa.getCoa());
            coaDescription.setText(coa.getDescription());
            // Expired classes have a negative day count; Math.abs turns, for example, -12 into 12
            // for the "expired N days" text.
            expirationDate.setText(getString(R.string.coa_expired_days, Math.abs(coa.getDaysUntilExpiration())));
            expiredCoaList.addView(coaItem);
        }
    }

    private void setSelection() {
        for (RadioButton radioButton : radioButtons) {
            // getPreferredCOA must be non-null here; in this class a preference is stored or
            // checked before each call.
            radioButton.setChecked(radioButton.getTag().equals(activity.getPreferredCOA().getCoa()));
        }

        setProceedButtonState();
    }

    /**
     * Example: with no valid classes the button is enabled and reads "skip"; with valid classes it
     * is enabled only once a preference exists.
     */
    private void setProceedButtonState() {
        if (validCOAs.isEmpty()) {
            activity.proceedButton.setEnabled(true);
            activity.proceedButton.setText(R.string.skip);
        } else {
            activity.proceedButton.setEnabled(activity.getPreferredCOA() != null);
        }
    }
}
