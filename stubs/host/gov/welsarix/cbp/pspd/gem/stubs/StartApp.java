package gov.welsarix.cbp.pspd.gem.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import gov.welsarix.cbp.pspd.gem.InitializationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/**
 * The host part of the start command (not a test: surefire runs it only when named): launches
 * InitializationActivity under Robolectric with the device stand-ins installed, follows each
 * activity the app starts until it rests, saves a picture of each screen under target/screens and
 * prints which screen is up. Settings (system properties): ge.location=LAT,LON for the device's
 * position, ge.server.minVersion and ge.server.currentVersion for the server stand-in,
 * ge.camera.jpeg for the camera stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        GeServer server = Device.install();
        server.setMinAppVersion(System.getProperty("ge.server.minVersion", GeServer.DEFAULT_MIN_APP_VERSION));
        server.setCurrentAppVersion(System.getProperty("ge.server.currentVersion", GeServer.DEFAULT_CURRENT_APP_VERSION));
        setLocation(System.getProperty("ge.location"));
        System.out.println("Server stand-in: " + server.getBaseUrl());

        Activity activity = Robolectric.buildActivity(InitializationActivity.class).setup().get();
        int screen = 0;
        while (true) {
            Intent next = Device.nextStartedActivity(8000);
            save(activity, ++screen);
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = Device.launch(next);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String shown = dialog != null && dialog.isShowing()
                ? " with the dialog \"" + shadowOf(dialog).getTitle() + "\"" : "";
        System.out.println("Screen up: " + activity.getClass().getSimpleName() + shown);
        Device.stopServer();
    }

    private static void save(Activity activity, int screen) throws Exception {
        File file = new File("target/screens", String.format("%02d-%s.png", screen, activity.getClass().getSimpleName()));
        Device.screenshot(activity, file);
        System.out.println("Screen " + screen + ": " + activity.getClass().getSimpleName() + " (" + file + ")");
    }

    private static void setLocation(String latLon) {
        if (latLon == null) {
            return;
        }
        String[] parts = latLon.split(",");
        Device.placeAt(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
    }
}
