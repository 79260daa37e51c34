/*
 * Developer test screen where each button starts a new background thread. That thread calls
 * CoaService with fixed test values and only logs the result or error, changing no UI.
 */
package gov.welsarix.cbp.pspd.gem.settings;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.services.CoaService;

public class DeveloperUtilitiesActivity extends AppCompatActivity {
    private static final String TAG = DeveloperUtilitiesActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_utilities);
        setupToolbar();

        // The service calls run directly on these new threads, and nothing is posted back to the
        // UI thread.
        findViewById(R.id.coa_test).setOnClickListener(view -> new Thread(this::checkGetCOAs).start());
        findViewById(R.id.temp_set_preferred).setOnClickListener(view -> new Thread(this::checkSetPreferredCOA).start());
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        toolbar.setTouchscreenBlocksFocus(false);

        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.developer_utilities);
    }

    private void checkGetCOAs() {
        CoaService coaService = new CoaService(getApplicationContext());
        // The outcome is visible only in the log under this class's tag, and the message text says
        // "onCreate" even though this method produces it.
        coaService.getCOAs("900000000", coaData -> Log.d(TAG, "onCreate: " + coaData.toString()), error -> Log.e(TAG, error));
    }

    private void checkSetPreferredCOA() {
        CoaService coaService = new CoaService(getApplicationContext());
        // Uses fixed test arguments for the account and the preferred entry, and logs the returned
        // string.
        coaService.setPreferredCOA("900000000", "A2", s -> Log.d(TAG, "onCreate: " + s), error -> Log.e(TAG, error));
    }
}
