/*
 * Developer screen that reads flags from the private "geSharedPrefs" file, shows each one as a
 * switch or a slider, and writes every change straight back to that file with apply(). onCreate
 * sets up the toolbar and then calls setupLayout. setupLayout loads the stored values first, so
 * each control starts in its saved state, and only then attaches the listeners. Several switches
 * are inverted: checked means a "has shown" flag is false or a version field still holds -1, so
 * turning them on makes the app treat those one-time screens as not yet seen. The nearby-port
 * distance uses two controls: a switch that shows or hides the slider section, and the slider
 * itself, which keeps the range field and its label in step with the stored value.
 */
package gov.welsarix.cbp.pspd.gem.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

import gov.welsarix.cbp.pspd.gem.Constants;
import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.util.UtilityFunctions;

import java.util.Locale;

public class FeatureFlagsActivity extends AppCompatActivity {

    /**
     * Preference file holding every flag this screen reads and writes.
     */
    private SharedPreferences sharedPref;
    private SharedPreferences secureSharedPref;

    private ConstraintLayout portDistanceSection;
    private TextView portDistanceRange;
    private Slider portDistanceSlider;
    /**
     * Distance, in kilometres, currently held by the slider. It is loaded from
     * NEARBY_PORT_DISTANCE, or from Constants.NEARBY_PORT_RANGE when that key is absent, and is
     * updated by each slider change.
     */
    private float range;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_flags);

        setupToolbar();
        setupLayout();
    }

    /**
     * Uses the layout's toolbar as the action bar with an up arrow but hides the built-in title,
     * because the title text goes into the separate toolbar_title view.
     */
    private void setupToolbar() {
        // Set up the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setTouchscreenBlocksFocus(false);

        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.feature_flags);
    }

    private void setupLayout() {
        SwitchCompat toggleLocationServices = findViewById(R.id.switch_location_services);
        SwitchCompat toggleOnboarding = findViewById(R.id.switch_onboarding);
        SwitchCompat toggleAnnouncement = findViewById(R.id.switch_announcement);
        SwitchCompat toggleReview = findViewById(R.id.switch_review);
        SwitchCompat toggleSurveySchedule = findViewById(R.id.switch_survey_schedule);

        sharedPref = this.getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE);
        secureSharedPref = UtilityFunctions.getGESecretSharedPref(getApplicationContext());

        // These defaults make a fresh install read as: overrides off, onboarding and announcement
        // not yet shown, and no version reviewed.
        boolean locationPref = sharedPref.getBoolean("OVERRIDE_LOCATION_SERVICES", false);
        boolean onboarding = sharedPref.getBoolean("HAS_SHOWN_ONBOARDING", false);
        // The review switch is on only while LAST_VERSION_REVIEWED still holds the -1 sentinel,
        // either because it was never written or because handleReviewSwitchToggled put it back.
        boolean review = sharedPref.getInt("LAST_VERSION_REVIEWED", -1) == -1;
        boolean announcement = sharedPref.getBoolean("HAS_SHOWN_ANNOUNCEMENT", false);
        boolean overrideSurveyTimeInterval = sharedPref.getBoolean("OVERRIDE_SURVEY_TIME_INTERVAL", false);

        // Each control gets its saved state before its listener is added. Reversing that order
        // would make these setChecked calls run the handlers and rewrite the preferences every
        // time the screen opens.
        toggleLocationServices.setChecked(locationPref);
        toggleLocationServices.setOnCheckedChangeListener(
                (buttonView, isChecked) -> handleLocationServicesSwitchToggled(isChecked)
        );
        // Inverted: the switch is on when HAS_SHOWN_ONBOARDING is false, so on means onboarding
        // will be shown again.
        toggleOnboarding.setChecked(!onboarding);
        toggleOnboarding.setOnCheckedChangeListener(
                (buttonView, isChecked) -> handleOnboardingSwitchToggled(isChecked)
        );
        toggleAnnouncement.setChecked(!announcement);
        toggleAnnouncement.setOnCheckedChangeListener(
                (buttonView, isChecked) -> handleAnnouncementSwitchToggled(isChecked)
        );
        toggleReview.setChecked(review);
        toggleReview.setOnCheckedChangeListener(
                (buttonView, isChecked) -> handleReviewSwitchToggled(isChecked)
        );

        final SwitchCompat toggleNearbyPortDistance = findViewById(R.id.override_nearby_ports_switch);
        boolean overrideDistance = sharedPref.getBoolean("OVERRIDE_NEARBY_PORT_DISTANCE", false);
        toggleNearbyPortDistance.setChecked(overrideDistance);
        toggleNearbyPortDistance.setOnCheckedChangeListener(
                (buttonView, isChecked) -> handleNearbyPortsSwitchToggled(isChecked)
        );

        portDistanceSection = findViewById(R.id.port_distance_section);
        // The slider section is visible only while the distance override is on.
        portDistanceSection.setVisibility(overrideDistance ? View.VISIBLE : View.GONE);
        portDistanceRange = findViewById(R.id.nearby_port_range);
        portDistanceSlider = findViewById(R.id.port_distance_slider);
        range = sharedPref.getFloat("NEARBY_PORT_DISTANCE", Constants.NEARBY_PORT_RANGE);
        portDistanceSlider.setValue(range);
        // "%.0f" rounds to whole kilometres in the default locale, so a stored 12.6 shows as 13 in
        // the label.
        portDistanceRange.setText(getString(R.string.value_kilometer, String.format(Locale.getDefault(), "%.0f", range)));
        // The listener does not check fromUser, so any value it receives, whether from a drag or
        // from a setValue call, is written to NEARBY_PORT_DISTANCE and shown in the label.
        portDistanceSlider.addOnChangeListener(
            (slider, value, fromUser) -> {
                sharedPref.edit().putFloat("NEARBY_PORT_DISTANCE", value).apply();
                range = value;
                portDistanceRange.setText(getString(R.string.value_kilometer, String.format(Locale.getDefault(), "%.0f", range)));
            }
        );

        final SwitchCompat toggleReceiptExpiration = findViewById(R.id.switch_receipt_expiration);
        boolean expiredReceipts = sharedPref.getBoolean("OVERRIDE_RECEIPT_EXPIRATION", false);
        toggleReceiptExpiration.setChecked(expiredReceipts);
        toggleReceiptExpiration.setOnCheckedChangeListener(
                (buttonView, isChecked) -> handleReceiptSwitchToggled(isChecked)
        );

        toggleSurveySchedule.setChecked(overrideSurveyTimeInterval);
        toggleSurveySchedule.setOnCheckedChangeListener(
                (buttonView, isChecked) -> handleSurveyScheduleSwitchToggled(isChecked)
        );
    }

    /**
     * Checked restores the -1 sentinel that setupLayout reads as "not reviewed". Unchecked writes
     * a fixed value other than -1, so the switch reopens in the off state.
     */
    private void handleReviewSwitchToggled(boolean isChecked) {
        if (isChecked) {
            sharedPref.edit().putInt("LAST_VERSION_REVIEWED", -1).apply();
        }
        else {
            sharedPref.edit().putInt("LAST_VERSION_REVIEWED", 64).apply();
        }
    }

    private void handleLocationServicesSwitchToggled(boolean enabled) {
        sharedPref.edit().putBoolean("OVERRIDE_LOCATION_SERVICES", enabled).apply();
    }

    /**
     * Writes the inverse of the switch to three flags at once. Turning it on clears
     * HAS_SHOWN_ONBOARDING, HAS_SHOWN_SECURITY_NOTICE and DO_NOT_ASK_FOR_SURVEY together; turning
     * it off sets all three.
     */
    private void handleOnboardingSwitchToggled(boolean enabled) {
        sharedPref.edit().putBoolean("HAS_SHOWN_ONBOARDING", !enabled).apply();
        sharedPref.edit().putBoolean("HAS_SHOWN_SECURITY_NOTICE", !enabled).apply();
        sharedPref.edit().putBoolean("DO_NOT_ASK_FOR_SURVEY", !enabled).apply();
    }

    /**
     * Besides the inverted announcement flag, every toggle, in either direction, also sets
     * VERSION_OF_LAST_RUN to 0.
     */
    private void handleAnnouncementSwitchToggled(boolean enabled) {
        sharedPref.edit().putBoolean("HAS_SHOWN_ANNOUNCEMENT", !enabled).apply();
        sharedPref.edit().putInt("VERSION_OF_LAST_RUN", 0).apply();
    }

    /**
     * Every toggle resets the stored distance to Constants.NEARBY_PORT_RANGE, so turning the
     * override back on starts from the default rather than from the last slider value.
     */
    private void handleNearbyPortsSwitchToggled(boolean enabled) {
        sharedPref.edit().putBoolean("OVERRIDE_NEARBY_PORT_DISTANCE", enabled).apply();
        sharedPref.edit().putFloat("NEARBY_PORT_DISTANCE", Constants.NEARBY_PORT_RANGE).apply();
        portDistanceSection.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // The slider is moved back only when the override turns off, so that the hidden slider
        // matches the reset preference when the section is shown again.
        if (!enabled) {
            portDistanceSlider.setValue(Constants.NEARBY_PORT_RANGE);
        }
    }

    private void handleReceiptSwitchToggled(boolean enabled) {
        sharedPref.edit().putBoolean("OVERRIDE_RECEIPT_EXPIRATION", enabled).apply();
    }

    private void handleSurveyScheduleSwitchToggled(boolean enabled) {
        sharedPref.edit().putBoolean("OVERRIDE_SURVEY_TIME_INTERVAL", enabled).apply();
    }
}
