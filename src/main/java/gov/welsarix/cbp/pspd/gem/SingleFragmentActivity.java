/*
 * Hosts one of three screens, chosen by the ActiveFragment extra DISPLAY_SINGLE_FRAGMENT: pass ID
 * entry, preferred class-of-admission selection, or the new-profile prompt used during onboarding.
 * A shared proceed button reads activeFragment at click time. It then saves the value held in
 * BaseProfileActivity (the pass ID or the preferred COA) to the store from
 * UtilityFunctions.getGESecretSharedPref, or starts CreateProfileActivity. For SELECT_COA, the
 * selection fragment is added only after CoaService returns the list on a background thread, while
 * a LoadingFragment dialog is shown. In the new-profile case, both Skip and a successful profile
 * creation lead to the notification prompt, the disclaimer or the main screen, checked in that
 * order.
 */
package gov.welsarix.cbp.pspd.gem;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import gov.welsarix.cbp.pspd.gem.activities.CreateProfileActivity;
import gov.welsarix.cbp.pspd.gem.fragments.LoadingFragment;
import gov.welsarix.cbp.pspd.gem.fragments.NewProfileFragment;
import gov.welsarix.cbp.pspd.gem.fragments.PassIdFragment;
import gov.welsarix.cbp.pspd.gem.fragments.SelectPreferredCOAFragment;
import gov.welsarix.cbp.pspd.gem.models.ActiveFragment;
import gov.welsarix.cbp.pspd.gem.models.ClassOfAdmission;
import gov.welsarix.cbp.pspd.gem.services.CoaService;
import gov.welsarix.cbp.pspd.gem.settings.DisclaimerActivity;
import gov.welsarix.cbp.pspd.gem.util.BaseProfileActivity;
import gov.welsarix.cbp.pspd.gem.util.UtilityFunctions;

public class SingleFragmentActivity extends BaseProfileActivity {

    private static final String TAG = SingleFragmentActivity.class.getSimpleName();

    /**
     * Set from the intent extra, and changed again when the COA list loads. It picks both the
     * fragment that is added and what the proceed button does.
     */
    ActiveFragment activeFragment;

    LoadingFragment loadingFragment;

    NewProfileFragment newProfileFragment;

    PassIdFragment passIdFragment;

    SelectPreferredCOAFragment selectPreferredCOAFragment;

    Button skipButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);

        // proceedButton and toolbar are inherited from BaseProfileActivity and are assigned here.
        proceedButton = findViewById(R.id.action_button);

        initToolbar();

        SharedPreferences geSecretSharedPref = UtilityFunctions.getGESecretSharedPref(getApplicationContext());

        // When the store is null, the saved values are not loaded and the proceed button gets no
        // click listener.
        if (geSecretSharedPref != null) {
            // Loads the saved pass ID first, or an empty string if there is none, so the fragments
            // and the CoaService calls can read it through getPassId.
            setPassId(geSecretSharedPref.getString("USER_PASS_ID", ""));
            String prefCoaJson = geSecretSharedPref.getString("USER_PREFERRED_COA", "");
            // An empty string means no COA has been saved, so no preferred COA is set.
            if (!prefCoaJson.isEmpty()) {
                setPreferredCOA(new Gson().fromJson(prefCoaJson, ClassOfAdmission.class));
            }

            proceedButton.setOnClickListener(v -> {
                switch (activeFragment) {
                    case SELECT_COA:
                        // With no COA chosen, the activity finishes without setting a result, so
                        // the caller receives the default RESULT_CANCELED.
                        if (getPreferredCOA() != null) {
                            geSecretSharedPref.edit().putString("USER_PREFERRED_COA", getPreferredCOA().toString()).apply();
                            // The choice is already saved locally at this point. The server call
                            // runs on its own thread, and both its success and error callbacks
                            // finish with RESULT_OK.
                            new Thread(() -> new CoaService(this.getApplicationContext())
                                    .setPreferredCOA(
                                    getPassId(),
                                    this.getPreferredCOA().getCoa(),
                                    s -> {
                                        Log.d(TAG, "onCreate: " + s);
                                        setResult(RESULT_OK);
                                        finish();
                                    },
                                    s -> {
                                        Log.e(TAG, s);
                                        setResult(RESULT_OK);
                                        finish();
                                    } )
                            ).start();
                        } else {
                            finish();
                        }
                        break;
                    case PASS_ID:
                        geSecretSharedPref.edit().putString("USER_PASS_ID", getPassId()).apply();
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case NEW_PROFILE:
                        Intent intent = new Intent(this, CreateProfileActivity.class);
                        // Request code 30 is the value onActivityResult checks for to recognise
                        // the return from CreateProfileActivity.
                        startActivityForResult(intent, 30);
                        break;
                    default:
                        finish();
                        break;
                }
            });
        }

        // The click listener above reads this field only when clicked, so assigning it after the
        // listener is set still works.
        activeFragment = (ActiveFragment) getIntent().getSerializableExtra("DISPLAY_SINGLE_FRAGMENT");

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (activeFragment == ActiveFragment.PASS_ID) {
            // display passId fragment
            passIdFragment = new PassIdFragment();
            transaction.add(R.id.fragment_container, passIdFragment);
            transaction.commit();
        } else if (activeFragment == ActiveFragment.SELECT_COA) {
            // The loading dialog appears first. The selection fragment is added later, in
            // getCOAList's success callback.
            displayLoading();
            getCOAList();
        } else if (activeFragment == ActiveFragment.NEW_PROFILE) {
            // The Skip button is made visible only for the new-profile screen.
            skipButton = findViewById(R.id.skip_button);
            skipButton.setVisibility(View.VISIBLE);
            // Skipping still marks the profile screen as shown, so showProfileSetup returns false
            // on later launches.
            skipButton.setOnClickListener(view -> {
                SharedPreferences sharedPref = UtilityFunctions.getGESecretSharedPref(getApplicationContext());
                if (sharedPref != null) {
                    SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
                    // store indication that we've shown the profile
                    sharedPrefEditor.putBoolean("HAS_SHOWN_PROFILE", true);
                    sharedPrefEditor.apply();
                }

                // Unanswered notification prompt goes first, then an unseen security disclaimer,
                // and otherwise the main screen.
                if (!hasShownNotifications()) {
                    Intent intent = new Intent(SingleFragmentActivity.this, OnboardingFeedbackActivity.class);
                    intent.putExtra("FROM_ONBOARDING", true);
                    startActivity(intent);
                    finish();
                } else if (!hasShownSecurityDisclaimer()) {
                    Intent intent = new Intent(SingleFragmentActivity.this, DisclaimerActivity.class);
                    intent.putExtra("FROM_ONBOARDING", true);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            // In this case the proceed button starts profile creation, so its label is changed to
            // match.
            proceedButton.setText(R.string.create_profile);
            newProfileFragment = new NewProfileFragment();
            transaction.add(R.id.fragment_container, newProfileFragment);
            transaction.commit();
        }
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void displayLoading() {
        loadingFragment = new LoadingFragment();
        Bundle bundle = new Bundle();
        // The loading dialog receives its title through the arguments bundle under the key
        // "title".
        bundle.putString("title", getString(R.string.retrieving_personalized_coa));
        loadingFragment.setArguments(bundle);
        loadingFragment.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's Up arrow acts the same as the Back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * @return whether the user has seen the security notice
     */
    private boolean hasShownSecurityDisclaimer() {
        return getApplicationContext().
                getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE).
                getBoolean("HAS_SHOWN_SECURITY_NOTICE", false);
    }

    /**
     * @return whether the user has already answered the notification prompt.
     */
    private boolean hasShownNotifications() {
        // Both choices in OnboardingFeedbackActivity set this to true, so it means the prompt was
        // answered, whichever way.
        return getApplicationContext().
                getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE).
                getBoolean("DO_NOT_ASK_FOR_SURVEY", false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // HAS_SHOWN_PROFILE is written whatever the result code. Navigation happens only on
        // RESULT_OK; any other result leaves the user on this screen.
        if (requestCode == 30) {
            SharedPreferences sharedPref = UtilityFunctions.getGESecretSharedPref(getApplicationContext());
            if (sharedPref != null) {
                SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
                // store indication that we've shown the profile
                sharedPrefEditor.putBoolean("HAS_SHOWN_PROFILE", true);
                sharedPrefEditor.apply();
            }
            if (resultCode == RESULT_OK) {
                if (!hasShownNotifications()) {
                    Intent intent = new Intent(SingleFragmentActivity.this, OnboardingFeedbackActivity.class);
                    intent.putExtra("FROM_ONBOARDING", true);
                    startActivity(intent);
                    finish();
                } else if (!hasShownSecurityDisclaimer()) {
                    Intent intent = new Intent(SingleFragmentActivity.this, DisclaimerActivity.class);
                    intent.putExtra("FROM_ONBOARDING", true);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    public void getCOAList() {
        // The transaction is started here and committed in the success callback, which runs on the
        // UI thread through runOnUiThread.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        new Thread(() -> new CoaService(this.getApplicationContext()).getCOAs(
                getPassId(),
                coaList -> runOnUiThread(() -> {
                    loadingFragment.dismiss();
                    setClassOfAdmissions(coaList);
                    // Switching activeFragment here makes the proceed button handle the selection
                    // as SELECT_COA.
                    activeFragment = ActiveFragment.SELECT_COA;
                    selectPreferredCOAFragment = new SelectPreferredCOAFragment();
                    transaction.add(R.id.fragment_container, selectPreferredCOAFragment);
                    transaction.commit();
                }),
                s -> {
                    Log.e(TAG, s);
                    // On failure, the loading dialog switches to its error view and no selection
                    // fragment is added.
                    loadingFragment.setCOAErrorView();
                } )
        ).start();
    }
}
