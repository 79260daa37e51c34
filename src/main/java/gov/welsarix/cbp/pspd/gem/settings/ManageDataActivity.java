/*
 * Settings screen that erases the user's stored data after the user confirms. A tap on the delete
 * row opens a confirm dialog. Its positive button calls deleteAccountData, which first blanks the
 * profile fields in the secret preference file on the calling thread. It then clears three
 * database tables on a new background thread and, only after that, shows a success dialog on the
 * UI thread. Pressing OK on that dialog returns RESULT_OK to the caller and closes the screen.
 */
package gov.welsarix.cbp.pspd.gem.settings;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.data.GeDatabase;
import gov.welsarix.cbp.pspd.gem.util.UtilityFunctions;

public class ManageDataActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_data);

        setupToolbar();
        setupLayout();
    }

    /**
     * Up arrow shown and built-in title hidden; the visible title is set in toolbar_title instead.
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
        toolbarTitle.setText(R.string.manage_data);
    }

    private void setupLayout() {
        LinearLayout buttonDeleteData = findViewById(R.id.button_delete_data);
        buttonDeleteData.setOnClickListener((view) -> showConfirmDialog());
    }

    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ManageDataActivity.this);
        builder.setMessage(getString(R.string.delete_data_alert_message));
        // Cancel only dismisses the dialog; nothing is deleted unless the positive button is
        // pressed.
        builder.setNegativeButton(R.string.cancel, (dialog, id) -> dialog.cancel());
        builder.setPositiveButton(R.string.delete_data_alert_button, (dialog, id) -> {
            this.deleteAccountData();
        });

        AlertDialog dialog = builder.create();
        dialog.setTitle("Delete Data");

        // show() can throw if the activity's window is gone; the failure is logged instead of
        // crashing the app.
        try {
            dialog.show();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "App closed during data delete. Cannot display error alert.");
        }
    }

    private void deleteAccountData() {
        // The success dialog is built here but shown only after the background deletion has
        // finished.
        AlertDialog.Builder builder = new AlertDialog.Builder(ManageDataActivity.this);
        builder.setMessage(getString(R.string.delete_data_success_message));
        builder.setPositiveButton(R.string.ok, (dialog, id) -> {
            setResult(RESULT_OK);
            finish();
        });
        AlertDialog dialog = builder.create();
        dialog.setTitle(R.string.delete_data_success_title);

        SharedPreferences geSecretSharedPref = UtilityFunctions.getGESecretSharedPref(ManageDataActivity.this);
        // getGESecretSharedPref may return null. In that case the profile fields are left
        // untouched, while the database tables are still cleared below.
        if(geSecretSharedPref != null) {
            // Each profile field is set back to an empty string or false through its own editor
            // and apply().
            geSecretSharedPref.edit().putBoolean("HAS_PROFILE", false).apply();
            geSecretSharedPref.edit().putString("USER_PASS_ID", "").apply();
            geSecretSharedPref.edit().putString("GIVEN_NAME", "").apply();
            geSecretSharedPref.edit().putString("SURNAME", "").apply();
            geSecretSharedPref.edit().putString("USER_PREFERRED_COA", "").apply();
            geSecretSharedPref.edit().putBoolean("IS_USC", false).apply();
            geSecretSharedPref.edit().putBoolean("IS_LPR", false).apply();
        }
        // Clears the users information
        new Thread(() -> {
            // These database calls run on this new thread, not the UI thread. Trips, photo info
            // and receipts are deleted in that order, one after another.
            GeDatabase.getInstance(getApplicationContext()).tripDao().deleteAllTrips();
            GeDatabase.getInstance(getApplicationContext()).photoInfoDao().deleteAllPhotoInfo();
            GeDatabase.getInstance(getApplicationContext()).receiptDao().deleteAllReceipts();

            // The dialog has to be shown from the UI thread, so it is posted back there once all
            // three deletions have returned.
            ManageDataActivity.this.runOnUiThread(() -> {
                try {
                    dialog.show();
                } catch (Exception e) {
                    Log.e(getClass().getSimpleName(), "App closed during data delete. Cannot display error alert.");
                }
            });
        }).start();
    }
}
