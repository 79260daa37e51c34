package gov.welsarix.cbp.pspd.gem.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills these from the platform-specific JSON keys and leaves them empty when a key is
 * absent.
 */
public class AppVersion {
    @SerializedName("androidMinAppVersion")
    public String minAppVersion = "";
    @SerializedName("androidCurrentAppVersion")
    public String currentAppVersion = "";

    /**
     * Compares dot-separated numeric parts left to right, so "1.10" is greater than "1.9" because
     * 10 > 9. Every part must be a plain integer or parseInt throws NumberFormatException.
     */
    public static int compareVersionNames(String version1, String version2) {
        String[] version1Parts = version1.split("\\.");
        String[] version2Parts = version2.split("\\.");

        // Only the shared prefix is compared here. When that prefix is equal, the version with
        // more parts wins, so "1.2.0" is greater than "1.2".
        int maxLength = Math.min(version1Parts.length, version2Parts.length);
        for (int i = 0; i < maxLength; i++) {
            int a = Integer.parseInt(version1Parts[i]);
            int b = Integer.parseInt(version2Parts[i]);
            if (a < b) {
                return -1;
            } else if (a > b) {
                return 1;
            }
        }

        // If all parts up to the minimum length are equal
        if (version1Parts.length == version2Parts.length) {
            // Versions are equal
            return 0;
        } else {
            // version1 is longer, version1 is greater
            if (version1Parts.length > version2Parts.length) {
                return 1;
            } else {
                // version2 is longer, version1 is lower
                return -1;
            }
        }
    }
}
