/*
 * Shows the PASS ID guide below a custom toolbar and opens the problem-report modal from its
 * report_issue view. CreateProfileTest opens this screen from the PASS ID step's learn_more link
 * and checks that toolbar_title shows the pass_id_guide string set in setupToolbar.
 */
package gov.welsarix.cbp.pspd.gem.settings.guides;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.util.ModalService;

/**
 * Guide for finding the PASS ID. It opens the problem-report modal.
 */
public class PassIdGuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_id_guide);
        // Must come after setContentView, because setupToolbar finds the toolbar and title views
        // by id in this layout.
        setupToolbar();
        // The modal is shown with this activity as its host, and the boolean goes to ModalService
        // as given.
        findViewById(R.id.report_issue).setOnClickListener(
                (view) -> ModalService.displayProblemReport(this, false));
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // If no support action bar is available, the up arrow is not enabled, but the custom title
        // below is still filled in.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Lets focus requests reach the toolbar and its up button on a touchscreen device instead
        // of being blocked.
        toolbar.setTouchscreenBlocksFocus(false);
        TextView titleView = findViewById(R.id.toolbar_title);
        titleView.setText(R.string.pass_id_guide);
    }

    /**
     * Up acts like Back, returning to whichever screen opened this guide.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
