/*
 * Shows the profile guide with links to the problem report and the COA guide. onCreate inflates
 * the layout before setupToolbar and the listeners, because each findViewById needs the inflated
 * views.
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

public class ProfileGuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_guide);
        setupToolbar();
        findViewById(R.id.report_issue).setOnClickListener(
                (view) -> ModalService.displayProblemReport(this, false));
        // Opens COAGuideActivity, whose own rows open this screen again, so the user can step
        // between the two guides in either direction.
        findViewById(R.id.manage_coa).setOnClickListener(
                (view) -> startActivity(new Intent(this, COAGuideActivity.class)));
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
        titleView.setText(R.string.profile_guide);
    }

    /**
     * Makes the toolbar's up arrow act as back and reports the event as handled by returning true.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
