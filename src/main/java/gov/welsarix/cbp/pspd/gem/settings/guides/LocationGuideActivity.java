/*
 * Helps with location trouble through shortcuts out of the app: the main system settings screen,
 * the platform's public support page, the in-app problem report and a support contact shown as
 * text. onCreate sets the layout before setupToolbar and the listeners, since each findViewById
 * needs the inflated views.
 */
package gov.welsarix.cbp.pspd.gem.settings.guides;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.util.ModalService;

public class LocationGuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_guide);
        setupToolbar();
        // This action string is the platform's main settings action. It opens the top level of
        // system settings, not this app's own details page.
        findViewById(R.id.open_settings).setOnClickListener(
                (view) -> startActivity(new Intent("android.settings.SETTINGS"))
        );
        findViewById(R.id.android_support).setOnClickListener((view) -> {
            Uri address = Uri.parse("https://support.google.com/android");
            // ACTION_VIEW on a web address lets the system choose which installed app shows the
            // page.
            Intent intent = new Intent(Intent.ACTION_VIEW, address);
            startActivity(intent);
        });
        findViewById(R.id.report_issue).setOnClickListener(
                (view) -> ModalService.displayProblemReport(this, false));

        TextView supportEmail = findViewById(R.id.support_email);
        // Sets the contact text in code, replacing whatever the layout declared for this view.
        supportEmail.setText("helpdesk@support.example");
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
        TextView titleView = findViewById(R.id.toolbar_title);
        titleView.setText(R.string.location_help);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
