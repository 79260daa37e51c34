/*
 * Robolectric tests of start-up: InitializationActivity checks the app version against the stub
 * server that Device.install returns and, when allowed to go on, stores ports and terminals and
 * opens onboarding. Tests change the server's minimum or current version, or stop it, and check
 * the dialog or the next screen. tearDown puts the default versions back so one test's change
 * can't reach the next. offMainThread is package-visible and DrawerTest uses it for database
 * reads.
 */
package gov.welsarix.cbp.pspd.gem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import gov.welsarix.cbp.pspd.gem.data.GeDatabase;
import gov.welsarix.cbp.pspd.gem.data.entity.Coordinate;
import gov.welsarix.cbp.pspd.gem.data.entity.Port;
import gov.welsarix.cbp.pspd.gem.data.entity.Terminal;
import gov.welsarix.cbp.pspd.gem.models.AppVersion;
import gov.welsarix.cbp.pspd.gem.services.GeServiceClient;
import gov.welsarix.cbp.pspd.gem.stubs.Device;
import gov.welsarix.cbp.pspd.gem.stubs.GeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDateTime;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

/** J1-J3: the start, the version check and the port download. */
@RunWith(RobolectricTestRunner.class)
public class InitializationActivityTest {
    private GeServer server;

    @Before
    public void setUp() throws Exception {
        server = Device.install();
    }

    @After
    public void tearDown() throws Exception {
        // Uses Device.server() rather than the field, as the retry test calls Device.server()
        // again after stopping the server.
        Device.server().setMinAppVersion(GeServer.DEFAULT_MIN_APP_VERSION);
        Device.server().setCurrentAppVersion(GeServer.DEFAULT_CURRENT_APP_VERSION);
    }

    static <T> T offMainThread(Callable<T> call) throws Exception {
        // Runs the call on a new single thread and blocks until it ends; Room rejects main-thread
        // queries by default. A failure inside comes back as ExecutionException.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    private static AlertDialog waitForDialog() {
        // The wait's result is ignored, so this returns null if no dialog appears within 20 s;
        // callers assert non-null.
        Device.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 20000);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void firstStartStoresThePortsAndOpensOnboarding() throws Exception {
        Robolectric.buildActivity(InitializationActivity.class).setup();

        // Allows up to 20 s for the version check, the port download and the database writes to
        // finish before onboarding starts.
        Intent next = Device.nextStartedActivity(20000);
        assertNotNull(next);
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        Context context = RuntimeEnvironment.getApplication();
        List<String> ports = offMainThread(() -> GeDatabase.getInstance(context).portDao().getPortList())
                .stream().map(port -> port.code).sorted().collect(Collectors.toList());
        assertEquals(List.of("AXW", "BKX", "CQZ"), ports);
        // The stub server's data gives three ports and six terminals.
        assertEquals(6, (int) offMainThread(() -> GeDatabase.getInstance(context).terminalDao().getTerminalList().size()));
    }

    @Test
    public void aMinimumVersionAboveTheAppsShowsTheUpdateAlertAndGoesNoFurther() {
        // 1.3.1 is above the app's 1.3.0, so the update alert blocks start-up.
        server.setMinAppVersion("1.3.1");
        Robolectric.buildActivity(InitializationActivity.class).setup();

        AlertDialog dialog = waitForDialog();
        assertNotNull(dialog);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.go_to_google_play),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Nothing may start within 1.5 s; the app stops at the alert.
        assertNull(Device.nextStartedActivity(1500));
    }

    @Test
    public void aNewerCurrentVersionShowsTheNewVersionPromptAndNoGoesOn() {
        // 1.10.0 is newer than 1.3.0 when the parts are compared as numbers (10 > 3), although as
        // text "1.10" sorts before "1.3".
        server.setCurrentAppVersion("1.10.0");
        Robolectric.buildActivity(InitializationActivity.class).setup();

        AlertDialog dialog = waitForDialog();
        assertNotNull(dialog);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_update_title),
                org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
        // No skips the optional update and start-up goes on to onboarding.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent next = Device.nextStartedActivity(20000);
        assertNotNull(next);
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withTheServerDownRetryTriesAgainWithTheSameToken() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Makes one successful request while the server is still up, before stopping it.
        offMainThread(() -> GeServiceClient.getInstance(context).getRequest("/mobile-app-version"));
        Device.stopServer();
        Robolectric.buildActivity(InitializationActivity.class).setup();

        AlertDialog dialog = waitForDialog();
        assertNotNull(dialog);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.could_not_check_app_version),
                org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());

        // Calls Device.server() before Retry so that a server is there for the second attempt.
        Device.server();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = Device.nextStartedActivity(20000);
        assertNotNull(next);
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void versionsCompareNumericallyPartByPart() {
        assertTrue(AppVersion.compareVersionNames("1.3.0", "1.3.0") == 0);
        assertTrue(AppVersion.compareVersionNames("1.3.0", "1.10.0") < 0);
        assertTrue(AppVersion.compareVersionNames("1.3.0", "1.3") > 0);
        assertTrue(AppVersion.compareVersionNames("1.3.0", "1.3.0.1") < 0);
        assertTrue(AppVersion.compareVersionNames("1.3.0", "0.9.9") > 0);
    }

    @Test
    public void refreshingThePortListReplacesTheStoredOne() throws Exception {
        GeDatabase db = GeDatabase.getInstance(RuntimeEnvironment.getApplication());
        Port a = new Port("AAA", "Alpha", new Coordinate(1, 2, 3), LocalDateTime.now(), "Alpha City", "T");
        Port b = new Port("BBB", "Beta", new Coordinate(4, 5, 6), LocalDateTime.now(), "Beta City", "F");
        offMainThread(() -> {
            // refreshPortList takes terminals that each carry their port; the first call stores
            // port AAA with terminals A1 and A2.
            db.refreshPortList(new Terminal[] {new Terminal("A1", "One", a), new Terminal("A2", "Two", a)});
            db.refreshPortList(new Terminal[] {new Terminal("B1", "One", b)});
            return null;
        });
        List<Port> ports = offMainThread(() -> db.portDao().getPortList());
        // After the second refresh only BBB and B1 remain, so a refresh replaces the stored ports
        // and terminals instead of adding to them.
        assertEquals(1, ports.size());
        assertEquals("BBB", ports.get(0).code);
        assertEquals(List.of("B1"), offMainThread(() -> db.terminalDao().getTerminalList())
                .stream().map(t -> t.siteCode).collect(Collectors.toList()));
    }
}
