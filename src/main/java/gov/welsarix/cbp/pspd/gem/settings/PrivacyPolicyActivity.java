/*
 * Shows the privacy policy below a custom toolbar whose title comes from a string resource and
 * whose up arrow acts like back.
 */
package gov.welsarix.cbp.pspd.gem.settings;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import gov.welsarix.cbp.pspd.gem.R;

/**
 * Read-only privacy policy. The policy text is static in the layout.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, because setupToolbar looks up the toolbar and title
        // views inside it.
        setContentView(R.layout.activity_privacy_policy);
        setupToolbar();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title is drawn by the layout's own toolbar_title view, so the action bar's
            // built-in title is turned off to avoid showing it twice.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Lets focus requests reach the toolbar and its up button on a touchscreen device instead
        // of being blocked.
        toolbar.setTouchscreenBlocksFocus(false);
        TextView titleView = findViewById(R.id.toolbar_title);
        titleView.setText(R.string.privacy_policy);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true tells the framework the up event was handled.
        onBackPressed();
        return true;
    }
}
