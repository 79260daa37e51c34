/*
 * Walks a user through creating a profile as a sequence of screens inside one navigation host:
 * name, citizenship, LPR question, pass ID, COA question and selection, then completion. The
 * activeFragment field records which screen is showing, and the proceed button and the yes/no
 * buttons branch on it to choose the next navigate method. Each navigate or back method sets
 * activeFragment, the toolbar title and which of the proceed button or yes/no section is visible,
 * so these must stay in step. The answers are written to shared preferences when the completion
 * screen is reached, and the final tap finishes with RESULT_OK.
 */
package gov.welsarix.cbp.pspd.gem.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.fragments.LoadingFragment;
import gov.welsarix.cbp.pspd.gem.models.ActiveFragment;
import gov.welsarix.cbp.pspd.gem.services.CoaService;
import gov.welsarix.cbp.pspd.gem.services.NavigationService;
import gov.welsarix.cbp.pspd.gem.util.BaseProfileActivity;
import gov.welsarix.cbp.pspd.gem.util.UtilityFunctions;

public class CreateProfileActivity extends BaseProfileActivity {

    private static final String TAG = CreateProfileActivity.class.getSimpleName();
    /**
     * Answers from the citizenship and LPR screens; if either is true, the pass-ID step goes
     * straight to completion and skips the COA question.
     */
    private boolean isUSC = false;
    private String givenName;
    private String surname;
    private boolean isLPR = false;
    public LinearLayout yesNoSection;
    public Button noButton;
    public Button yesButton;
    LoadingFragment loadingFragment;
    /**
     * Current step, starting at the name screen to match the title set in initToolbar. Every click
     * handler reads it, so a screen change that does not update it sends the buttons to the wrong
     * next step.
     */
    public ActiveFragment activeFragment = ActiveFragment.PROFILE_NAME;
    public NavigationService navigationService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_profile);
        initToolbar();

        // The navigation controller comes from the fragment_container host, so the layout must
        // already be set when this lookup runs.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        navigationService = NavigationService.init(getApplicationContext(), navHostFragment.getNavController());

        proceedButton = findViewById(R.id.proceed_Button);
        yesNoSection = findViewById(R.id.yes_no_section);
        noButton = findViewById(R.id.no_button);
        yesButton = findViewById(R.id.yes_Button);
        proceedButton.setEnabled(false);
        proceedButton.setOnClickListener(view -> {
            // Proceed advances according to the current step. COA_QUESTION and LPR_QUESTION show
            // the yes/no section and hide this button, so they have no case here.
            switch (activeFragment) {
                case PROFILE_NAME:
                    navigateToCitizenship();
                    break;
                case CITIZENSHIP:
                    navigateToPassId();
                    break;
                case PASS_ID:
                    // Only a user with a non-empty pass ID who answered no to both questions is
                    // asked about a COA. For example, with a pass ID filled in, isUSC false and
                    // isLPR true, the user goes straight to completion. An empty pass ID also goes
                    // straight to completion.
                    if (getPassId() != null && !getPassId().isEmpty() && !isUSC && !isLPR) {
                        navigateToCOAQuestion();
                    } else {
                        navigateToProfileComplete();
                    }
                    break;
                case COMPLETE_PROFILE:
                    Intent output = new Intent();
                    setResult(RESULT_OK, output);
                    finish();
                    break;
                case SELECT_COA:
                    navigateToProfileComplete();
                    break;
            }
        });
        // Yes on citizenship also clears isLPR, so an LPR answer given earlier does not survive
        // going back and choosing yes.
        yesButton.setOnClickListener(view -> {
            if (activeFragment == ActiveFragment.CITIZENSHIP) {
                isUSC = true;
                isLPR = false;
                navigateToPassId();
            } else if (activeFragment == ActiveFragment.COA_QUESTION) {
                navigateToCOASelection();
            } else if (activeFragment == ActiveFragment.LPR_QUESTION) {
                isLPR = true;
                navigateToPassId();
            }
        });
        // No on citizenship leads to the LPR question. The answer there sets isLPR, and either
        // answer continues to the pass-ID screen.
        noButton.setOnClickListener(view -> {
            if (activeFragment == ActiveFragment.CITIZENSHIP) {
                isUSC = false;
                navigateToLpr();
            } else if (activeFragment == ActiveFragment.COA_QUESTION) {
                navigateToProfileComplete();
            } else if (activeFragment == ActiveFragment.LPR_QUESTION) {
                isLPR = false;
                navigateToPassId();
            }
        });
    }

    private void navigateToPassId() {
        activeFragment = ActiveFragment.PASS_ID;
        toolbar.setTitle(R.string.enter_pass_id);
        navigationService.navigate(R.id.navigate_to_passId);
        proceedButton.setVisibility(View.VISIBLE);
        yesNoSection.setVisibility(View.GONE);
        // The label follows the pass ID already held: Proceed if it is non-empty, otherwise Skip,
        // because proceeding without one goes straight to completion.
        if (getPassId() != null && !getPassId().isEmpty()) {
            proceedButton.setText(R.string.proceed);
        } else {
            proceedButton.setText(R.string.skip);
        }
    }

    public void navigateToCitizenship() {
        activeFragment = ActiveFragment.CITIZENSHIP;
        toolbar.setTitle(R.string.confirm_citizenship);
        navigationService.navigate(R.id.navigate_to_citizenship);
        proceedButton.setVisibility(View.GONE);
        yesNoSection.setVisibility(View.VISIBLE);
    }

    /**
     * The loading dialog must be shown before the fetch starts, because the fetch callbacks
     * dismiss or update loadingFragment. activeFragment stays COA_QUESTION until the list arrives.
     */
    public void navigateToCOASelection() {
        displayLoading();
        getCOAList();
    }

    public void navigateToCOAQuestion() {
        activeFragment = ActiveFragment.COA_QUESTION;
        toolbar.setTitle(R.string.preferred_coa);
        navigationService.navigate(R.id.navigate_to_coa_question);
        proceedButton.setVisibility(View.GONE);
        yesNoSection.setVisibility(View.VISIBLE);
    }

    public void navigateToLpr() {
        activeFragment = ActiveFragment.LPR_QUESTION;
        toolbar.setTitle(R.string.lpr_status);
        navigationService.navigate(R.id.navigate_to_lpr);
        proceedButton.setVisibility(View.GONE);
        yesNoSection.setVisibility(View.VISIBLE);
    }

    /**
     * Saves before switching screens, so the stored profile holds the answers as they are on
     * arrival here; reaching this screen again saves again.
     */
    public void navigateToProfileComplete() {
        saveProfile();
        toolbar.setTitle(R.string.setup_complete);
        activeFragment = ActiveFragment.COMPLETE_PROFILE;
        navigationService.navigate(R.id.navigate_to_profile_complete);
        proceedButton.setVisibility(View.VISIBLE);
        yesNoSection.setVisibility(View.GONE);
        proceedButton.setText(R.string.finish);
    }

    /**
     * The back methods repeat the toolbar and button state of their forward counterparts but use
     * the back_to_* navigation actions.
     */
    public void backToProfileName() {
        toolbar.setTitle(R.string.enter_your_name);
        activeFragment = ActiveFragment.PROFILE_NAME;
        navigationService.navigate(R.id.back_to_profileName);
        proceedButton.setVisibility(View.VISIBLE);
        yesNoSection.setVisibility(View.GONE);
        proceedButton.setText(R.string.proceed);
    }

    public void backToCitizenship() {
        toolbar.setTitle(R.string.confirm_citizenship);
        activeFragment = ActiveFragment.CITIZENSHIP;
        navigationService.navigate(R.id.back_to_citizenship);
        proceedButton.setVisibility(View.GONE);
        yesNoSection.setVisibility(View.VISIBLE);
    }

    public void backToLPR() {
        toolbar.setTitle(R.string.lpr_status);
        activeFragment = ActiveFragment.LPR_QUESTION;
        navigationService.navigate(R.id.back_to_lpr);
        proceedButton.setVisibility(View.GONE);
        yesNoSection.setVisibility(View.VISIBLE);
    }

    public void backToPassId() {
        toolbar.setTitle(R.string.enter_pass_id);
        activeFragment = ActiveFragment.PASS_ID;
        navigationService.navigate(R.id.back_to_passId);
        proceedButton.setVisibility(View.VISIBLE);
        yesNoSection.setVisibility(View.GONE);
        if (getPassId() != null && !getPassId().isEmpty()) {
            proceedButton.setText(R.string.proceed);
        } else {
            proceedButton.setText(R.string.skip);
        }
    }

    public void backToCOAQuestion() {
        toolbar.setTitle(R.string.preferred_coa);
        activeFragment = ActiveFragment.COA_QUESTION;
        navigationService.navigate(R.id.back_to_coa_question);
        proceedButton.setVisibility(View.GONE);
        yesNoSection.setVisibility(View.VISIBLE);
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle(R.string.enter_your_name);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the system back action.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Writes each profile field under its own key in the preferences returned by
     * UtilityFunctions.getGESecretSharedPref; nothing is saved when that returns null.
     */
    public void saveProfile() {
        SharedPreferences gESharedPref = UtilityFunctions.getGESecretSharedPref(this);
        if (gESharedPref != null) {
            gESharedPref.edit()
                .putBoolean("HAS_PROFILE", true)
                .apply();
            gESharedPref.edit()
                .putString("USER_PASS_ID", getPassId())
                .apply();
            gESharedPref.edit()
                .putString("GIVEN_NAME", givenName.trim())
                .apply();
            gESharedPref.edit()
                .putString("SURNAME", surname.trim())
                .apply();
            gESharedPref.edit()
                .putBoolean("IS_USC", isUSC)
                .apply();
            gESharedPref.edit()
                .putBoolean("IS_LPR", isLPR)
                .apply();
            // The preferred COA is stored locally as its toString text. Its getCoa value is also
            // sent with the pass ID to CoaService on a new thread, and the reply or error is only
            // logged.
            if (getPreferredCOA() != null) {
                gESharedPref.edit()
                    .putString("USER_PREFERRED_COA", getPreferredCOA().toString())
                    .apply();
                new Thread(() -> new CoaService(
                        getApplicationContext())
                        .setPreferredCOA(getPassId(), getPreferredCOA().getCoa(), response -> Log.d(TAG, "onCreate: " + response), error -> Log.e(TAG, error))).start();
            }
        }
    }
    public void displayLoading() {
        loadingFragment = new LoadingFragment();
        Bundle loadingBundle = new Bundle();
        loadingBundle.putString("title", getString(R.string.retrieving_personalized_coa));
        loadingFragment.setArguments(loadingBundle);
        loadingFragment.show(getSupportFragmentManager(), TAG);
    }

    public void getCOAList() {
        // Fetches the COA list for the pass ID off the main thread. On success the UI work is
        // posted back with runOnUiThread: the dialog closes, the list is stored through
        // setClassOfAdmissions, and the selection screen shows with the proceed button.
        new Thread(() -> new CoaService(getApplicationContext()).getCOAs(getPassId(), response -> runOnUiThread(() -> {
                    loadingFragment.dismiss();
                    setClassOfAdmissions(response);
                    activeFragment = ActiveFragment.SELECT_COA;
                    navigationService.navigate(R.id.navigate_to_coa_selection);
                    proceedButton.setVisibility(View.VISIBLE);
                    yesNoSection.setVisibility(View.GONE);
                }), error -> {
                    Log.e(TAG, error);
                    loadingFragment.setCOAErrorView();
                })).start();
    }


    /**
     * Plain accessors for the answers held on this activity; saveProfile trims the names when it
     * stores them.
     */
    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setUSC(boolean USC) {
        isUSC = USC;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getSurname() {
        return surname;
    }

    public boolean isUSC() {
        return isUSC;
    }
}
