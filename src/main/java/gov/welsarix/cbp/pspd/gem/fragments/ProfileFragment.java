/*
 * Shows the stored traveler profile: pass ID, name, avatar, citizenship status and a preferred COA
 * card, all read from the shared preferences returned by UtilityFunctions.getGESecretSharedPref.
 * setupLayout rebuilds each of these parts from those preferences. The links to set a pass ID, add
 * a COA or edit a COA open SingleFragmentActivity for a result, and an OK result runs setupLayout
 * again on the saved root view. Back presses are consumed while this fragment is started. The COA
 * section appears only for travelers who have a pass ID and neither the USC nor the LPR flag.
 */
package gov.welsarix.cbp.pspd.gem.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.SingleFragmentActivity;
import gov.welsarix.cbp.pspd.gem.models.ActiveFragment;
import gov.welsarix.cbp.pspd.gem.models.ClassOfAdmission;
import gov.welsarix.cbp.pspd.gem.util.UtilityFunctions;
import gov.welsarix.cbp.pspd.gem.views.COAItem;
import gov.welsarix.cbp.pspd.gem.views.TravelerAvatar;

public class ProfileFragment extends Fragment {
    /**
     * One request code is shared by the pass-ID and COA screens, so an OK result from either
     * triggers the same full refresh.
     */
    private static final int CREATE_PASS_REQUEST_CODE = 40;
    /**
     * Root view saved in onViewCreated so that onActivityResult can redraw it.
     */
    private View view;

    public ProfileFragment() {
        // Empty constructor is required for androidx.fragment.app.FragmentManager to instantiate fragment
        // when restoring its activity, e.g. when swiping from Recents or device rotated
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Disable Back button when viewing Profile
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            // Because the callback stays enabled and does nothing, the press never reaches the
            // activity's default handling while this fragment is started.
            @Override
            public void handleOnBackPressed() {}
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        setupLayout(view);
    }

    private void setupLayout(View view) {
        // Nothing is filled in if the preferences are unavailable, leaving the layout's defaults.
        SharedPreferences settings = UtilityFunctions.getGESecretSharedPref(getContext());

        if (settings != null) {
            TextView pass_id_text = view.findViewById(R.id.pass_id);
            TextView set_pass_id = view.findViewById(R.id.set_pass_id);
            String passId = settings.getString("USER_PASS_ID", "");
            // A missing key reads as an empty string here, and either way the ID text is replaced
            // by a link to the pass-ID screen.
            if (passId.isEmpty()) {
                pass_id_text.setVisibility(View.GONE);
                set_pass_id.setVisibility(View.VISIBLE);
                set_pass_id.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent preferencesActivity = new Intent(getContext(), SingleFragmentActivity.class);
                        preferencesActivity.putExtra("DISPLAY_SINGLE_FRAGMENT", ActiveFragment.PASS_ID);
                        startActivityForResult(preferencesActivity, CREATE_PASS_REQUEST_CODE);
                    }
                });
            } else {
                pass_id_text.setVisibility(View.VISIBLE);
                set_pass_id.setVisibility(View.GONE);
                pass_id_text.setText(passId);
            }

            TextView userNameText = view.findViewById(R.id.traveler_name);
            String given_name = settings.getString("GIVEN_NAME", "");
            String surname = settings.getString("SURNAME", "");

            // The no-name text appears only when both names are empty; e.g. a given name with an
            // empty surname still goes through the fullname format.
            if (given_name.isEmpty() && surname.isEmpty()) {
                userNameText.setText(R.string.no_name);
            } else {
                userNameText.setText(getString(R.string.fullname, given_name, surname));
            }

            TravelerAvatar avatar = view.findViewById(R.id.traveler_avatar);
            avatar.setTraveler(settings.getString("GIVEN_NAME", ""), settings.getString("SURNAME", ""));

            boolean isUsc = settings.getBoolean("IS_USC", false);
            boolean isLpr = settings.getBoolean("IS_LPR", false);
            TextView usc_status = view.findViewById(R.id.usc_status);
            // The label shows for either status; when both flags are set, the LPR text wins
            // because it is checked first.
            usc_status.setVisibility((isUsc || isLpr) ? View.VISIBLE : View.GONE);
            if (isLpr) {
                usc_status.setText(R.string.lawful_permanent_resident);
            } else {
                usc_status.setText(R.string.u_s_citizen);
            }

            String preferredCOA = settings.getString("USER_PREFERRED_COA", "");

            // e.g. an LPR traveler with a pass ID sees no COA section, while a traveler with a
            // pass ID and neither flag does.
            if(isUsc || isLpr || passId.isEmpty()){
                view.findViewById(R.id.coa_section).setVisibility(View.GONE);
            }
            else{
                view.findViewById(R.id.coa_section).setVisibility(View.VISIBLE);
                if(!preferredCOA.isEmpty()){
                    Gson gson = new Gson();
                    // The preference holds a ClassOfAdmission as JSON, which Gson parses back into
                    // an object.
                    ClassOfAdmission coa = gson.fromJson(preferredCOA, ClassOfAdmission.class);
                    setupCOASection(view, coa);
                }
                else{
                    // Without a saved COA, only the add link shows, and it opens the COA selection
                    // screen.
                    view.findViewById(R.id.edit_coa).setVisibility(View.GONE);
                    view.findViewById(R.id.add_preferred_coa).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.add_preferred_coa).setOnClickListener(v->{
                        Intent singleActivity = new Intent(getContext(), SingleFragmentActivity.class);
                        singleActivity.putExtra("DISPLAY_SINGLE_FRAGMENT", ActiveFragment.SELECT_COA);
                        startActivityForResult(singleActivity, CREATE_PASS_REQUEST_CODE);
                    });
                }

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode==CREATE_PASS_REQUEST_CODE && resultCode == Activity.RESULT_OK){
            getActivity().runOnUiThread(() -> {
                // Redraws from the updated preferences using the root view kept from
                // onViewCreated; setupLayout sets each visibility again, so stale parts are
                // replaced.
                setupLayout(view);
            });
        }
    }

    private void setupCOASection(View view, ClassOfAdmission coa){
        COAItem coaItem = view.findViewById(R.id.coa_item);
        view.findViewById(R.id.add_preferred_coa).setVisibility(View.GONE);
        view.findViewById(R.id.edit_coa).setVisibility(View.VISIBLE);
        coaItem.setVisibility(View.VISIBLE);
        TextView bubble = coaItem.findViewById(R.id.bubble);
        TextView description = coaItem.findViewById(R.id.coa_description);
        TextView expiration_details = coaItem.findViewById(R.id.coa_expiration_date);
        ImageView expiration_icon = coaItem.findViewById(R.id.expiration_icon);
        bubble.setText(coa.getCoa());
        description.setText(coa.getDescription());
        // A redraw may follow a soon-expiring COA's red text, so start from the default colour.
        expiration_details.setTextColor(description.getTextColors());
        // A day count of Integer.MAX_VALUE means the COA never expires, which is shown with a
        // green check icon.
        if(coa.getDaysUntilExpiration()==Integer.MAX_VALUE){
            expiration_details.setText(R.string.coa_never_expires);
            expiration_icon.setImageResource(R.drawable.baseline_verified);
            expiration_icon.setColorFilter(
                    ContextCompat.getColor(getContext(), R.color.systemGreen50),
                    PorterDuff.Mode.MULTIPLY
            );
        }else{
            // Otherwise the day count fills the expiration string, e.g. 12 is formatted into
            // coa_expiration_days, and willExpireSoon picks red or green.
            expiration_details.setText(getString(R.string.coa_expiration_days, coa.getDaysUntilExpiration()));
            if(coa.willExpireSoon()){
                // Only the colours change here; the icon image stays whatever the layout or an
                // earlier pass set.
                expiration_details.setTextColor(ContextCompat.getColor(getContext(), R.color.systemRed));

                expiration_icon.setColorFilter(
                        ContextCompat.getColor(getContext(), R.color.systemRed),
                        PorterDuff.Mode.MULTIPLY
                );
            }
            else{
                expiration_icon.setImageResource(R.drawable.baseline_verified);
                expiration_icon.setColorFilter(
                        ContextCompat.getColor(getContext(), R.color.systemGreen50),
                        PorterDuff.Mode.MULTIPLY
                );
            }
        }

        // Editing opens the same selection screen as adding, and its result refreshes the page
        // through onActivityResult.
        view.findViewById(R.id.edit_coa).setOnClickListener(v -> {
            Intent singleActivity = new Intent(getContext(), SingleFragmentActivity.class);
            singleActivity.putExtra("DISPLAY_SINGLE_FRAGMENT", ActiveFragment.SELECT_COA);
            startActivityForResult(singleActivity, CREATE_PASS_REQUEST_CODE);
        });
    }
}
