/*
 * Shows the guide for this topic and links to the problem report and the profile guide. All wiring
 * happens in setupToolbar. onCreate must call it after setContentView, because every findViewById
 * there needs the inflated layout.
 */
package gov.welsarix.cbp.pspd.gem.settings.guides;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.util.ModalService;

public class COAGuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coaguide);
        setupToolbar();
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
        titleView.setText(R.string.coa_guide);
        // The report row opens the shared ModalService problem report. The manage_profile and
        // profile_guide rows both start ProfileGuideActivity, which links back here through its
        // manage_coa row.
        findViewById(R.id.report_issue).setOnClickListener(
                (view) -> ModalService.displayProblemReport(this, false));
        findViewById(R.id.manage_profile).setOnClickListener(
                (view) -> startActivity(new Intent(this, ProfileGuideActivity.class)));
        findViewById(R.id.profile_guide).setOnClickListener(
                (view) -> startActivity(new Intent(this, ProfileGuideActivity.class)));
    }

    /**
     * Sends the toolbar's up arrow through back handling, returning to whatever screen started
     * this one. Returning true marks the event as consumed.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
