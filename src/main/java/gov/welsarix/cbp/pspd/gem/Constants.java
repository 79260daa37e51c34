package gov.welsarix.cbp.pspd.gem;

import android.Manifest;

import gov.welsarix.cbp.pspd.gem.models.AppVersion;
import gov.welsarix.cbp.pspd.gem.models.VersionStatus;

/**
 * App-wide settings, plus the version-check state that startup and the update dialog share.
 */
public class Constants {
    // Non-prod build flag: false unless the system property ge.nonProd is "true".
    public static final boolean FEATURE_FLAG_NON_PROD = Boolean.getBoolean("ge.nonProd");

    // A port within this many kilometres of the device counts as nearby.
    public static final float NEARBY_PORT_RANGE = 80f;

    // A class of admission expiring within this many days counts as expiring soon.
    public static final int COA_EXPIRES_SOON_TIME_FRAME = 30;

    // Only the first entry's result is read back, so camera must stay first.
    public static final String[] PERMISSIONS_REQUIRED = {Manifest.permission.CAMERA};

    // Minimum size, in pixels, of a resized full photo.
    public static final int MINIMUM_PHOTO_WIDTH = 960;
    public static final int MINIMUM_PHOTO_HEIGHT = 1280;

    // Minimum size, in pixels, of a resized grid photo; this is also the size sent for validation.
    public static final int MINIMUM_PHOTO_WIDTH_GRID = 480;
    public static final int MINIMUM_PHOTO_HEIGHT_GRID = 640;

    // Set once the server version has been fetched in this process.
    public static boolean hasCheckedForExpiredApp = false;

    // The versions the server last reported; null until the check has run.
    public static AppVersion currentAppVersion;

    // Outcome of the last version check; null until the check has run.
    public static VersionStatus versionStatus;
}
