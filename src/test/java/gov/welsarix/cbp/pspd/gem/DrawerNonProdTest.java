/*
 * Tests the developer-only parts of a non-prod build, reached from MainActivity's drawer through
 * DrawerTest.open. It checks that the feature-flag screen writes its switches and slider to
 * geSharedPrefs and reloads them, that the developer utilities set and read a preferred class on
 * the stub server, and that the notification settings' test row schedules an alarm. Before each
 * test, the device stubs are installed, the first-run flags are preset to true, and a fresh
 * MainActivity is built.
 */
package gov.welsarix.cbp.pspd.gem;

import static gov.welsarix.cbp.pspd.gem.DrawerTest.open;
import static gov.welsarix.cbp.pspd.gem.InitializationActivityTest.offMainThread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.slider.Slider;

import gov.welsarix.cbp.pspd.gem.services.CoaService;
import gov.welsarix.cbp.pspd.gem.settings.DeveloperUtilitiesActivity;
import gov.welsarix.cbp.pspd.gem.settings.FeatureFlagsActivity;
import gov.welsarix.cbp.pspd.gem.settings.NotificationsActivity;
import gov.welsarix.cbp.pspd.gem.stubs.Device;
import gov.welsarix.cbp.pspd.gem.stubs.GeServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

/**
 * J47's test row, J48 and J49: the drawer and screens of a non-prod build. Constants reads
 * ge.nonProd once, when a sandbox first loads it; the package below holds no classes, so naming it
 * changes nothing but gives this class a sandbox of its own, where Constants loads below with the
 * property set. The property is cleared at once, so every other sandbox stays prod.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "gov.welsarix.cbp.pspd.gem.nonprod")
public class DrawerNonProdTest {
    private static final boolean NON_PROD;

    static {
        System.setProperty("ge.nonProd", "true");
        try {
            // Reading this field loads Constants here, while the property is set.
            NON_PROD = Constants.FEATURE_FLAG_NON_PROD;
        } finally {
            // Done in finally, so the property is cleared even if loading Constants throws.
            System.clearProperty("ge.nonProd");
        }
    }

    private GeServer server;
    private SharedPreferences prefs;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Fails every test if Constants did not load as non-prod in this sandbox, instead of
        // letting the tests run against a prod drawer.
        assertTrue(NON_PROD);
        server = Device.install();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE);
        // The feature-flag test depends on these flags starting true, because it expects clicking
        // the switches to turn them false. commit writes them before the activity is built.
        prefs.edit().putBoolean("HAS_SHOWN_ONBOARDING", true).putBoolean("HAS_SHOWN_SECURITY_NOTICE", true)
                .putBoolean("DO_NOT_ASK_FOR_SURVEY", true).putBoolean("HAS_SHOWN_ANNOUNCEMENT", true).commit();
        // This is a static field, so it is reset here to keep an earlier test from carrying its
        // value into the next one.
        MainActivity.announcmentShown = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void featureFlagsAreShownAndTheirSwitchesAreKept() {
        NavigationView drawer = main.findViewById(R.id.nvView);
        assertTrue(drawer.getMenu().findItem(R.id.developer).isVisible());

        FeatureFlagsActivity flags = open(main, R.id.feature_flag, FeatureFlagsActivity.class);
        // Seven switches. Each is clicked exactly once, and the state it had before the click is
        // recorded.
        int[] switches = {R.id.switch_location_services, R.id.switch_onboarding, R.id.switch_announcement,
                R.id.switch_review, R.id.override_nearby_ports_switch, R.id.switch_receipt_expiration,
                R.id.switch_survey_schedule};
        boolean[] before = new boolean[switches.length];
        for (int i = 0; i < switches.length; i++) {
            SwitchCompat toggle = flags.findViewById(switches[i]);
            before[i] = toggle.isChecked();
            toggle.performClick();
        }
        assertTrue(prefs.getBoolean("OVERRIDE_LOCATION_SERVICES", false));
        assertFalse(prefs.getBoolean("HAS_SHOWN_ONBOARDING", true));
        assertFalse(prefs.getBoolean("HAS_SHOWN_SECURITY_NOTICE", true));
        assertFalse(prefs.getBoolean("HAS_SHOWN_ANNOUNCEMENT", true));
        // Clicking the review switch must store 64 under LAST_VERSION_REVIEWED.
        assertEquals(64, prefs.getInt("LAST_VERSION_REVIEWED", -1));
        assertEquals(View.VISIBLE, flags.findViewById(R.id.port_distance_section).getVisibility());
        ((Slider) flags.findViewById(R.id.port_distance_slider)).setValue(120f);
        // Moving the slider writes the value at once: 120 is stored as NEARBY_PORT_DISTANCE, and
        // the range label shows "120".
        assertEquals(120f, prefs.getFloat("NEARBY_PORT_DISTANCE", 0f), 0f);
        assertTrue(((TextView) flags.findViewById(R.id.nearby_port_range)).getText().toString().contains("120"));

        FeatureFlagsActivity reopened = open(main, R.id.feature_flag, FeatureFlagsActivity.class);
        for (int i = 0; i < switches.length; i++) {
            // A newly opened screen must show every switch in the opposite of its first state, so
            // each change was saved, not just shown.
            assertEquals(!before[i], ((SwitchCompat) reopened.findViewById(switches[i])).isChecked());
        }
        assertEquals(120f, ((Slider) reopened.findViewById(R.id.port_distance_slider)).getValue(), 0f);
    }

    @Test
    public void developerUtilitiesReachTheServer() throws Exception {
        CoaService coas = new CoaService(RuntimeEnvironment.getApplication());
        // offMainThread runs a value-returning task, so the lambda returns null. The empty
        // callbacks do not matter because the server state is checked directly.
        offMainThread(() -> {
            coas.setPreferredCOA("900000000", "F1", s -> { }, error -> { });
            return null;
        });
        assertEquals("F1", server.getPreferredCoa("900000000"));

        DeveloperUtilitiesActivity utilities = open(main, R.id.developer_utilities, DeveloperUtilitiesActivity.class);
        utilities.findViewById(R.id.temp_set_preferred).performClick();
        // The temp_set_preferred button changes the preferred class for the same ID from F1 to A2
        // on the server, and the test polls for up to 20000 ms.
        assertTrue(Device.waitFor(() -> "A2".equals(server.getPreferredCoa("900000000")), 20000));

        utilities.findViewById(R.id.coa_test).performClick();
        // coa_test must log a debug line under the DeveloperUtilitiesActivity tag that shows A2
        // flagged as the preferred class.
        assertTrue(Device.waitFor(() -> ShadowLog.getLogsForTag("DeveloperUtilitiesActivity").stream()
                .anyMatch(log -> log.type == Log.DEBUG && log.msg.contains("coa='A2'")
                        && log.msg.contains("preferredCoa=true")), 20000));
    }

    @Test
    public void theNotificationTestRowSchedulesAnInvitation() {
        // Survey notifications are enabled and exact alarms are allowed before the screen opens,
        // and the developer section is expected to be visible.
        prefs.edit().putBoolean("ALLOWS_SURVEY_NOTIFICATIONS", true).commit();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        NotificationsActivity settings = open(main, R.id.notifications, NotificationsActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.developer_notification_section).getVisibility());

        long now = System.currentTimeMillis();
        settings.findViewById(R.id.test_schedule_survey).performClick();
        AlarmManager alarms = (AlarmManager) settings.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The alarm must fire about 5000 ms after the click, within 2000 ms either way, so trigger
        // minus now must fall strictly between 3000 and 7000 ms.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - now - 5000) < 2000);
    }
}
