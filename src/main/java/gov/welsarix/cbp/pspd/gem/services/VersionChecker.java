/*
 * Fetches the supported app versions from the server and classifies the running build against
 * them. The result is recorded in the global Constants fields before it is handed to onSuccess.
 * checkAppVersion stores the parsed AppVersion and sets hasCheckedForExpiredApp before comparing.
 */
package gov.welsarix.cbp.pspd.gem.services;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import gov.welsarix.cbp.pspd.gem.Constants;
import gov.welsarix.cbp.pspd.gem.models.AppVersion;
import gov.welsarix.cbp.pspd.gem.models.NetworkResponse;
import gov.welsarix.cbp.pspd.gem.models.VersionStatus;

import java.util.function.Consumer;

public class VersionChecker {
    private static final String TAG = VersionChecker.class.getSimpleName();
    private GeServiceClient client;

    public VersionChecker(Context context) {
        client = GeServiceClient.getInstance(context);
    }

    public void getAppVersionFromServer(Consumer<VersionStatus> onSuccess, Consumer<String> onError) {
        try {
            NetworkResponse networkResponse = client.getRequest("/mobile-app-version");
            Log.d(TAG, "Response: " + networkResponse.getBody());
            Gson gson = new Gson();
            AppVersion appVersion = gson.fromJson(networkResponse.getBody(), AppVersion.class);
            VersionStatus status = checkAppVersion(appVersion);
            // Only a successful check updates Constants.versionStatus; a failed request leaves the
            // previous value in place.
            Constants.versionStatus = status;
            onSuccess.accept(status);
        } catch (Exception e) {
            onError.accept(e.getMessage());
        }
    }

    private VersionStatus checkAppVersion(AppVersion appVersion) {
        Constants.currentAppVersion = appVersion;
        Constants.hasCheckedForExpiredApp = true;

        // The minimum is tested first, so a build older than both the minimum and the current
        // version reports EXPIRED rather than NEW_VERSION_AVAILABLE.
        if (AppVersion.compareVersionNames("1.3.0", Constants.currentAppVersion.minAppVersion) < 0) {
            return VersionStatus.EXPIRED;
        }

        if (AppVersion.compareVersionNames("1.3.0", Constants.currentAppVersion.currentAppVersion) < 0) {
            return VersionStatus.NEW_VERSION_AVAILABLE;
        }

        return VersionStatus.UP_TO_DATE;
    }
}
