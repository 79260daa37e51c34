/*
 * Screen that lets the user opt in to survey notifications, keeping the
 * ALLOWS_SURVEY_NOTIFICATIONS preference and the switch in step with the system's notification
 * setting. Turning the switch on stores the choice only when the system already allows
 * notifications; otherwise it opens a permission dialog. That dialog's Yes goes to yesClicked,
 * which stores the choice, re-explains, requests the runtime permission, or sends the user to the
 * app's system settings. Its No clears both the choice and the switch. The wentToSettings flag
 * ties a trip to system settings to onResume, which reads the system state on return and
 * overwrites the preference and the switch to match. In non-production builds, a test row
 * schedules a survey invite a few seconds ahead and plays a check-mark animation.
 */
package gov.welsarix.cbp.pspd.gem.settings;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import gov.welsarix.cbp.pspd.gem.Constants;
import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.services.NotificationService;
import gov.welsarix.cbp.pspd.gem.util.ModalService;

import java.util.Calendar;

public class NotificationsActivity extends AppCompatActivity {
    NotificationManager manager;
    SharedPreferences sharedPreferences;
    SwitchCompat surveyNotifications;
    ImageView done;

    /**
     * Set just before opening the app's system settings page, so that the next onResume syncs from
     * the system and then clears it.
     */
    private boolean wentToSettings = false;

    /** Set once the explanation dialog has shown, so its Yes goes on to the request. */
    private boolean explanationShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        // The test tools are shown only in non-production builds.
        if (Constants.FEATURE_FLAG_NON_PROD) {
            findViewById(R.id.developer_notification_section).setVisibility(View.VISIBLE);
        }
        setupToolbar();
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        sharedPreferences = getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE);
        boolean allowsNotifications = sharedPreferences.getBoolean("ALLOWS_SURVEY_NOTIFICATIONS", false);

        surveyNotifications = findViewById(R.id.switch_survey_notifications);
        // The switch starts on only when both the system and the stored preference allow
        // notifications; if either is off, the switch starts off.
        surveyNotifications.setChecked(manager.areNotificationsEnabled() && allowsNotifications);
        surveyNotifications.setOnCheckedChangeListener(
                (buttonView, isChecked) -> handleSurveyNotificationToggled(isChecked)
        );

        done = findViewById(R.id.done);

        ConstraintLayout scheduleSurvey = findViewById(R.id.test_schedule_survey);
        scheduleSurvey.setOnClickListener(v -> {
            NotificationService notificationService = NotificationService.getInstance(getApplicationContext());
            // The test notification is scheduled only when both the preference and the system
            // allow notifications; otherwise the tap does nothing.
            if (sharedPreferences.getBoolean("ALLOWS_SURVEY_NOTIFICATIONS", false) && manager.areNotificationsEnabled()) {
                this.animateCheck();
                Calendar calendar = Calendar.getInstance();
                // Five seconds from now, so the invite arrives shortly after the tap.
                calendar.add(Calendar.SECOND, 5);
                notificationService.scheduleNotification(NotificationService.NotificationType.SURVEY_INVITE, calendar, "IAD");
            }
        });

        final LinearLayout linkItem = findViewById(R.id.link_item);
        linkItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the trip so that onResume re-reads the system setting when the user comes
                // back.
                wentToSettings = true;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
    }

    /**
     * CountDownTimer serves as a one-shot delay: onTick does nothing and onFinish runs after 250
     * ms, so the check animation starts a quarter second after the tap.
     */
    private void animateCheck() {
        new CountDownTimer(250, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Drawable d = done.getDrawable();
                // The check drawable may be either the compat or the platform animated vector
                // type, and each type needs its own callback class.
                if (d instanceof AnimatedVectorDrawableCompat) {
                    AnimatedVectorDrawableCompat avd = (AnimatedVectorDrawableCompat) d;
                    avd.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                        @Override
                        public void onAnimationEnd(Drawable drawable) {
                            super.onAnimationEnd(drawable);
                            // Pause the final animation frame: holds it for 500 ms, without
                            // blocking the main thread, then stops the animation.
                            done.postDelayed(avd::stop, 500);
                        }
                    });
                    avd.start();
                }
                else {
                    AnimatedVectorDrawable avd = (AnimatedVectorDrawable) d;
                    avd.registerAnimationCallback(new Animatable2.AnimationCallback() {
                        @Override
                        public void onAnimationEnd(Drawable drawable) {
                            super.onAnimationEnd(drawable);
                            // Pause the final animation frame: the platform path holds for
                            // 2000 ms, without blocking the main thread, and then resets to the
                            // first frame instead of stopping.
                            done.postDelayed(avd::reset, 2000);
                        }
                    });
                    avd.start();
                }

            }
        }.start();
    }

    /**
     * Turning the switch on stores true only if the system already allows notifications; otherwise
     * the dialog decides. Turning it off always stores false. The setChecked calls in noClicked
     * and onResume also run this handler whenever they change the switch state.
     */
    private void handleSurveyNotificationToggled(boolean enabled) {
        if (enabled) {
            if (manager.areNotificationsEnabled()) {
                sharedPreferences.edit().putBoolean("ALLOWS_SURVEY_NOTIFICATIONS", true).apply();
            }
            else {
                showNeedPermissionsDialog();
            }
        }
        else {
            sharedPreferences.edit().putBoolean("ALLOWS_SURVEY_NOTIFICATIONS", false).apply();
        }
    }

    /**
     * Up arrow on and built-in title off; onSupportNavigateUp below handles the arrow.
     */
    private void setupToolbar() {
        Toolbar notificationToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(notificationToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        notificationToolbar.setTouchscreenBlocksFocus(false);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts the same as the back button.
        onBackPressed();
        return true;
    }

    /**
     * Registered in a field initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires. A grant stores the opt-in. A denial brings back the
     * explanation dialog, whose Yes then skips the rationale branch because explanationShown is
     * already set.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    if (sharedPreferences != null) {
                        sharedPreferences.edit().putBoolean("ALLOWS_SURVEY_NOTIFICATIONS", true).apply();
                    }
                }
                else { // Permission Denied
                    showNeedPermissionsDialog();
                }
    });

    /**
     * Order matters. If permission is already granted, the choice is stored. If a rationale is
     * due and the dialog has not been shown yet, it is shown; its Yes comes back here and goes on.
     * On API 33+ the runtime permission is requested. Older versions have no POST_NOTIFICATIONS
     * prompt, so the user is sent to system settings.
     */
    public void yesClicked() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED) {
            // Permission granted!
            if (sharedPreferences != null) {
                sharedPreferences.edit().putBoolean("ALLOWS_SURVEY_NOTIFICATIONS", true).apply();
            }
        } else if (!explanationShown && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
            showNeedPermissionsDialog();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // This will display a system modal requesting the user grant permissions.
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        } else {
            // Marks the trip so that onResume reads the system setting on return and sets the
            // switch to match.
            wentToSettings = true;
            // Send the user to the app's settings screen to enable notifications there.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    /**
     * Stores the refusal and unchecks the switch. If the switch was on, its listener then runs
     * with false and writes the same value again.
     */
    public void noClicked() {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean("ALLOWS_SURVEY_NOTIFICATIONS", false).apply();
        }
        surveyNotifications.setChecked(false);
    }

    private void showNeedPermissionsDialog() {
        // Set before the dialog appears, so a Yes from it takes yesClicked past the rationale
        // branch.
        explanationShown = true;
        ModalService.displayPositiveNegativeAlert(
                this,
                R.string.notification_permission_required,
                R.string.notification_permission_required_message,
                R.string.yes_allow_notifications,
                R.string.no_don_t_ask_again,
                this::yesClicked,
                this::noClicked
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a visit to system settings, and the system state wins over the stored
        // choice. For example, if notifications were turned off there, the preference ends up
        // false and the switch off on return.
        if (wentToSettings) {
            if (manager.areNotificationsEnabled()) {
                sharedPreferences.edit().putBoolean("ALLOWS_SURVEY_NOTIFICATIONS", true).apply();
                surveyNotifications.setChecked(true);
            }
            else {
                sharedPreferences.edit().putBoolean("ALLOWS_SURVEY_NOTIFICATIONS", false).apply();
                surveyNotifications.setChecked(false);
            }
            // Cleared so that ordinary resumes, such as coming back from another screen, leave the
            // switch alone.
            wentToSettings = false;
        }
    }

}
