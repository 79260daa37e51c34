/*
 * Stateless helpers shared across the app: keyboard hiding, choosing a photo output directory,
 * permission and emulator checks, stream de-duplication, list sizing, bitmap scaling, text and
 * theme helpers, and two SharedPreferences accessors, one plain and one encrypted. The only calls
 * between methods are the hideKeyboard overloads, which resolve a context and a view and then
 * delegate to the two-argument form. The only shared state is the public static formatter.
 */
package gov.welsarix.cbp.pspd.gem.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.google.android.material.textfield.TextInputEditText;

import gov.welsarix.cbp.pspd.gem.Constants;
import gov.welsarix.cbp.pspd.gem.data.entity.Receipt;

import java.io.File;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

public class UtilityFunctions {

    /**
     * Formats with an abbreviated month, a 12-hour clock and an AM/PM marker. Locale.US keeps the
     * month names and markers in English whatever the device locale is.
     */
    public static DateTimeFormatter submissionTimeFormat = DateTimeFormatter.ofPattern("MMM d, yyyy hh:mm:ss a", Locale.US);

    public static void hideKeyboard(Context context, View view) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Fragment fragment) {
        if (fragment.getView() != null) hideKeyboard(fragment.getContext(), fragment.getView());
    }

    public static void hideKeyboard(Activity activity) {
        // With no focused view it passes a new detached view, so a view is always handed to the
        // two-argument form.
        if (activity.getCurrentFocus() != null) {
            hideKeyboard(activity.getApplicationContext(), activity.getCurrentFocus());
        } else {
            hideKeyboard(activity.getApplicationContext(), new View(activity.getApplicationContext()));
        }
    }

    public static File getOutputDirectory(Context context) {
        final Context appContext = context.getApplicationContext();
        final File mediaDir =
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Prefers the app-specific external pictures directory, but only when it is available and
        // exists; otherwise it falls back to internal app storage.
        return mediaDir != null && mediaDir.exists()
                ? mediaDir
                : appContext.getFilesDir();
    }

    public static Boolean hasPermissions(Context context) {
        // Returns false at the first denied permission. An empty required list gives true.
        for (String permission : Constants.PERMISSIONS_REQUIRED) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED)
                return false;
        }
        return true;
    }

    /**
     * Each call returns a new stateful predicate with its own seen-set. Used in a stream filter,
     * it keeps the first element for each key: keys A, B, A give true, true, false. The concurrent
     * set allows parallel streams. ConcurrentHashMap does not accept null keys, so the extractor
     * must not return null.
     */
    public static <T> Predicate<T> distinctByKey(Function<? super T, ?> keyExtractor) {
        Set<Object> seen = ConcurrentHashMap.newKeySet();
        return t -> seen.add(keyExtractor.apply(t));
    }

    public static Bundle buildSimpleBundle(String key, Parcelable value) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(key, value);
        return bundle;
    }

    /**
     * Generates a random UUID on the first call and stores it in plain app-private preferences, so
     * later calls return the same value. apply() writes asynchronously, but the in-memory
     * preferences already hold the new value for the next read.
     */
    public static String getDeviceIdentifier(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "geSharedPrefs",
                Context.MODE_PRIVATE
        );
        String key = "DEVICE_IDENTIFIER";
        String defaultValue = "";
        String deviceIdentifier = sharedPref.getString(key, defaultValue);
        if (deviceIdentifier == null || deviceIdentifier.isEmpty()) {
            deviceIdentifier = UUID.randomUUID().toString();
            sharedPref.edit()
                    .putString(key, deviceIdentifier)
                    .apply();
        }
        return deviceIdentifier;
    }

    public static boolean isEmulator() {
        // && binds tighter than ||, so the first six checks form one group that must all match,
        // and the BRAND/DEVICE pair is its own group. Any one group or single check that matches
        // makes the result true.
        return Build.FINGERPRINT.startsWith("google/sdk_gphone_")
                && Build.FINGERPRINT.endsWith(":user/release-keys")
                && Build.MANUFACTURER.equals("Google")
                && Build.PRODUCT.startsWith("sdk_gphone_")
                && Build.BRAND.equals("google")
                && Build.MODEL.startsWith("sdk_gphone_")
                || Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || "google_sdk".equals(Build.PRODUCT);
    }

    public static void setDynamicHeight(ListView mListView) {
        ListAdapter adapter = mListView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        // The width spec is UNSPECIFIED, so each row is measured at its natural width while its
        // height is read back.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(mListView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, mListView);
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            height += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        // Adds one divider between each pair of rows. Example: 3 rows of 40px with 2px dividers
        // give 120 + 2×2 = 124. An empty adapter gives 0, and a null adapter leaves the height
        // unchanged.
        params.height = height + (mListView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0));
        mListView.setLayoutParams(params);
        mListView.requestLayout();


    }

    /**
     * Scales the bitmap, up or down, so it covers the minimum size while keeping its proportions.
     * An image wider than the target ratio is fixed at the minimum height, and any other image is
     * fixed at the minimum width.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap) {
        float originalHeight = bitmap.getHeight();
        float originalWidth = bitmap.getWidth();
        float aspectRatio = (float) Constants.MINIMUM_PHOTO_WIDTH / (float) Constants.MINIMUM_PHOTO_HEIGHT;
        int tmpHeight, tmpWidth;
        if (originalWidth / originalHeight > aspectRatio) {
            tmpHeight = Constants.MINIMUM_PHOTO_HEIGHT;;
            // The original size is a float, so this divides as a float; the cast then truncates.
            // Example: if the minimum were 800×600, a 2000×1000 image (ratio 2 > 1.33) would
            // become 1200×600.
            tmpWidth = (int)(originalWidth * (Constants.MINIMUM_PHOTO_HEIGHT/originalHeight));
        }
        else {
            tmpWidth = Constants.MINIMUM_PHOTO_WIDTH;
            tmpHeight = (int)(originalHeight * (Constants.MINIMUM_PHOTO_WIDTH/originalWidth));
        }
        return  Bitmap.createScaledBitmap(bitmap, tmpWidth, tmpHeight, true);
    }

    /**
     * Same scaling rule as resizeBitmap, but against the grid minimums used for thumbnails.
     */
    public static Bitmap resizeBitmapThumbnail(Bitmap bitmap) {
        float originalHeight = bitmap.getHeight();
        float originalWidth = bitmap.getWidth();
        float aspectRatio = (float) Constants.MINIMUM_PHOTO_WIDTH_GRID / (float) Constants.MINIMUM_PHOTO_HEIGHT_GRID;
        int tmpHeight, tmpWidth;
        if (originalWidth / originalHeight > aspectRatio) {
            tmpHeight = Constants.MINIMUM_PHOTO_HEIGHT_GRID;;
            tmpWidth = (int)(originalWidth * (Constants.MINIMUM_PHOTO_HEIGHT_GRID/originalHeight));
        }
        else {
            tmpWidth = Constants.MINIMUM_PHOTO_WIDTH_GRID;
            tmpHeight = (int)(originalHeight * (Constants.MINIMUM_PHOTO_WIDTH_GRID/originalWidth));
        }
        return  Bitmap.createScaledBitmap(bitmap, tmpWidth, tmpHeight, true);
    }

    public static String getInputString(TextInputEditText editText) {
        // Returns the trimmed text, or an empty string when the field has no Editable. The result
        // is never null.
        if(editText.getText() != null) return editText.getText().toString().trim();
        else return "";
    }

    public static boolean isDarkMode(Context context) {
        // The mask isolates the night-mode bits of uiMode, and only UI_MODE_NIGHT_YES counts as
        // dark.
        switch (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                return true;
            case Configuration.UI_MODE_NIGHT_NO:
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                return false;
            default:
                return false;
        }
    }

    /**
     * Returns null if the master key or the encrypted store cannot be created, and the error is
     * only printed, so callers must handle null. Preference keys use AES256_SIV, which is
     * deterministic so stored keys can be looked up, and values use AES256_GCM.
     */
    public static SharedPreferences getGESecretSharedPref(Context context) {
        MasterKey masterKey = null;

        try {
            masterKey = new MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (masterKey != null) {
            SharedPreferences sharedPreferences = null;
            try {
                sharedPreferences = EncryptedSharedPreferences.create(
                        context,
                        "ge_secret_shared_prefs",
                        masterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                );
                return sharedPreferences;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static boolean hasPGReceipt(List<Receipt> receipts) {
        // Linear scan that returns true at the first receipt whose referralCode is exactly "PG".
        // An empty list gives false. Each referralCode must be non-null, because equals is called
        // on it.
        for (Receipt r : receipts) {
            if (r.referralCode.equals("PG")) {
                return true;
            }
        }
        return false;
    }

    public static String getStringByLocal(Context context, int resId, Locale locale) {
        // Works on a copy of the configuration, so the caller's context keeps its own locale and
        // only the derived context resolves the string in the requested locale.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        Context localizedContext = context.createConfigurationContext(configuration);
        return localizedContext.getResources().getString(resId);
    }
}
