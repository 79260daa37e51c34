/*
 * Runs a three-page survey inside one navigation host and submits the collected answers when the
 * last page is reached. The page methods switch the toolbar icon between a back arrow on page 2
 * and a close icon elsewhere. The up button either returns from page 2 to page 1 or closes the
 * activity. The shared SurveyData object starts with the port code from the launching intent and
 * is sent through SurveyService when navigateToPage3 runs.
 */
package gov.welsarix.cbp.pspd.gem.activities;

import android.app.NotificationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.fragments.SurveyPage2Fragment;
import gov.welsarix.cbp.pspd.gem.models.SurveyData;
import gov.welsarix.cbp.pspd.gem.services.NavigationService;
import gov.welsarix.cbp.pspd.gem.services.SurveyService;

/**
 * SurveyActivity handles states and navigation for the survey screens
 */
public class SurveyActivity extends AppCompatActivity {
    private static final String TAG = SurveyActivity.class.getSimpleName();
    private Toolbar toolbar;
    public NavigationService navigationService;
    public SurveyData surveyData = new SurveyData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Cancels any shown notification with id 75 when the survey opens.
        notificationManager.cancel(75);

        NavHostFragment navHostFragment =
            (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        navigationService = NavigationService
            .init(getApplicationContext(), navHostFragment.getNavController());
        // The port code is taken from the intent's portCode extra and is null if that extra is
        // absent.
        String portCodeValue = getIntent().getStringExtra("portCode");
        surveyData.setPortCode(portCodeValue);
        toolbar = findViewById(R.id.toolbar);
        initToolbar();
    }

    public void navigateToPage2() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.getNavigationIcon().setTint(getColor(R.color.colorPrimary));
        navigationService.navigate(R.id.navigate_to_page2);
    }

    /**
     * Submission follows the navigation on every call, so each arrival at page 3 sends the survey.
     */
    public void navigateToPage3() {
        toolbar.setNavigationIcon(R.drawable.ic_close);
        toolbar.getNavigationIcon().setTint(getColor(R.color.colorPrimary));
        navigationService.navigate(R.id.navigate_to_page3);
        submitSurvey();
    }

    public void backToPage1() {
        toolbar.setNavigationIcon(R.drawable.ic_close);
        toolbar.getNavigationIcon().setTint(getColor(R.color.colorPrimary));
        navigationService.navigate(R.id.navigate_back_to_page1);
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The tint relies on the up indicator enabled on the previous line having set a navigation
        // icon.
        toolbar.getNavigationIcon().setTint(getColor(R.color.colorPrimary));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NavHostFragment navHostFragment =
                (NavHostFragment) getSupportFragmentManager().getPrimaryNavigationFragment();
        // The page on screen is the primary navigation fragment of the nav host's child fragment
        // manager.
        Fragment childNavFragment = navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        if (item.getItemId() == android.R.id.home) {
            // From page 2, that fragment's setResponses runs before returning to page 1; on any
            // other page the up button closes the survey.
            if (childNavFragment instanceof SurveyPage2Fragment) {
                ((SurveyPage2Fragment) childNavFragment).setResponses();
                backToPage1();
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends on a new thread; success and error are both only logged, so the user is not told
     * whether the submission worked.
     */
    private void submitSurvey() {
        new Thread(() -> new SurveyService(getApplicationContext())
                .sendSurvey(surveyData, response -> Log.d(TAG, "submitSurvey: " + response), error -> Log.d(TAG, "submitSurvey: " + error))).start();
    }
}
