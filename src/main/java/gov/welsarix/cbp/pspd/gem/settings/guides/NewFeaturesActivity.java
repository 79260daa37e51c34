/*
 * Shows what is new in this release. When launched with the boolean "show button" extra, it also
 * asks the user to allow notifications through yes and no buttons. Answers go to the
 * "geSharedPrefs" preferences: either answer sets DO_NOT_ASK_FOR_SURVEY, and
 * ALLOWS_SURVEY_NOTIFICATIONS becomes true only once the permission is granted. yesClicked, the
 * permission launcher, onResume and showNeedPermissionsDialog hand control to each other until the
 * user grants or says no. explanationShown and wentToSettings decide which path runs next.
 */
package gov.welsarix.cbp.pspd.gem.settings.guides;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.fragments.ReleaseNotesSheet;
import gov.welsarix.cbp.pspd.gem.util.ModalService;

public class NewFeaturesActivity extends AppCompatActivity {

    /**
     * Formatted into the whats_new_version string to build the toolbar title.
     */
    final String VERSION_NUMBER = "1.3";

    /**
     * Set only just before the app details settings screen opens on older Android. Once set, every
     * later onResume rechecks the permission.
     */
    boolean wentToSettings = false;

    /** Set once the explanation dialog has shown, so its Yes goes on to the request. */
    private boolean explanationShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_features);
        setupToolbar();
        Intent intent = getIntent();
        // A missing extra counts as false, which is how the user guides menu opens this screen:
        // content only, no buttons.
        boolean needsYesNo = intent.getBooleanExtra("show button", false);

        if (needsYesNo) {
            // In prompting mode the up arrow becomes a close icon tinted with the primary color.
            // Tapping it still runs onSupportNavigateUp.
            Drawable exitIcon = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.ic_close, getTheme());
            ((Toolbar) findViewById(R.id.toolbar)).setNavigationIcon(exitIcon);
            ((Toolbar) findViewById(R.id.toolbar)).getNavigationIcon().setTint(getColor(R.color.colorPrimary));

            LinearLayout buttonLayout = findViewById(R.id.action_buttons);
            Button allownotifications = findViewById(R.id.action_button);
            buttonLayout.setVisibility(View.VISIBLE);
            allownotifications.setOnClickListener((v) -> yesClicked());

            Button notifynever = findViewById(R.id.secondary_button);
            notifynever.setVisibility(View.VISIBLE);
            notifynever.setOnClickListener((v) -> noClicked());
        }

        // Written on every creation, whatever the mode and before any button is tapped. Merely
        // showing the screen therefore marks the announcement as seen.
        SharedPreferences.Editor preferences =
                getSharedPreferences("geSharedPrefs", MODE_PRIVATE).edit();
        if (preferences != null) {
            preferences.putBoolean("HAS_SHOWN_ANNOUNCEMENT", true);
            preferences.apply();
        }

        Button releaseNotesButton = findViewById(R.id.release_notes);
        // A new sheet is built on each tap and shown under the "ModalBottomSheet" tag.
        releaseNotesButton.setOnClickListener(v -> {
            ReleaseNotesSheet sheet = new ReleaseNotesSheet();
            sheet.show(getSupportFragmentManager(), "ModalBottomSheet");
        });
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setTouchscreenBlocksFocus(false);
        toolbar.setTitle(getString(R.string.whats_new_version,
                VERSION_NUMBER));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * If the permission is already held, records consent and closes. Otherwise state picks the
     * path. After an earlier denial the system reports a rationale while explanationShown is still
     * false, so the explanation dialog opens. Its Yes calls back in here with explanationShown now
     * true, so the request goes ahead. On Android 13 and later the runtime request is launched.
     * Below that, the app details settings screen opens and onResume checks the result on return.
     */
    public void yesClicked() {
        SharedPreferences preferences = getApplicationContext()
                .getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE);
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED) {
            if (preferences != null) {
                preferences.edit().putBoolean("DO_NOT_ASK_FOR_SURVEY", true).apply();
                preferences.edit().putBoolean("ALLOWS_SURVEY_NOTIFICATIONS",
                        true).apply();
            }
            finish();
        } else {
            String permission = Manifest.permission.POST_NOTIFICATIONS;
            // True after an earlier denial that did not turn off further asking, so the dialog
            // explains the request once before trying again.
            if (!explanationShown && ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                showNeedPermissionsDialog();
            } else {
                // TIRAMISU is API level 33, where POST_NOTIFICATIONS became a runtime permission
                // that can be requested with a system dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestPermissionLauncher.launch(permission);
                } else {
                    // Go to settings, try to prompt.
                    wentToSettings = true;
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Records a refusal (no further survey prompt, notifications not allowed), then closes
     * whatever the permission state.
     */
    public void noClicked() {
        SharedPreferences preferences = getApplicationContext()
                .getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE);
        if (preferences != null) {
            preferences.edit().putBoolean("DO_NOT_ASK_FOR_SURVEY", true).apply();
            preferences.edit().putBoolean("ALLOWS_SURVEY_NOTIFICATIONS", false).apply();
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A granted permission is recorded like a Yes and closes the screen. Otherwise the
        // explanation dialog reopens, so coming back from settings without granting asks again.
        if (wentToSettings) {
            SharedPreferences preferences = getApplicationContext()
                    .getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE);
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED) {
                if (preferences != null) {
                    preferences.edit().putBoolean("DO_NOT_ASK_FOR_SURVEY", true).apply();
                    preferences.edit().putBoolean("ALLOWS_SURVEY_NOTIFICATIONS",
                            true).apply();
                }
                finish();
            } else {
                showNeedPermissionsDialog();
            }
        }
    }

    /**
     * "Yes" runs the yesClicked flow again, past the explanation; "no" records a refusal and closes.
     */
    private void showNeedPermissionsDialog() {
        explanationShown = true;
        ModalService.displayPositiveNegativeAlert(this,
                R.string.notification_permission_required,
                R.string.notification_permission_required_message,
                R.string.yes_allow_notifications,
                R.string.no_don_t_ask_again,
                this::yesClicked,
                this::noClicked);
    }

    /**
     * Registered in a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires. A grant records consent and closes; a denial reopens the
     * explanation dialog. The user is asked until they grant or choose no.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    isGranted -> {
                        if (isGranted) {
                            SharedPreferences preferences = getApplicationContext()
                                    .getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE);
                            if (preferences != null) {
                                preferences.edit().putBoolean("DO_NOT_ASK_FOR_SURVEY",
                                        true).apply();
                                preferences.edit().putBoolean("ALLOWS_SURVEY_NOTIFICATIONS",
                                        true).apply();
                            }
                            finish();
                        } else {
                            showNeedPermissionsDialog();
                        }
                    });
}
