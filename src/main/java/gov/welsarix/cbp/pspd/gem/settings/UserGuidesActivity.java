/*
 * Shows a menu of help topics and sends each tapped entry to its own guide screen. onCreate
 * inflates the layout and sets up the toolbar through setupToolbar. It then binds six rows to
 * explicit intents. No state is kept, so each tap just starts another activity on top of this one.
 */
package gov.welsarix.cbp.pspd.gem.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.settings.guides.COAGuideActivity;
import gov.welsarix.cbp.pspd.gem.settings.guides.EligibilityGuideActivity;
import gov.welsarix.cbp.pspd.gem.settings.guides.LocationGuideActivity;
import gov.welsarix.cbp.pspd.gem.settings.guides.NewFeaturesActivity;
import gov.welsarix.cbp.pspd.gem.settings.guides.PassIdGuideActivity;
import gov.welsarix.cbp.pspd.gem.settings.guides.ProfileGuideActivity;

public class UserGuidesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guides);

        setupToolbar();

        // Each listener builds a new explicit Intent at tap time, with no extras.
        // NewFeaturesActivity opened from here therefore reads its "show button" extra as false
        // and keeps its yes and no buttons hidden.
        findViewById(R.id.location_trouble).setOnClickListener(
                (view) -> startActivity(new Intent(this, LocationGuideActivity.class)));
        findViewById(R.id.eligibility_guide).setOnClickListener(
                (view) -> startActivity(new Intent(this, EligibilityGuideActivity.class)));
        findViewById(R.id.profile_guide).setOnClickListener(
                (view) -> startActivity(new Intent(this, ProfileGuideActivity.class)));
        findViewById(R.id.coa_guide).setOnClickListener(
                (view) -> startActivity(new Intent(this, COAGuideActivity.class)));
        findViewById(R.id.whats_new).setOnClickListener(
                (view) -> startActivity(new Intent(this, NewFeaturesActivity.class)));
        findViewById(R.id.passid_trouble).setOnClickListener(
                (view) -> startActivity(new Intent(this, PassIdGuideActivity.class)));
    }

    /**
     * Hides the action bar's own title so the layout's toolbar_title view carries the heading.
     * Turns off touchscreen focus blocking so the toolbar's children can still take focus on touch
     * devices. Unlike the guide screens, this class does not override onSupportNavigateUp, so the
     * up arrow gets AppCompatActivity's default handling.
     */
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
        titleView.setText(R.string.user_guides);
    }
}
