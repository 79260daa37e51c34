/*
 * Robolectric tests that drive MainActivity's toolbar, drawer, bottom tabs and the landing
 * screen's resume of a stored trip. The static helpers are shared with the other tests in the
 * package. launchMain builds and resumes the activity, shown and shows read or poll the nav host's
 * current destination, selectTab switches tabs, and drawUntil draws frames until a drawer
 * animation settles. Tests that need a trip store a port, a terminal and a trip through
 * offMainThread before launchMain, because the activity reads them as it starts. Device.install
 * runs before each test, so every test begins from the same device setup.
 */
package gov.welsarix.cbp.pspd.gem;

import static gov.welsarix.cbp.pspd.gem.InitializationActivityTest.offMainThread;
import static gov.welsarix.cbp.pspd.gem.NewSubmissionTest.latestTrip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import gov.welsarix.cbp.pspd.gem.data.GeDatabase;
import gov.welsarix.cbp.pspd.gem.data.entity.Coordinate;
import gov.welsarix.cbp.pspd.gem.data.entity.Port;
import gov.welsarix.cbp.pspd.gem.data.entity.Receipt;
import gov.welsarix.cbp.pspd.gem.data.entity.Terminal;
import gov.welsarix.cbp.pspd.gem.data.entity.Trip;
import gov.welsarix.cbp.pspd.gem.fragments.FullScreenErrorFragment;
import gov.welsarix.cbp.pspd.gem.fragments.LandingFragment;
import gov.welsarix.cbp.pspd.gem.fragments.NewProfileFragment;
import gov.welsarix.cbp.pspd.gem.fragments.ReceiptPagerFragment;
import gov.welsarix.cbp.pspd.gem.fragments.SubmitNowFragment;
import gov.welsarix.cbp.pspd.gem.settings.DisclaimerActivity;
import gov.welsarix.cbp.pspd.gem.settings.FAQActivity;
import gov.welsarix.cbp.pspd.gem.settings.ManageDataActivity;
import gov.welsarix.cbp.pspd.gem.settings.NotificationsActivity;
import gov.welsarix.cbp.pspd.gem.settings.PrivacyPolicyActivity;
import gov.welsarix.cbp.pspd.gem.settings.UsefulLinksActivity;
import gov.welsarix.cbp.pspd.gem.settings.UserGuidesActivity;
import gov.welsarix.cbp.pspd.gem.stubs.Device;
import gov.welsarix.cbp.pspd.gem.util.UtilityFunctions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.util.function.BooleanSupplier;

/** J15, J16: the main screen's toolbar, drawer and tabs, and the landing that resumes a trip. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Application context, used to read string resources and to reach the database.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        // Installed before any activity is built, so each launch in the test uses the device setup
        // it puts in place.
        Device.install();
        app = RuntimeEnvironment.getApplication();
        // A static field on MainActivity, so the value holds for every instance the test launches;
        // it is set before any launch.
        MainActivity.announcmentShown = true;
    }

    static MainActivity launchMain() {
        // Robolectric's setup() takes the activity through create, start and resume, so its views
        // and nav host exist when this returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition already holds and the timeout is zero, so this returns on its first check;
        // it is called only for what waitFor does around that check.
        Device.waitFor(() -> true, 0);
        return main;
    }

    /** The screen the nav host shows. */
    static Fragment shown(MainActivity main) {
        // The nav host is the fragment in R.id.fragment_container; the cast fails if the layout
        // puts any other fragment there.
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The primary navigation fragment is the destination on screen; it can be null before the
        // first navigation completes.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static boolean shows(MainActivity main, Class<? extends Fragment> type) {
        // Polls until the destination is an instance of type or the 10000 timeout passes;
        // isInstance gives false on null, so a missing destination just keeps the poll going.
        return Device.waitFor(() -> type.isInstance(shown(main)), 10000);
    }

    /**
     * setSelectedItemId runs the bottom bar's selection listener as a tap would, so the tab's
     * navigation follows.
     */
    static void selectTab(MainActivity main, int id) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(id);
        Device.waitFor(() -> true, 0);
    }

    /** Draws the window frame by frame (the drawer slides while it is drawn) until the condition holds. */
    static boolean drawUntil(Activity activity, BooleanSupplier condition) {
        // The decor view must already be laid out: Bitmap.createBitmap throws when the width or
        // height is zero.
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Each poll draws the whole window once before checking, so the drawer's slide advances
        // one frame per check until the condition holds or 5000 passes.
        return Device.waitFor(() -> {
            root.draw(canvas);
            return condition.getAsBoolean();
        }, 5000);
    }

    @Test
    public void mainOpensOnTheLandingWithTheDrawerAndTabs() {
        MainActivity main = launchMain();

        assertTrue(shows(main, LandingFragment.class));
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_navigation).getVisibility());
        NavigationView drawer = main.findViewById(R.id.nvView);
        // The header's version text must equal the version_number resource formatted with exactly
        // these two arguments.
        assertEquals(app.getString(R.string.version_number, "1.3.0", 64),
                ((TextView) drawer.getHeaderView(0).findViewById(R.id.version_number)).getText().toString());
        // The developer entry exists in the drawer menu but must stay hidden here.
        assertFalse(drawer.getMenu().findItem(R.id.developer).isVisible());

        // The toolbar's home button opens the drawer.
        shadowOf(main).clickMenuItem(android.R.id.home);
        DrawerLayout layout = main.findViewById(R.id.ge_drawer);
        assertTrue(drawUntil(main, () -> layout.isDrawerOpen(GravityCompat.START)));
        // With the drawer open, back must close the drawer and leave the activity running, which
        // the next two checks confirm.
        main.onBackPressed();
        assertTrue(drawUntil(main, () -> !layout.isDrawerVisible(GravityCompat.START)));
        assertFalse(main.isFinishing());

        selectTab(main, R.id.bottom_profile);
        assertTrue(shows(main, NewProfileFragment.class));
        selectTab(main, R.id.bottom_submission);
        assertTrue(shows(main, LandingFragment.class));
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        MainActivity main = launchMain();
        Menu menu = ((NavigationView) main.findViewById(R.id.nvView)).getMenu();
        // Pairs of drawer item id and the activity class that item must start.
        Object[][] items = {
                {R.id.notifications, NotificationsActivity.class},
                {R.id.security_notice, DisclaimerActivity.class},
                {R.id.privacy_policy, PrivacyPolicyActivity.class},
                {R.id.user_guides, UserGuidesActivity.class},
                {R.id.faq, FAQActivity.class},
                {R.id.useful_links, UsefulLinksActivity.class},
        };
        for (Object[] item : items) {
            menu.performIdentifierAction((Integer) item[0], 0);
            // Each started intent is read once and then launched, so every screen is also created,
            // and the next loop pass reads a fresh intent.
            Intent started = Device.nextStartedActivity(1000);
            assertNotNull(started);
            assertEquals(((Class<?>) item[1]).getName(), started.getComponent().getClassName());
            Device.launch(started);
        }
        menu.performIdentifierAction(R.id.manage_data, 0);
        // Manage data is started for a result, so it is read from the for-result queue instead of
        // Device.nextStartedActivity, and it must carry request code 60.
        ShadowActivity.IntentForResult manage = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ManageDataActivity.class.getName(), manage.intent.getComponent().getClassName());
        assertEquals(60, manage.requestCode);

        menu.performIdentifierAction(R.id.share_the_app, 0);
        assertEquals(Intent.ACTION_CHOOSER, Device.nextStartedActivity(1000).getAction());
        menu.performIdentifierAction(R.id.problem_report, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Dismissed so that the dialog checked after rate_the_app is the one that item opens and
        // not this one.
        ShadowDialog.getLatestDialog().dismiss();
        menu.performIdentifierAction(R.id.rate_the_app, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Stores one port, AXW, with a single terminal AXW1, replacing the port list through
     * refreshPortList.
     */
    private static void seedTerminal(Context app) throws Exception {
        Port port = new Port("AXW", "Alpha", new Coordinate(1, 2, 3), LocalDateTime.now(), "Alpha City", "T");
        offMainThread(() -> {
            GeDatabase.getInstance(app).refreshPortList(new Terminal[] {new Terminal("AXW1", "One", port)});
            return null;
        });
    }

    /**
     * Stores an active trip at terminal AXW1 and returns its id as read back from loadLatestTrip,
     * which relies on this insert being the latest trip.
     */
    private static long seedTrip(Context app, String referralCode) throws Exception {
        Trip trip = new Trip();
        trip.siteCode = "AXW1";
        trip.referralCode = referralCode;
        trip.isActive = true;
        trip.updatedTime = LocalDateTime.now();
        return offMainThread(() -> {
            GeDatabase.getInstance(app).tripDao().insertTrip(trip);
            return GeDatabase.getInstance(app).tripDao().loadLatestTrip().id;
        });
    }

    @Test
    public void aTripLeftActiveResumesFromTheLandingAndTheSubmissionTabKeepsIt() throws Exception {
        seedTerminal(app);
        seedTrip(app, null);

        MainActivity main = launchMain();

        // With no referral code, the active trip resumes on the arrival screen, and currentPort
        // comes from the trip's terminal AXW1 to its port AXW.
        assertTrue(shows(main, SubmitNowFragment.class));
        assertEquals("AXW", main.currentPort.code);
        // The submission tab shows the delete item in the app bar; the profile tab shows none, and
        // going back to submission returns to the resumed trip.
        assertEquals(app.getString(R.string.delete_submission), ProfileTabTest.appBarItems(main));
        selectTab(main, R.id.bottom_profile);
        assertTrue(shows(main, NewProfileFragment.class));
        assertEquals("", ProfileTabTest.appBarItems(main));
        selectTab(main, R.id.bottom_submission);
        assertTrue(shows(main, SubmitNowFragment.class));
    }

    @Test
    public void aResumedTripOpensItsReceiptOrTheErrorAndAFinishedOneStaysOnTheLanding() throws Exception {
        seedTerminal(app);
        // The trip carries referral code "PG", and the receipt added next is tied to its id with
        // the same code, so the launch opens the receipt pager.
        long id = seedTrip(app, "PG");
        offMainThread(() -> GeDatabase.getInstance(app).receiptDao().addReceipt(new Receipt(0, id, "1234", "PG", "A2", null)));
        assertTrue(shows(launchMain(), ReceiptPagerFragment.class));

        // A second active trip with code "NE" and no receipt becomes the latest trip, and the
        // launch shows the full-screen error instead.
        seedTrip(app, "NE");
        assertTrue(shows(launchMain(), FullScreenErrorFragment.class));

        // Marking the latest trip inactive leaves no active trip to resume, so the new launch
        // keeps currentTrip null, stays on the landing and shows no app bar items.
        Trip done = latestTrip(app);
        done.isActive = false;
        offMainThread(() -> {
            GeDatabase.getInstance(app).tripDao().updateTrip(done);
            return null;
        });
        MainActivity main = launchMain();
        assertTrue(Device.waitFor(() -> main.currentTrip == null, 5000));
        assertTrue(shown(main) instanceof LandingFragment);
        assertEquals("", ProfileTabTest.appBarItems(main));
    }

    @Test
    public void aListWithNoRowsIsGivenNoHeight() {
        Context app = RuntimeEnvironment.getApplication();
        ListView list = new ListView(app);
        // Starts with a height of 100 and a divider of 2, so a result of 0 comes from
        // setDynamicHeight and not from the starting layout.
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        list.setDividerHeight(2);
        list.setAdapter(new ArrayAdapter<String>(app, android.R.layout.simple_list_item_1));
        UtilityFunctions.setDynamicHeight(list);
        assertEquals(0, list.getLayoutParams().height);
    }

    @Test
    public void aNavigationMadeWhilePausedRunsOnResume() {
        // The controller is kept so the test can pause and resume this same activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertTrue(shows(main, LandingFragment.class));

        controller.pause();
        // While the activity is paused the tab change must not navigate: the landing is still
        // shown right after.
        selectTab(main, R.id.bottom_profile);
        assertTrue(shown(main) instanceof LandingFragment);

        // Resuming runs the held navigation, and the profile screen appears.
        controller.resume();
        assertTrue(shows(main, NewProfileFragment.class));
    }
}
