/*
 * Shows the disclaimer in one of two modes, chosen by the FROM_ONBOARDING extra. In onboarding
 * mode only the agree button shows, and tapping it records HAS_SHOWN_SECURITY_NOTICE in
 * geSharedPrefs, opens MainActivity and closes this screen. Otherwise the screen gets a toolbar
 * with an up arrow and a link that opens the privacy web page.
 */
package gov.welsarix.cbp.pspd.gem.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import gov.welsarix.cbp.pspd.gem.MainActivity;
import gov.welsarix.cbp.pspd.gem.R;

public class DisclaimerActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);

        // The extra defaults to false, so a plain launch opens the read-only mode.
        boolean shouldShowAgree = getIntent().getBooleanExtra("FROM_ONBOARDING", false);
        if (shouldShowAgree) {
            findViewById(R.id.agree).setVisibility(View.VISIBLE);
            findViewById(R.id.additional_refs).setVisibility(View.GONE);
        } else {
            // The toolbar is set up only in this mode, so onboarding mode has no up arrow.
            setupToolbar();
            findViewById(R.id.agree).setVisibility(View.GONE);
            findViewById(R.id.additional_refs).setVisibility(View.VISIBLE);
            findViewById(R.id.policy_website).setOnClickListener(view -> {
                Uri webpage = Uri.parse("https://www.welsarix.gov/privacy");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            });
        }

        // The listener is attached in both modes, but the button is visible, and so tappable, only
        // in onboarding mode.
        findViewById(R.id.agree).setOnClickListener(view -> {
            SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            if (editor != null) {
                editor.putBoolean("HAS_SHOWN_SECURITY_NOTICE", true);
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // the flag is already readable when MainActivity starts.
                editor.apply();
            }

            startActivity(new Intent(this, MainActivity.class));
            // finish() removes this screen from the back stack, so going back from MainActivity
            // does not return here.
            finish();
        });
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
    }

    @Override
    public boolean onSupportNavigateUp(){
        // The up arrow behaves like the back button.
        onBackPressed();
        return true;
    }
}
