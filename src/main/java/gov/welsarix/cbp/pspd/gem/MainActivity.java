package gov.welsarix.cbp.pspd.gem;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;

import gov.welsarix.cbp.pspd.gem.data.GeDatabase;
import gov.welsarix.cbp.pspd.gem.data.entity.Port;
import gov.welsarix.cbp.pspd.gem.data.entity.Receipt;
import gov.welsarix.cbp.pspd.gem.data.entity.Terminal;
import gov.welsarix.cbp.pspd.gem.data.entity.Trip;
import gov.welsarix.cbp.pspd.gem.data.relation.TripWithReceipts;
import gov.welsarix.cbp.pspd.gem.fragments.EditProfileFragment;
import gov.welsarix.cbp.pspd.gem.fragments.ProfileFragment;
import gov.welsarix.cbp.pspd.gem.fragments.ReceiptPagerFragment;
import gov.welsarix.cbp.pspd.gem.fragments.SubmissionDetailsSheet;
import gov.welsarix.cbp.pspd.gem.fragments.SubmitNowFragment;
import gov.welsarix.cbp.pspd.gem.models.ActiveFragment;
import gov.welsarix.cbp.pspd.gem.models.ReferralCode;
import gov.welsarix.cbp.pspd.gem.models.UserProfile;
import gov.welsarix.cbp.pspd.gem.services.NavigationService;
import gov.welsarix.cbp.pspd.gem.settings.DeveloperUtilitiesActivity;
import gov.welsarix.cbp.pspd.gem.settings.DisclaimerActivity;
import gov.welsarix.cbp.pspd.gem.settings.FAQActivity;
import gov.welsarix.cbp.pspd.gem.settings.FeatureFlagsActivity;
import gov.welsarix.cbp.pspd.gem.settings.ManageDataActivity;
import gov.welsarix.cbp.pspd.gem.settings.NotificationsActivity;
import gov.welsarix.cbp.pspd.gem.settings.PrivacyPolicyActivity;
import gov.welsarix.cbp.pspd.gem.settings.UsefulLinksActivity;
import gov.welsarix.cbp.pspd.gem.settings.UserGuidesActivity;
import gov.welsarix.cbp.pspd.gem.settings.guides.EligibilityGuideActivity;
import gov.welsarix.cbp.pspd.gem.settings.guides.LocationGuideActivity;
import gov.welsarix.cbp.pspd.gem.settings.guides.NewFeaturesActivity;
import gov.welsarix.cbp.pspd.gem.util.ModalService;
import gov.welsarix.cbp.pspd.gem.util.UtilityFunctions;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Main activity of app, includes logic for whenever the user navigates to a different fragment or toggles side drawer
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = "MainActivity";
    private BottomNavigationView bottomNavigationView;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    private boolean showDeleteIcon = false;
    private boolean showSubmissionDetailsIcon = false;
    private boolean showCancel = false;
    private ActiveFragment activeFragmentSubmission = ActiveFragment.LANDING;
    private ActiveFragment activeFragmentProfile = ActiveFragment.PROFILE;
    private boolean onProfile = false;
    public NavigationService navigationService;
    public Trip currentTrip = null;
    public Port currentPort = null;
    public UserProfile userProfile;
    public ReferralCode referralCode = ReferralCode.none;
    public Location currentLocation;
    float distanceInMiles = 1000;
    public boolean isInRange = false;
    private boolean shouldShowAnnouncement = false;
    static boolean announcmentShown;
    // change whether it shows always shows an announcement for new features to new users
    private final boolean showToNewUsers = false;

    // manage whether a user needs to select group size
    public boolean hasGroupSizeBeenAnswered = false;

    // Location manager and the latest fixes from each provider
    LocationManager manager;
    Location locationByGps;
    Location locationByNetwork;

    /**
     * Setup the view when the activity starts. The layout used is 'activity_main'
     * @param savedInstanceState the bundle of info from what was saved
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initToolbar();

        // fragment_container in activity_main must be a NavHostFragment. navigationService is set
        // here before any navigation or lifecycle call uses it.
        final NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        navigationService = NavigationService.init(getApplicationContext(), navHostFragment.getNavController());
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationView.setOnItemSelectedListener(listener);
        bottomNavigationView.setVisibility(View.VISIBLE);
        
        setupProfile();

        // The static flag is shared across activity instances in the process, so the announcement
        // check runs once per process.
        if (!announcmentShown) {
            setupAnnouncement();
        }
    }

    /**
     * Creates the toolbar used in the app
     */
    private void initToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        drawerLayout = findViewById(R.id.ge_drawer);
        drawerToggle = new ActionBarDrawerToggle(this,drawerLayout, R.string.drawer_open,  R.string.drawer_close);
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerToggle.syncState();
        drawerLayout.addDrawerListener(drawerToggle);
        final NavigationView navigationView = findViewById(R.id.nvView);
        final Menu navMenu = navigationView.getMenu();
        if (Constants.FEATURE_FLAG_NON_PROD) {
            // The developer utilities entry shows only in non-prod builds.
            navMenu.findItem(R.id.developer).setVisible(true);
        }
        final View header = navigationView.getHeaderView(0);
        final TextView version = header.findViewById(R.id.version_number);
        final String versionStr = this.getResources().getString(R.string.version_number, "1.3.0", 64);
        version.setText(versionStr);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Load the user's profile from shared preferences see if one exists
     */
    private void setupProfile() {
        userProfile = new UserProfile();
        final SharedPreferences sharedPref = UtilityFunctions.getGESecretSharedPref(this);
        if (sharedPref != null && sharedPref.getBoolean("HAS_PROFILE", false)) {
            userProfile.setGivenName(sharedPref.getString("GIVEN_NAME", ""));
            userProfile.setSurname(sharedPref.getString("SURNAME", ""));
            userProfile.setPassId(sharedPref.getString("USER_PASS_ID", ""));
            userProfile.setUsc(sharedPref.getBoolean("IS_USC", false));
        }
    }

    /**
     * Logic for showing a new features announcement on app launch if it hasn't previously been shown
     */
    private void setupAnnouncement() {
        // The static flag is set before any checks, so recreating the activity in the same process
        // never re-runs this.
        announcmentShown = true;
        final SharedPreferences sharedPref = getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE);
        
        shouldShowAnnouncement = !sharedPref.getBoolean("HAS_SHOWN_ANNOUNCEMENT", false) && !sharedPref.getBoolean("DO_NOT_ASK_FOR_SURVEY", false);
        // showToNewUsers is final false, so only users who are not new and have not seen it or
        // opted out get the announcement.
        if (showToNewUsers || (shouldShowAnnouncement && !sharedPref.getBoolean("IS_NEW_USER", false))) { // add condition to turn off showing announcement to new users
        final Intent intent = new Intent(this, NewFeaturesActivity.class);
        intent.putExtra("show button", true);
        this.startActivity(intent);
        } else {
            // When the announcement is not shown it is still marked as shown, so a user skipped
            // now will not see it on later launches.
            final SharedPreferences.Editor editor = sharedPref.edit();
            if (editor != null) {
                editor.putBoolean("HAS_SHOWN_ANNOUNCEMENT", true);
                editor.apply();
            }
        }
    }

    /**
     * Overrides listener for bottom navigation bar
     */
    NavigationBarView.OnItemSelectedListener listener = (MenuItem item) -> {

        // Reselecting the tab that is already showing does nothing, because onProfile already
        // matches.
        if ((item.getItemId() == R.id.bottom_submission) && onProfile) {
            // Edit mode is left first so the profile tab reopens on the plain profile next time.
            if (activeFragmentProfile == ActiveFragment.EDIT_PROFILE) {
                stopEditingProfile();
            }
            // show the current fragment for submissions
            switch (activeFragmentSubmission) {
                case LANDING:
                    navigateToLandingPage();
                    break;
                case SUBMIT_NOW:
                    navigateToSubmitNow();
                    break;
                case FULLSCREEN_ERROR:
                    navigateToFullscreenError();
                    break;
                case RECEIPT:
                    navigateToReceipt();
                    break;
                default:
                    break;
            }
            onProfile = false;
        } else if ((item.getItemId() == R.id.bottom_profile) && !onProfile) {
            // if profile not made go to new profile page, otherwise go to profile
            final SharedPreferences sharedPref = UtilityFunctions.getGESecretSharedPref(this);

            // The flag defaults to false, so a missing preference file or key opens new-profile
            // creation.
            if (sharedPref != null && sharedPref.getBoolean("HAS_PROFILE", false)) {
                navigateToProfile();
            } else {
                navigateToNewProfile();
            }
            onProfile = true;
        }
        return true;
    };


    /**
     * Handles option selected event for toolbar button
     *
     * @param item Represents the menu item clicked
     * @return success of the item click
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The drawer toggle gets the home button first. Other items fall through to the default
        // handling.
        return (drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item));
    }

    /**
     * Syncs state of toolbar after being created
     *
     * @param savedInstanceState Saved instance state bundle
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Synced again after restore so the toggle icon matches a drawer that was reopened from
        // saved state.
        drawerToggle.syncState();
    }

    /**
     * Updates drawer toggle when configuration changes
     *
     * @param newConfig Configuration change details
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle needs the new configuration to redraw its indicator after rotation or a
        // resize.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Override back button to close any opened drawer
     */
    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first. Only a closed drawer lets back reach
        // navigation.
        if(drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Goes to new submission page (This triggers when clicking Start a New Submission)
     * @param view the view of the button clicked
     */
    public void newSubmissionClicked(View view) {
        // Every new submission starts from an empty Trip, and the bottom bar stays hidden for the
        // whole flow.
        currentTrip = new Trip();
        showDeleteIcon = false;
        showSubmissionDetailsIcon = false;
        invalidateOptionsMenu();
        navigationService.navigate(view, R.id.navigate_to_new_submission);
        activeFragmentSubmission = ActiveFragment.NEW_SUBMISSION;
        bottomNavigationView.setVisibility(View.GONE);
    }

    /**
     * Programmatically goes to new submission page (This is used when going to new submission to update UI properly)
     */
    public void navigateToNewSubmission() {
        activeFragmentSubmission = ActiveFragment.NEW_SUBMISSION;
        showDeleteIcon = false;
        showSubmissionDetailsIcon = false;
        invalidateOptionsMenu();
        bottomNavigationView.setVisibility(View.GONE);
        navigationService.navigate(R.id.navigate_to_new_submission);
    }

    /**
     * Goes to group size screen
     * @param view the view of the button clicked
     */
    public void navigateToGroupSize(View view) {
        activeFragmentSubmission = ActiveFragment.GROUP_SIZE;
        showDeleteIcon = false;
        showSubmissionDetailsIcon = false;
        invalidateOptionsMenu();
        bottomNavigationView.setVisibility(View.GONE);
        navigationService.navigate(R.id.navigate_to_group_size);
    }

    /**
     * Goes to submit now screen, stores initial current trip information to the database
     * @param view the view of the button clicked
     */
    public void saveClicked(View view) {
        activeFragmentSubmission = ActiveFragment.SUBMIT_NOW;
        new Thread( () -> {
            // Marks the trip active so checkTripStatus resumes it on a later launch.
            currentTrip.isActive = true;
            GeDatabase.getInstance(getApplicationContext()).tripDao().insertTrip(currentTrip);
            // currentTrip is replaced with the latest stored trip. Later steps, such as the photo
            // cleanup keyed by currentTrip.id, then use the stored row.
            currentTrip = GeDatabase.getInstance(getApplicationContext()).tripDao().loadLatestTrip();

            // With no port chosen yet, the port is found through the terminal for the trip's site
            // code. A terminal must exist for that site code.
            if (currentPort == null) {
                final Terminal terminal = GeDatabase.getInstance(getApplicationContext()).terminalDao().getTerminalBySiteCode(currentTrip.siteCode);
                currentPort = GeDatabase.getInstance(getApplicationContext()).portDao().getPortByPortCode(terminal.portCode);
            }

            showDeleteIcon = true;
            showSubmissionDetailsIcon = false;
            invalidateOptionsMenu();
            runOnUiThread(() -> {
                navigationService.navigate(view, R.id.navigate_to_submit_now);
                bottomNavigationView.setVisibility(View.VISIBLE);
            });
        }).start();
    }

    /**
     * Goes to group photo page (photo instructions), deletes previous photos if there were any taken
     * @param view the view of the button clicked
     */
    public void submitClicked(View view) {
        showDeleteIcon = false;
        showSubmissionDetailsIcon = false;
        showCancel = true;
        invalidateOptionsMenu();

        new Thread( () -> {
            invalidateOptionsMenu();
            // Earlier photo info for this trip is deleted so a new photo attempt starts empty.
            GeDatabase.getInstance(getApplicationContext()).photoInfoDao().deleteAllPhotoInfoForTrip(currentTrip.id);

            runOnUiThread(() -> {
                navigationService.navigate(view, R.id.navigate_to_photo_instructions);
                bottomNavigationView.setVisibility(View.GONE);
            });
        }).start();
    }

    /**
     * Goes to camera page for group photo
     * @param view the view of the button clicked
     */
    public void openCameraClicked(View view) {
        showDeleteIcon = false;
        showSubmissionDetailsIcon = false;
        showCancel = true;
        invalidateOptionsMenu();
        bottomNavigationView.setVisibility(View.GONE);
        navigationService.navigate(view, R.id.navigate_to_photo_capture);
    }

    /**
     * When taking photo is successful go to submitting page and submit trip (may switch to show fullscreen error)
     * @param view the view of the button clicked
     */
    public void photoCaptured(View view) {
        // A random UUID with its four dashes removed leaves 32 hex characters. For example, a
        // 36-character UUID becomes 32 characters.
        String orderId = UUID.randomUUID().toString();
        orderId = orderId.replace("-", "");
        // Only group submissions get a group id
        if (currentTrip.getTravelerCount() > 1) {
            currentTrip.setGroupId(orderId);
        } else {
            currentTrip.setGroupId(null);
        }
        new Thread( () -> {
            showDeleteIcon = false;
            showSubmissionDetailsIcon = false;
            showCancel = false;
            invalidateOptionsMenu();
            // The trip, including the group ID, is stored before the submitting screen opens.
            GeDatabase.getInstance(getApplicationContext()).tripDao().updateTrip(currentTrip);
            runOnUiThread(() -> {
                navigationService.navigate(view, R.id.submittingFragment);
                bottomNavigationView.setVisibility(View.GONE);
            });
        }).start();
    }

    /**
     * Goes to receipt page
     * @param view the view of the button clicked
     */
    public void navigateToReceipt(View view) {
        showDeleteIcon = true;
        showSubmissionDetailsIcon = true;
        showCancel = false;
        activeFragmentSubmission = ActiveFragment.RECEIPT;
        invalidateOptionsMenu();
        bottomNavigationView.setVisibility(View.VISIBLE);
        navigationService.navigate(view, R.id.navigate_to_receipt);
    }

    /**
     * Programmatically goes to receipt page
     */
    public void navigateToReceipt() {
        showDeleteIcon = true;
        showSubmissionDetailsIcon = true;
        showCancel = false;
        activeFragmentSubmission = ActiveFragment.RECEIPT;
        invalidateOptionsMenu();
        bottomNavigationView.setVisibility(View.VISIBLE);
        navigationService.navigate(R.id.navigate_to_receipt);
    }

    /**
     * Goes to error page
     * @param view the view of the button clicked
     */
    public void navigateToFullscreenError(View view) {
        showDeleteIcon = true;
        showSubmissionDetailsIcon = false;
        showCancel = false;
        activeFragmentSubmission = ActiveFragment.FULLSCREEN_ERROR;
        invalidateOptionsMenu();
        bottomNavigationView.setVisibility(View.VISIBLE);
        navigationService.navigate(view, R.id.navigate_to_fullscreen_error);
    }

    /**
     * Programmatically goes to error page
     */
    public void navigateToFullscreenError() {
        showDeleteIcon = true;
        showSubmissionDetailsIcon = false;
        showCancel = false;
        activeFragmentSubmission = ActiveFragment.FULLSCREEN_ERROR;
        invalidateOptionsMenu();
        bottomNavigationView.setVisibility(View.VISIBLE);
        navigationService.navigate(R.id.navigate_to_fullscreen_error);
    }

    /**
     * Handles navigating and cleaning up database for when the user wants to go back to the landing page
     * @param view the view of the button clicked
     */
    public void navigateToLandingPage(View view) {
        // currentTrip must be non-null here, unlike in the no-argument version. Marking it
        // inactive keeps checkTripStatus from resuming it.
        currentTrip.isActive = false;
        hasGroupSizeBeenAnswered = false;
        showCancel = false;
        activeFragmentSubmission = ActiveFragment.LANDING;

        new Thread( () -> {
            showDeleteIcon = false;
            showSubmissionDetailsIcon = false;
            GeDatabase.getInstance(getApplicationContext()).tripDao().updateTrip(currentTrip);
            invalidateOptionsMenu();
        }).start();

        runOnUiThread( () -> {
            navigationService.navigate(view, R.id.back_to_landing);
            bottomNavigationView.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Programmatically goes to the landing page
     */
    public void navigateToLandingPage() {
        activeFragmentSubmission = ActiveFragment.LANDING;
        new Thread( () -> {
            // A null trip is allowed here. Navigation still happens and only the trip update is
            // skipped.
            if (currentTrip != null) {
                currentTrip.isActive = false;
                showDeleteIcon = false;
                showSubmissionDetailsIcon = false;
                hasGroupSizeBeenAnswered = false;
                showCancel = false;
                GeDatabase.getInstance(getApplicationContext()).tripDao().updateTrip(currentTrip);
            }
            invalidateOptionsMenu();
            runOnUiThread( () -> {
                navigationService.navigate(R.id.back_to_landing);
                bottomNavigationView.setVisibility(View.VISIBLE);
            });
        }).start();
    }

    /**
     * Programmatically go back to new submission page
     */
    public void navigateBackToNewSubmission() {
        activeFragmentSubmission = ActiveFragment.NEW_SUBMISSION;
        new Thread( () -> {
            invalidateOptionsMenu();
            runOnUiThread( () -> navigationService.navigate(R.id.back_to_new_submission));
        }).start();
    }

    /**
     * Programmatically go to submit now page and clear previous photo info for a trip which effectively cancels the current submission
     */
    public void navigateToSubmitNow() {
        activeFragmentSubmission = ActiveFragment.SUBMIT_NOW;
        showDeleteIcon = true;
        showSubmissionDetailsIcon = false;
        showCancel = false;
        invalidateOptionsMenu();
        new Thread( () -> {
            invalidateOptionsMenu();
            // Deleting this trip's photo info is what cancels the in-progress submission.
            // currentTrip must be non-null here.
            GeDatabase.getInstance(getApplicationContext()).photoInfoDao().deleteAllPhotoInfoForTrip(currentTrip.id);

            runOnUiThread( () -> {
                navigationService.navigate(R.id.back_to_submit_now);
                bottomNavigationView.setVisibility(View.VISIBLE);
            });
        }).start();
    }

    /**
     * Programmatically go to photo instructions page and update menu options
     */
    public void navigateBackToPhotoInstructions() {
        showDeleteIcon = false;
        showSubmissionDetailsIcon = false;
        showCancel = true;
        invalidateOptionsMenu();
        new Thread( () -> {
            invalidateOptionsMenu();
            runOnUiThread( () -> navigationService.navigate(R.id.back_to_photo_instructions));
        }).start();
    }

    /**
     * Programmatically go to profile page and update UI
     */
    public void navigateToProfile() {
        activeFragmentProfile = ActiveFragment.PROFILE;
        showDeleteIcon = false;
        showSubmissionDetailsIcon = false;
        showCancel = false;
        invalidateOptionsMenu();
        runOnUiThread( () -> {
            navigationService.navigate(R.id.navigate_to_profile);
            bottomNavigationView.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Programmatically go to new profile creation page and update UI
     */
    public void navigateToNewProfile() {
        activeFragmentProfile = ActiveFragment.NEW_PROFILE;
        showDeleteIcon = false;
        showSubmissionDetailsIcon = false;
        invalidateOptionsMenu();
        runOnUiThread( () -> {
            navigationService.navigate(R.id.navigate_to_new_profile);
            bottomNavigationView.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Programmatically go to new profile creation page and update UI
     */
    public void navigateToNewProfileDeleted() {
        activeFragmentProfile = ActiveFragment.NEW_PROFILE;
        showDeleteIcon = false;
        showSubmissionDetailsIcon = false;
        invalidateOptionsMenu();
        runOnUiThread( () -> {
            // Each submission-tab state uses its own navigation action. Any other state navigates
            // nowhere but still shows the bottom bar.
            switch (activeFragmentSubmission) {
                case LANDING:
                    navigationService.navigate(R.id.navigate_to_new_profile_via_landing);
                    break;
                case SUBMIT_NOW:
                    navigationService.navigate(R.id.navigate_to_new_profile_via_submit_now);
                    break;
                case FULLSCREEN_ERROR:
                    navigationService.navigate(R.id.navigate_to_new_profile_via_error);
                    break;
                case RECEIPT:
                    navigationService.navigate(R.id.navigate_to_new_profile_via_receipt);
                    break;
                default:
                    break;
            }
            bottomNavigationView.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Programmatically go to edit profile page and update UI
     */
    public void navigateToEditProfile() {
        activeFragmentProfile = ActiveFragment.EDIT_PROFILE;
        showDeleteIcon = false;
        showSubmissionDetailsIcon = false;
        invalidateOptionsMenu();
        runOnUiThread( () -> {
            navigationService.navigate(R.id.navigate_to_edit_profile);
            bottomNavigationView.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Programmatically go back to main profile page and set menu options
     */
    public void stopEditingProfile() {
        activeFragmentProfile = ActiveFragment.PROFILE;
        showDeleteIcon = false;
        showSubmissionDetailsIcon = false;
        invalidateOptionsMenu();
        runOnUiThread( () -> {
            navigationService.navigate(R.id.back_to_profile);
            bottomNavigationView.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Returns the user to the current picture submission page and triggers the display of a retry submission modal
     * @param view the view of the modal button clicked
     * @param error a string describing the error that caused until trigger
     */
    public void errorReceived(View view, String error) {
        showDeleteIcon = true;
        showSubmissionDetailsIcon = false;
        invalidateOptionsMenu();
        runOnUiThread( () -> {
            // The state is set on the UI thread together with the navigation, so the bottom-bar
            // listener sees submit-now once the user is back.
            activeFragmentSubmission = ActiveFragment.SUBMIT_NOW;
        navigationService.navigate(view, R.id.back_to_submit_now);
            bottomNavigationView.setVisibility(View.VISIBLE);
            ModalService.displayBasicAlert(this, R.string.error, error, R.string.retry);
        });
    }

    /**
     * Returns the user to the current picture submission page and triggers the display of a missing location modal
     * @param view the view of the modal button clicked
     */
    public void locationErrorReceived(View view, String title, String message) {
        showDeleteIcon = true;
        showSubmissionDetailsIcon = false;
        invalidateOptionsMenu();
        runOnUiThread( () -> {
            activeFragmentSubmission = ActiveFragment.SUBMIT_NOW;
            navigationService.navigate(view, R.id.back_to_submit_now);
            bottomNavigationView.setVisibility(View.VISIBLE);
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog cannot be dismissed by touching outside. The user must choose close or
            // help.
            builder.setCancelable(false)
                    .setTitle(title)
                    .setMessage(message)
                    .setNeutralButton(getString(R.string.close), (dialog, id) -> dialog.dismiss())
                    .setPositiveButton(getString(R.string.help), (dialog, id) -> startActivity(new Intent(this, LocationGuideActivity.class)));
            builder.show();
        });
    }

    /**
     * Starts EligibilityGuideActivity
     * @param view the view of the button clicked
     */
    public void openEligibilityGuide(View view) {
        startActivity(new Intent(this, EligibilityGuideActivity.class));
    }

    /**
     * Handles clicking an option in the navigation view side drawer
     * @param menuItem the menuItem clicked
     * @return whether the click was successfully handled
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // The drawer closes before any handler runs, so a new screen or dialog does not open
        // behind an open drawer.
        drawerLayout.closeDrawer(GravityCompat.START);
        if (menuItem.getItemId() == R.id.problem_report) {
            ModalService.displayProblemReport(this, false);
        } else if (menuItem.getItemId() == R.id.feedback) {
            ModalService.displayProblemReport(this, true);
        } else if (menuItem.getItemId() == R.id.manage_data) {
            // Started for a result so onActivityResult can react when data is cleared.
            this.startActivityForResult(new Intent(this, ManageDataActivity.class), 60);
        } else if (menuItem.getItemId() == R.id.faq) {
            startActivity(new Intent(this, FAQActivity.class));
        } else if (menuItem.getItemId() == R.id.privacy_policy) {
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
        } else if (menuItem.getItemId() == R.id.useful_links) {
            startActivity(new Intent(this, UsefulLinksActivity.class));
        } else if (menuItem.getItemId() == R.id.user_guides) {
            startActivity(new Intent(this, UserGuidesActivity.class));
        } else if (menuItem.getItemId() == R.id.feature_flag) {
            startActivity(new Intent(this, FeatureFlagsActivity.class));
        } else if (menuItem.getItemId() == R.id.security_notice) {
            final Intent intent = new Intent(this, DisclaimerActivity.class);
            // false tells DisclaimerActivity it is opened from the drawer, not from onboarding.
            intent.putExtra("FROM_ONBOARDING", false);
            startActivity(intent);
        } else if (menuItem.getItemId() == R.id.rate_the_app) {
            handleRateClicked();
        } else if (menuItem.getItemId() == R.id.share_the_app) {
            handleShareClicked();
        } else if (menuItem.getItemId() == R.id.developer_utilities) {
            startActivity(new Intent(this, DeveloperUtilitiesActivity.class));
        } else if (menuItem.getItemId() == R.id.notifications) {
            startActivity(new Intent(this, NotificationsActivity.class));
        }
        // Returning false leaves the drawer item unselected, so the same item can be picked again.
        return false;
    }

    /**
     * Handles the result from ManageDataActivity
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode The integer result code returned by the child activity
     *                   through its setResult().
     * @param data An Intent, which can return result data to the caller
     *               (various data can be attached to Intent "extras").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 60 must match the request code passed when starting ManageDataActivity. Only a RESULT_OK
        // reply triggers navigation.
        if (requestCode == 60 && resultCode == Activity.RESULT_OK) { // if result is from ManageDataActivity

            // Get the current fragment
            final NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().getPrimaryNavigationFragment();
            final Fragment fragment = navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();

            // If user clears history while on show history fragment navigate back to landing page
            if (fragment instanceof ReceiptPagerFragment) {
                navigateToLandingPage();

                // If user clears history while on profile page navigate to submission tab
            } else if (fragment instanceof ProfileFragment) {
                // Selecting the submission tab goes through the bottom-bar listener, which also
                // resets onProfile.
                bottomNavigationView.setSelectedItemId(R.id.bottom_submission);
            }
        }
    }

    /**
     * Create options menu on the toolbar
     * @param menu The options menu in which we place our items.
     * @return success of menu creation
     */
    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.app_bar_menu, menu);
        // Menu positions are fixed. 0 is submission details, 1 is delete, 2 is edit/save and 3 is
        // cancel, so app_bar_menu must keep this item order.
        menu.getItem(0).setVisible(this.showSubmissionDetailsIcon);
        menu.getItem(1).setVisible(this.showDeleteIcon);
        menu.getItem(3).setVisible(this.showCancel);
        if (this.showDeleteIcon) {
            // The delete icon asks for confirmation only on a receipt. In every other state it
            // abandons the trip straight away.
            menu.getItem(1).setOnMenuItemClickListener( (MenuItem clickedItem) -> {
                if (activeFragmentSubmission == ActiveFragment.RECEIPT) {
                    showDeleteSubmissionDialog();
                } else {
                    navigateToLandingPage();
                }
                return true;
            });
        }
        if (this.showSubmissionDetailsIcon) {
            menu.getItem(0).setOnMenuItemClickListener( (MenuItem clickedItem) -> {
                // Click funtionality for submission details icon
                new SubmissionDetailsSheet().show(getSupportFragmentManager(), "ModalBottomSheet");

                return true;
            });
        }
        if (this.showCancel) {
            menu.getItem(3).setOnMenuItemClickListener( new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Cancel reuses the back press, so it closes the drawer first if it is open.
                    onBackPressed();
                    return true;
                }
            });
        }

        final SharedPreferences sharedPref = UtilityFunctions.getGESecretSharedPref(this);
        // Editing functionality on profile page
        if (onProfile && sharedPref != null && sharedPref.getBoolean("HAS_PROFILE", false)) {
            menu.getItem(2).setVisible(true);

            if (activeFragmentProfile == ActiveFragment.PROFILE) {
                menu.getItem(2).setTitle(R.string.edit);
                // Turn off cancel button
                menu.getItem(3).setVisible(false);
            } else {
                menu.getItem(2).setTitle(R.string.save);
                // Turn on cancel button
                menu.getItem(3).setVisible(true);
            }

            menu.getItem(2).setOnMenuItemClickListener( (MenuItem clickedItem) -> {
                // Edit or save data on profile page
                if (activeFragmentProfile == ActiveFragment.PROFILE) {
                    navigateToEditProfile();
                } else {
                    // Saving goes through EditProfileFragment so it can check the pass ID first.
                    // If another fragment is showing, it just leaves edit mode.
                    final NavHostFragment navHostFragment = (NavHostFragment) this.getSupportFragmentManager().getPrimaryNavigationFragment();
                    final Fragment fragment = navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
                    if (fragment instanceof EditProfileFragment) {
                        ((EditProfileFragment) fragment).checkPassId();
                    } else {
                        stopEditingProfile();
                    }

                }
                return true;
            });
            // Cancel option for save while editing profile
            menu.getItem(3).setOnMenuItemClickListener( (MenuItem clickedItem) -> {
                stopEditingProfile();
                return true;
            });
        } else {
            menu.getItem(2).setVisible(false);
        }
        return true;
    }

    /**
     * Set referral code enum based on string code
     * @param referralCode the string code
     */
    public void setReferralCode(String referralCode) {
        // Switching on a null String throws NullPointerException, so callers must pass a non-null
        // code. Unrecognized codes map to other.
        switch (referralCode) {
            case "PG":
                this.referralCode = ReferralCode.PG;
                break;
            case "NE":
                this.referralCode = ReferralCode.NE;
                break;
            default:
                this.referralCode = ReferralCode.other;
                break;
        }
    }

    /**
     * Checks status of the current trip and navigates to the correct location in the submission
     * flow.
     *
     * @param view GE fragment view.
     */
    public void checkTripStatus(View view) {
        // Does nothing on the profile tab. The resume logic applies only to the submission tab.
        if (onProfile) {
            // This should only be called on the home page.
        } else {
            new Thread(() -> {
                List<TripWithReceipts> tripList = new ArrayList<>();
                if (currentTrip == null) {
                    currentTrip = GeDatabase.getInstance(getApplicationContext()).tripDao().loadLatestTrip();
                }

                if (currentTrip != null) {
                    tripList = GeDatabase.getInstance(getApplicationContext()).tripDao().getTripWithReceiptsWithId(currentTrip.id);
                }

                List<Receipt> receiptList = new ArrayList<>();
                // An empty list (no trip or no rows) leaves receiptList empty rather than null.
                if (tripList.size() > 0) {
                    receiptList = tripList.get(0).receiptList;
                }

                // check if group size has been saved, a trip exists and the user hasn't
                // previously completed a submission
                if (currentTrip != null && currentTrip.isActive) {
                    // A null referral code means the trip was saved but has no result yet. Going
                    // through saveClicked re-saves it and reopens submit-now.
                    if (currentTrip.referralCode == null) {
                        hasGroupSizeBeenAnswered = true;
                        runOnUiThread(() -> saveClicked(view));
                    } else if (UtilityFunctions.hasPGReceipt(receiptList)) {
                        hasGroupSizeBeenAnswered = true;
                        setReferralCode(currentTrip.referralCode);
                        runOnUiThread(() -> navigateToReceipt(view));
                    } else {
                        hasGroupSizeBeenAnswered = true;
                        setReferralCode(currentTrip.referralCode);
                        runOnUiThread(() -> navigateToFullscreenError(view));
                    }
                } else {
                    hasGroupSizeBeenAnswered = false;
                    currentTrip = null;
                }
            }).start();
        }
    }

    /**
     * Triggers modal dialog to show asking if user is sure they want to delete submission
     */
    public void showDeleteSubmissionDialog() {
        runOnUiThread(() -> ModalService.displayPositiveNegativeAlert(this, 0, R.string.delete_submission_message, R.string.delete_submission, R.string.cancel, this::navigateToLandingPage, null));
    }

    /**
     * Triggers modal dialog to show asking if user is sure they want to stop submission
     */
    public void showStopSubmissionDialog() {
        runOnUiThread(() -> ModalService.displayPositiveNegativeAlert(this, 0, R.string.stop_submission_message, R.string.stop_submission, R.string.cancel, this::navigateToSubmitNow, null));
    }

    /*
     * Location services
     */

    LocationListener gpsLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            locationByGps = location;
        }
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}
        @Override
        public void onProviderEnabled(String provider) {}
        @Override
        public void onProviderDisabled(String provider) {}
    };
        
    LocationListener networkLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            locationByNetwork = location;
        }
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}
        @Override
        public void onProviderEnabled(String provider) {}
        @Override
        public void onProviderDisabled(String provider) {}
    };

    @Override
    protected void onDestroy() {
        if (manager != null) {
            // Both listeners registered in getLocation are removed so the destroyed activity stops
            // receiving fixes.
            manager.removeUpdates(gpsLocationListener);
            manager.removeUpdates(networkLocationListener);
            manager = null;
        }
        super.onDestroy();
    }

    public boolean hasLocationPermissions() {
        // Either coarse or fine permission is enough to start location updates.
        return hasCoarseLocationPermissions() || hasFineLocationPermissions();
    }

    public boolean hasFineLocationPermissions() {
        return ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasCoarseLocationPermissions() {
        return ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestLocationPermissions() {
        // The request code 20 is what onRequestPermissionsResult filters on.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 20);
    }

    public void showLocationDialog() {
        // When no rationale is due, the system will not show its own prompt. The only route left
        // is the app's settings page.
        final boolean req = this.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);

        if (!req) {
            final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.setTitle("Precise Location Required");
            } else {
                builder.setTitle("Location Required");
            }
            // This reads currentPort.name, so currentPort must be non-null before this is called.
            builder.setMessage(getString(R.string.location_permission_message, currentPort.name));
            builder.setPositiveButton("Go To Settings",
                    (dialog, which) -> {
                        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    });
            builder.setNeutralButton("Cancel", (dialog, which) -> dialog.cancel());
            builder.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 20 must match the request code used in requestLocationPermissions.
        if (requestCode == 20) {
            final NavHostFragment navHostFragment = (NavHostFragment) this.getSupportFragmentManager().getPrimaryNavigationFragment();
            final Fragment fragment = navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();

            // An empty grantResults array counts as denied. The settings dialog is only offered
            // while the submit-now screen is showing and the port needs a location check.
            if (fragment instanceof SubmitNowFragment
                    && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                if (shouldGrabLocation() == true) {
                    showLocationDialog();
                }
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLocation();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // navigationService is paused and resumed with the activity.
        navigationService.resume();

        // Location is refreshed on every resume while permission is held, so isInRange follows the
        // device as the user returns to the app.
        if (hasLocationPermissions()) {
            getLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        
        navigationService.pause();
    }

    /**
     * shouldGrabLocation should be consulted before calling into getLocation.
     *
     * @return true if getLocation should be called.
     */
    public boolean shouldGrabLocation() {
        // The override preference is only read in non-prod builds. In other builds it is always
        // false.
        final boolean overrideLocation = Constants.FEATURE_FLAG_NON_PROD ? getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE).getBoolean("OVERRIDE_LOCATION_SERVICES", false) : false;

        // No port selected means there is nothing to measure against. This also ensures
        // currentPort is set before showLocationDialog reads its name.
        if (currentPort == null) {
            return false;
        }

        // A latitude or longitude of exactly 0, or a radius of 0 or less, is treated as the port
        // having no geofence.
        final boolean hasCoordinatesDefined = currentPort.coordinates.latitude != 0D && currentPort.coordinates.longitude != 0D && currentPort.coordinates.radius > 0;

        // We will grab location iff we have coordinates for the given port and we are not overriding
        // location services altogether.
        return overrideLocation || !hasCoordinatesDefined ? false : true;
    }

    public void getLocation() {

        manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        
        // Actively listen for updates for location
        if (gpsEnabled) {
            // If neither permission is granted this returns before the last-known fixes are read,
            // so isInRange keeps its previous value.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Updates come at most every 5000 ms with no minimum distance, so a stationary device
            // still reports.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, gpsLocationListener);
        }
        if (networkEnabled) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 0, networkLocationListener);
        }

        // With both providers off the checks above are skipped; the lookups need the permission all
        // the same.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Use the last known locations if there are any
        Location myLocationByGps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location myLocationByNetwork = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (myLocationByGps != null) {
            locationByGps = myLocationByGps;
        }
        if (myLocationByNetwork != null) {
            locationByNetwork = myLocationByNetwork;
        }       
              
        // Check the known locations against the port's geofence, GPS taking precedence
        if (locationByNetwork != null) {
            isInRange = isWithinGeofence(locationByNetwork);
        }
        if (locationByGps != null) {
            isInRange = isWithinGeofence(locationByGps);
        }
    }

    private boolean isWithinGeofence(Location location) {
        // A null fix or no selected port never counts as in range.
        if (location != null && currentPort != null) {
            final Location kiosk = new Location("kiosk");
            kiosk.setLatitude(currentPort.coordinates.latitude);
            kiosk.setLongitude(currentPort.coordinates.longitude);

            final float meters = location.distanceTo(kiosk);

            // 0.00062137119 converts meters to miles. For example, 1609.344 m gives about 1.0 mile
            // and 804.672 m gives about 0.5 mile.
            final float miles = (float) (meters * 0.00062137119);
            // distanceInMiles starts at 1000 and only ever goes down here. It keeps the smallest
            // distance seen across all fixes, and currentLocation keeps the fix that produced it.
            if (miles < distanceInMiles) {
                distanceInMiles = miles;
                currentLocation = location;
            }

            if (currentLocation == null || (distanceInMiles > miles)) {
                distanceInMiles = miles;
                currentLocation = location;
            }
            // Radius and distance are both in miles, and the boundary counts as inside. With a
            // radius of 0.5, a fix 804.672 m away (0.5 miles) is in range. The range follows this
            // fix, not the closest one kept above.
            return currentPort.coordinates.radius >= miles;
        }
        return false;
    }

    private void handleRateClicked() {
        final androidx.appcompat.app.AlertDialog.Builder rateDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        rateDialog.setTitle("Rate App");
        rateDialog.setMessage("Let us know what you think of the app!");
        rateDialog.setPositiveButton("Go to Google Play", (dialog, which) -> {
            final String appPackageName = getPackageName();
            final Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            startActivity(rateIntent);
        });
        rateDialog.show();
    }

    private void handleShareClicked() {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=gov.welsarix.cbp.pspd.gem");
        startActivity(Intent.createChooser(shareIntent, null));
    }

    public void setActiveFragmentProfile(ActiveFragment activeFragmentProfile) {
        this.activeFragmentProfile = activeFragmentProfile;
    }
}
