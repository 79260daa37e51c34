package gov.welsarix.cbp.pspd.gem.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import com.google.mlkit.common.internal.MlKitInitProvider;

import gov.welsarix.cbp.pspd.gem.Constants;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Stands in for the device around the app under Robolectric (the host): installs the
 * AndroidKeyStore stand-in, starts the server stand-in once per JVM and points the app at it
 * (system property ge.baseUrl), starts the manifest's ML Kit provider as the system does when the
 * app's process starts (once per sandbox, where ML Kit keeps its statics), resets what the app
 * keeps in statics between runs, drives the main looper while the app's worker threads run, and
 * saves pictures of screens.
 */
public final class Device {
    private static GeServer server;
    private static int serverPort;
    private static boolean mlKitStarted;

    private Device() {}

    /** Installs the stand-ins and forgets the state a previous run left in the app's statics. */
    public static GeServer install() throws IOException {
        AndroidKeyStoreProvider.install();
        GeServer started = server();
        if (!mlKitStarted) {
            Robolectric.setupContentProvider(MlKitInitProvider.class);
            mlKitStarted = true;
        }
        reset("gov.welsarix.cbp.pspd.gem.data.GeDatabase", "instance");
        reset("gov.welsarix.cbp.pspd.gem.services.GeServiceClient", "instance");
        reset("gov.welsarix.cbp.pspd.gem.services.NotificationService", "instance");
        reset("gov.welsarix.cbp.pspd.gem.services.LocationService", "instance");
        Constants.hasCheckedForExpiredApp = false;
        Constants.currentAppVersion = null;
        Constants.versionStatus = null;
        return started;
    }

    /** The server stand-in, started on a free local port on first use. */
    public static synchronized GeServer server() throws IOException {
        if (server == null) {
            server = GeServer.start(serverPort);
            serverPort = server.getPort();
            System.setProperty("ge.baseUrl", server.getBaseUrl());
        }
        return server;
    }

    /** Stops the server stand-in; the next server() starts a new one on the same port. */
    public static synchronized void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    private static void reset(String className, String field) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts the device at the point: GPS and network are on and both report it as their last fix. */
    public static void placeAt(double latitude, double longitude) {
        ShadowLocationManager shadow = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setTime(System.currentTimeMillis());
            shadow.setProviderEnabled(provider, true);
            shadow.setLastKnownLocation(provider, location);
        }
    }

    /** Runs the main looper until the condition holds; false when the timeout passes first. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Waits for the app to start an activity and returns its intent, or null. */
    public static Intent nextStartedActivity(long timeoutMillis) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, timeoutMillis);
        return next[0];
    }

    /** Creates, starts and resumes the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Saves what the activity's window shows as a PNG (needs the NATIVE graphics mode). */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
