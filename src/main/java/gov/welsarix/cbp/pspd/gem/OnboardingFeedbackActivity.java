/*
 * Asks during onboarding whether the user wants survey notifications, and obtains the
 * POST_NOTIFICATIONS permission if they agree. Yes runs yesClicked, which does one of four things:
 * it records consent and moves on, shows the explanation dialog, launches the system permission
 * request, or, on releases before TIRAMISU, opens this app's settings page and relies on onResume
 * to check the permission on return. Each of the four places that moves on to DisclaimerActivity
 * first writes DO_NOT_ASK_FOR_SURVEY and ALLOWS_SURVEY_NOTIFICATIONS to geSharedPrefs. The
 * explanationShown and wentToSettings flags carry state between yesClicked, the dialog and
 * onResume.
 */
package gov.welsarix.cbp.pspd.gem;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import gov.welsarix.cbp.pspd.gem.settings.DisclaimerActivity;
import gov.welsarix.cbp.pspd.gem.util.ModalService;

public class OnboardingFeedbackActivity extends AppCompatActivity {

    /**
     * Set only when the settings page is opened. It is never cleared, so every resume after that
     * re-checks the permission, while the first resume after onCreate does nothing.
     */
    boolean wentToSettings = false;

    /** Set once the explanation dialog has shown, so its Yes goes on to the request. */
    private boolean explanationShown = false;

    /**
     * registerForActivityResult has to run before the activity reaches STARTED, which is why the
     * launcher is created in a field initializer. Granted records consent and continues. Denied
     * shows the explanation dialog, and its Yes reaches yesClicked again.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    // The app can post notifications.
                    SharedPreferences sharedPreferences = getApplicationContext().
                            getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE);
                    if (sharedPreferences != null) {
                        // Each key gets its own edit and apply, so each write is applied on its
                        // own.
                        sharedPreferences.edit().putBoolean("DO_NOT_ASK_FOR_SURVEY", true).apply();
                        sharedPreferences.edit().putBoolean("ALLOWS_SURVEY_NOTIFICATIONS", true).apply();
                    }
                    Intent intent = new Intent(OnboardingFeedbackActivity.this, DisclaimerActivity.class);
                    intent.putExtra("FROM_ONBOARDING", true);
                    startActivity(intent);
                    finish();
                } else {
                    // The dialog's No goes to noClicked, which records the refusal and continues
                    // to the disclaimer.
                    showNeedPermissionsDialog();
                }
            });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_feedback);

        Button noButton = findViewById(R.id.no_button);
        Button yesButton = findViewById(R.id.yes_Button);

        noButton.setOnClickListener(v -> {
            noClicked();
        });

        yesButton.setOnClickListener(v -> {
            yesClicked();
        });
    }

    public void yesClicked() {
        SharedPreferences sharedPreferences = getApplicationContext().
                getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE);

        // Already granted: the prompt is marked answered with notifications allowed, and no
        // request is made.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            // permission is already granted, so don't ask again
            if (sharedPreferences != null) {
                sharedPreferences.edit().putBoolean("DO_NOT_ASK_FOR_SURVEY", true).apply();
                sharedPreferences.edit().putBoolean("ALLOWS_SURVEY_NOTIFICATIONS", true).apply();
            }
            Intent intent = new Intent(OnboardingFeedbackActivity.this, DisclaimerActivity.class);
            intent.putExtra("FROM_ONBOARDING", true);
            startActivity(intent);
            finish();
        } else if (!explanationShown && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
            // the user denied the permission before, so show our own explanation once
            showNeedPermissionsDialog();
        } else {
            // go ahead and ask for permissions
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The result arrives in the requestPermissionLauncher callback, not here.
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            } else {
                // we're on an older OS, just go to settings
                wentToSettings = true;
                // The "package" URI with this package name makes the settings screen open on this
                // app's own details page.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }
    }

    /**
     * Records the refusal. DO_NOT_ASK_FOR_SURVEY set to true marks the prompt as answered, and
     * SingleFragmentActivity reads that to skip this screen later.
     */
    public void noClicked() {
        SharedPreferences sharedPreferences = getApplicationContext().
                getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE);

        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean("DO_NOT_ASK_FOR_SURVEY", true).apply();
            sharedPreferences.edit().putBoolean("ALLOWS_SURVEY_NOTIFICATIONS", false).apply();
        }
        Intent intent = new Intent(OnboardingFeedbackActivity.this, DisclaimerActivity.class);
        intent.putExtra("FROM_ONBOARDING", true);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on return from the settings page. If the permission is granted, it follows the same
        // path as the other grant cases. Otherwise the dialog shows again: its Yes runs
        // yesClicked, and its No ends in noClicked.
        if (wentToSettings) {
            SharedPreferences sharedPreferences = getApplicationContext().
                    getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE);

            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                // user managed to manually enable
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putBoolean("DO_NOT_ASK_FOR_SURVEY", true).apply();
                    sharedPreferences.edit().putBoolean("ALLOWS_SURVEY_NOTIFICATIONS", true).apply();
                }
                Intent intent = new Intent(OnboardingFeedbackActivity.this, DisclaimerActivity.class);
                intent.putExtra("FROM_ONBOARDING", true);
                startActivity(intent);
                finish();
            } else {
                showNeedPermissionsDialog();
            }
        }
    }

    private void showNeedPermissionsDialog() {
        // Setting this before the dialog appears makes its Yes skip the rationale branch in
        // yesClicked, so Yes requests the permission instead of reopening this same dialog.
        explanationShown = true;
        ModalService.displayPositiveNegativeAlert(this,
                R.string.notification_permission_required,
                R.string.notification_permission_required_message,
                R.string.yes_allow_notifications,
                R.string.no_don_t_ask_again,
                this::yesClicked,
                this::noClicked);
    }

}
