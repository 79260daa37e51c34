package gov.welsarix.cbp.pspd.gem;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;

import gov.welsarix.cbp.pspd.gem.data.GeDatabase;
import gov.welsarix.cbp.pspd.gem.data.entity.Terminal;
import gov.welsarix.cbp.pspd.gem.models.ActiveFragment;
import gov.welsarix.cbp.pspd.gem.models.ProgressStep;
import gov.welsarix.cbp.pspd.gem.services.TerminalService;
import gov.welsarix.cbp.pspd.gem.services.VersionChecker;
import gov.welsarix.cbp.pspd.gem.settings.DisclaimerActivity;
import gov.welsarix.cbp.pspd.gem.util.ModalService;
import gov.welsarix.cbp.pspd.gem.util.ProgressBarAnimation;
import gov.welsarix.cbp.pspd.gem.util.UtilityFunctions;
import gov.welsarix.cbp.pspd.gem.views.ContrailAnimation;

public class InitializationActivity extends AppCompatActivity {

    private static final String TAG = InitializationActivity.class.getSimpleName();

    private TextView loadingTextView;

    private ProgressBar progressBar;

    private ProgressStep progressStep = ProgressStep.INITIALIZING;

    private int tryCounterUpdate = 0;
    private int tryCounterPorts = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The splash screen has to be installed before super.onCreate so that the splash theme is
        // applied before the layout is inflated.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initialization);

        progressBar = findViewById(R.id.determinateBar);
        loadingTextView = findViewById(R.id.loading_text);

        refreshProgress();

        ContrailAnimation contrail = findViewById(R.id.contrail);
        contrail.init();

        // Starts the chain version check → checkIfAppUpdated → retrievePortList off the main
        // thread. Each step calls refreshProgress, which sleeps the calling thread for 500 ms.
        new Thread(this::checkForAvailableUpdate).start();
    }


    public void checkForAvailableUpdate() {
        // Once the version has been checked, this skips the server call and goes straight to
        // checkIfAppUpdated. Progress is set to 50 but not redrawn here; checkIfAppUpdated redraws
        // at 75.
        if (Constants.hasCheckedForExpiredApp) {
            // The app version was already checked, so don't check it again.
            Log.d(TAG, "Version check: GE Mobile is up to date");
            progressStep = ProgressStep.VERSION_CHECK_DONE;
            checkIfAppUpdated();
        } else {
            VersionChecker service = new VersionChecker(getApplicationContext());
            service.getAppVersionFromServer(versionStatus -> {
                Log.d(TAG, "Done getting app version from server");
                switch (versionStatus) {
                    // EXPIRED stops the chain at its dialog. For NEW_VERSION_AVAILABLE the dialog's
                    // No goes on through retry(), which finds the version already checked.
                    case EXPIRED:
                        Log.d(TAG, "Version check: EXPIRED");
                        runOnUiThread(() -> ModalService.displayVersionUpdateAlert(InitializationActivity.this));
                        break;
                    case NEW_VERSION_AVAILABLE:
                        Log.d(TAG, "Version check: NEW VERSION AVAILABLE");
                        runOnUiThread(() -> ModalService.showAppUpdateDialog(InitializationActivity.this));
                        break;
                    default:
                        Log.d(TAG, "Version check: GE Mobile is up to date");
                        progressStep = ProgressStep.VERSION_CHECK_DONE;
                        refreshProgress();
                        checkIfAppUpdated();
                }
            }, error -> {
                Log.e(TAG, "Could not check app version: " + error);
                // The counter lives as long as this activity and is not reset by retry(), so
                // failures add up across retries.
                tryCounterUpdate++;
                // In non-prod builds the fourth failure (counter 4 > 3) stops retrying. Production
                // builds show the retry alert every time.
                if (Constants.FEATURE_FLAG_NON_PROD && tryCounterUpdate > 3) {
                    Log.w(TAG, "Version check: Failed but bypassed");
                    // This jumps straight to 100 %, so refreshProgress navigates away without
                    // running checkIfAppUpdated or fetching ports.
                    progressStep = ProgressStep.FETCH_PORT_LIST_DONE;
                    refreshProgress();
                } else {
                    runOnUiThread(() -> {
                        ModalService.displayBasicAlert(InitializationActivity.this,
                                R.string.error,
                                R.string.could_not_check_app_version,
                                R.string.retry,
                                this::retry);
                    });
                }
            });
        }
    }


    /**
     * A fresh worker thread runs the version check again. It is used as the alert's retry action.
     */
    public void retry() {
        new Thread(this::checkForAvailableUpdate).start();
    }


    /**
     * A fresh worker thread runs only the port fetch, without repeating the version check.
     */
    public void retryPorts() {
        new Thread(this::retrievePortList).start();
    }


    /**
     * Update the progress bar and related views based on the current progressStep.
     */
    private void refreshProgress() {
        int progress;
        int stringId = R.string.verifying_app_version;
        switch (progressStep) {
            case VERSION_CHECK_DONE:
                progress = 50;
                break;
            case UPDATE_APP_CHECK_DONE:
                progress = 75;
                stringId = R.string.fetching_port_information;
                break;
            case FETCH_PORT_LIST_DONE:
                progress = 100;
                stringId = R.string.finishing_up;
                break;
            case INITIALIZING:
            default:
                progress = 25;
        }

        Log.d(TAG, "Updating progress bar to: " + progress);
        // The runOnUiThread lambda needs effectively final copies of the switch results.
        int finalStringId = stringId;
        int finalProgress = progress;
        runOnUiThread(() -> {
            // Update the loading text based on progressStep
            loadingTextView.setText(getResources().getString(finalStringId));

            // Update the progress bar based on progressStep and animate it
            ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, finalProgress);
            anim.setDuration(500); // Animation duration in milliseconds
            progressBar.startAnimation(anim);
        });

        // Thread.sleep to allow animation to actually start
        // since runOnUiThread returns immediately.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            Log.d(TAG, "Thread.sleep threw an exception: " + e);
        }

        // Only the final step navigates away. Checks run in order: onboarding, profile setup,
        // security disclaimer, then main. Each branch calls finish() so back does not return here.
        if (progress == 100) {
            if (!hasShownOnboarding()) {
                Intent intent = new Intent(this, OnboardingActivity.class);
                startActivity(intent);
                finish();
            } else if (showProfileSetup()) {
                Intent intent = new Intent(this, SingleFragmentActivity.class);
                intent.putExtra("DISPLAY_SINGLE_FRAGMENT", ActiveFragment.NEW_PROFILE);
                startActivity(intent);
                finish();
            } else if (!hasShownSecurityDisclaimer()) {
                    Intent intent = new Intent(this, DisclaimerActivity.class);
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


    /**
     * Checks if the user is returning to a newly updated version of the app after an update.
     */
    private void checkIfAppUpdated() {
        SharedPreferences sharedPreferences = getApplicationContext().
                getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE);

        // A value of -1 means no version has been stored yet, which is treated as a first run
        // below.
        int versionOfLastRun = sharedPreferences.getInt("VERSION_OF_LAST_RUN", -1);

        Log.d(TAG, "Version of last run: " + versionOfLastRun);


        SharedPreferences.Editor sharedPrefEditor = sharedPreferences.edit();
        if (sharedPrefEditor != null) {
            boolean isNewUser = versionOfLastRun == -1;
            sharedPrefEditor.putBoolean("IS_NEW_USER", isNewUser);

            // checkIsMinorVersion reads LAST_VERSION_NAME directly from the preferences. It still
            // sees the previous run's name because the new name is only written when apply() runs
            // below.
            if (!checkIsMinorVersion()) {
                // on a major or minor update (but not for a bug fix)
                // the announcement is shown to the user again
                sharedPrefEditor.putBoolean("HAS_SHOWN_ANNOUNCEMENT", false);
            }

            // And now that this is done, update the saved version to the current version
            sharedPrefEditor.putInt("VERSION_OF_LAST_RUN", 64);
            // This must match the literal in checkIsMinorVersion. If they differ, every launch
            // counts as a major or minor change and resets HAS_SHOWN_ANNOUNCEMENT.
            sharedPrefEditor.putString("LAST_VERSION_NAME", "1.3.0");
            sharedPrefEditor.apply();
        }

        Log.d(TAG, "Done checking if app updated");
        progressStep = ProgressStep.UPDATE_APP_CHECK_DONE;
        refreshProgress();

        // The port fetch runs on the same thread that ran this check.
        retrievePortList();
    }


    /**
     * Fetch the list of ports from the server and store them in the database.
     */
    private void retrievePortList() {
        TerminalService terminalService = new TerminalService(getApplicationContext());
        terminalService.getTerminalList(
                ports -> {
                    Log.d(TAG, "Done retrieving port list from server");
                    GeDatabase.getInstance(getApplicationContext()).
                            refreshPortList(ports.toArray(new Terminal[0]));
                    progressStep = ProgressStep.FETCH_PORT_LIST_DONE;
                    refreshProgress();
                },
                error -> {
                    // This counts separately from tryCounterUpdate and follows the same rule:
                    // non-prod bypasses on the fourth failure, otherwise the alert offers
                    // retryPorts.
                    tryCounterPorts++;
                    if (Constants.FEATURE_FLAG_NON_PROD && tryCounterPorts > 3) {
                        Log.w(TAG, "Ports check: Failed but bypassed");
                        progressStep = ProgressStep.FETCH_PORT_LIST_DONE;
                        refreshProgress();
                    } else {
                        Log.e(TAG, "Could not retrieve port list from server: " + error);
                        runOnUiThread(() -> {
                            ModalService.displayBasicAlert(InitializationActivity.this,
                                    R.string.error,
                                    R.string.could_not_retrieve_port_list,
                                    R.string.retry,
                                    this::retryPorts);
                        });
                    }
                });
    }


    /**
     * @return whether the user has viewed the onboarding flow as of this code release.
     */
    private boolean hasShownOnboarding() {
        return getApplicationContext().
                getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE).
                getBoolean("HAS_SHOWN_ONBOARDING", false);
    }


    /**
     * @return whether the user has viewed the security disclaimer
     */
    private boolean hasShownSecurityDisclaimer() {
        return getApplicationContext().
                getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE).
                getBoolean("HAS_SHOWN_SECURITY_NOTICE", false);
    }


    /**
     * Checks whether the profile setup page should be displayed.
     *
     * @return true if there is no profile and the profile page has not been shown yet, false otherwise.
     */
    private boolean showProfileSetup() {
        SharedPreferences geSecretSharedPref = UtilityFunctions.getGESecretSharedPref(getApplicationContext());
        // If the secret preferences cannot be obtained, profile setup is skipped.
        if (geSecretSharedPref != null) {
            boolean hasProfile = geSecretSharedPref.getBoolean("HAS_PROFILE", false);
            boolean hasShownProfile = geSecretSharedPref.getBoolean("HAS_SHOWN_PROFILE", false);
            return !hasProfile && !hasShownProfile;
        }
        return false;
    }


    /**
     * Determines if updating to just a minor version or bug-fix since the last time this code ran.
     * Announcements are only shown again when the major or minor version changes.
     *
     * @return whether or not the update is bug fixes only
     */
    public boolean checkIsMinorVersion() {
        String lastVersionName = this.getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE)
                .getString("LAST_VERSION_NAME", "");

        if (lastVersionName.isEmpty()) {
            // true if never before run
            return true;
        } else {
            // Only the first two parts are compared. For example, "1.3.2" against "1.3.0" gives
            // true (bug fix only), while "1.2.5" against "1.3.0" gives false. The stored name
            // needs at least two dot-separated parts, or index [1] throws.
            String[] lastVersionSplit    = lastVersionName.split("\\.");
            String[] currentVersionSplit = "1.3.0".split("\\.");

            return lastVersionSplit[0].equals(currentVersionSplit[0]) &&
                    lastVersionSplit[1].equals(currentVersionSplit[1]);
        }
    }
}
