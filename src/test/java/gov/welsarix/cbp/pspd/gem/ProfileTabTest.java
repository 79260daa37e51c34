/*
 * Tests the profile tab under Robolectric. storeProfile writes the profile keys straight into the
 * secret shared preferences the app reads, and openProfileTab builds MainActivity and selects the
 * profile tab. The tests work the toolbar menu by item position, and they follow screens started
 * for a result: runForResult builds the started SingleFragmentActivity from its intent, and
 * returnResult passes the outcome back between a pause and a resume of the kept controller.
 * Assertions read both the shown views and the stored preference values; one also checks the class
 * the stub server recorded.
 */
package gov.welsarix.cbp.pspd.gem;

import static gov.welsarix.cbp.pspd.gem.MainActivityTest.selectTab;
import static gov.welsarix.cbp.pspd.gem.MainActivityTest.shown;
import static gov.welsarix.cbp.pspd.gem.MainActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import gov.welsarix.cbp.pspd.gem.activities.CreateProfileActivity;
import gov.welsarix.cbp.pspd.gem.fragments.EditProfileFragment;
import gov.welsarix.cbp.pspd.gem.fragments.LandingFragment;
import gov.welsarix.cbp.pspd.gem.fragments.NewProfileFragment;
import gov.welsarix.cbp.pspd.gem.fragments.ProfileFragment;
import gov.welsarix.cbp.pspd.gem.fragments.SelectPreferredCOAFragment;
import gov.welsarix.cbp.pspd.gem.models.ActiveFragment;
import gov.welsarix.cbp.pspd.gem.models.ClassOfAdmission;
import gov.welsarix.cbp.pspd.gem.stubs.AndroidKeyStoreProvider;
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
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Security;

/** J34-J39: the profile tab: view, pass ID and class of admission later, edit, delete, create. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {
    /**
     * A nine-digit pass ID. The pass-ID change test replaces it with "412345678".
     */
    private static final String PASS_ID = "900000000";
    private Context app;
    /**
     * The same preferences the app reads and writes, so tests can both seed them and check what
     * the screens saved.
     */
    private SharedPreferences profile;
    /**
     * Kept from openProfileTab so returnResult and the creation test can pause and resume the
     * activity.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Runs before the preferences are opened and before any activity is built.
        Device.install();
        app = RuntimeEnvironment.getApplication();
        MainActivity.announcmentShown = true;
        profile = UtilityFunctions.getGESecretSharedPref(app);
    }

    /** Stores a profile the way CreateProfileActivity.saveProfile does. */
    private void storeProfile(String passId, boolean usc, ClassOfAdmission coa) {
        // The keys are written as literal strings, so a renamed key in the app would leave these
        // seeded values unread. IS_LPR is always false here.
        SharedPreferences.Editor editor = profile.edit()
                .putBoolean("HAS_PROFILE", true)
                .putString("USER_PASS_ID", passId)
                .putString("GIVEN_NAME", "Ada")
                .putString("SURNAME", "Lovelace")
                .putBoolean("IS_USC", usc)
                .putBoolean("IS_LPR", false);
        // With no class given, the key is not written at all. Tests that later read it use "" as
        // the default.
        if (coa != null) {
            editor.putString("USER_PREFERRED_COA", coa.toString());
        }
        // apply updates the in-memory preferences at once, so the activity built afterward sees
        // the profile.
        editor.apply();
    }

    private MainActivity openProfileTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Device.waitFor(() -> true, 0);
        selectTab(main, R.id.bottom_profile);
        return main;
    }

    private static View view(MainActivity main) {
        return shown(main).requireView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Menu appBar(MainActivity main) {
        Device.waitFor(() -> true, 0);
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
    }

    /** The app-bar items shown, by position: 0 details, 1 delete, 2 edit/save, 3 cancel. */
    static String appBarItems(MainActivity main) {
        Menu menu = appBar(main);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                shown.append(shown.length() == 0 ? "" : ",").append(menu.getItem(i).getTitle());
            }
        }
        return shown.toString();
    }

    private static void clickAppBar(MainActivity main, int position) {
        Menu menu = appBar(main);
        MenuItem item = menu.getItem(position);
        // Tapping a hidden item would not match what a user can do, so the item must be visible
        // first.
        assertTrue(item.isVisible());
        ((MenuBuilder) menu).performItemAction(item, 0);
        Device.waitFor(() -> true, 0);
    }

    private static AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Starts the screen that the profile asked for a result from. */
    private Activity runForResult(MainActivity main, ActiveFragment expected) {
        // Takes the next activity started for a result. The DISPLAY_SINGLE_FRAGMENT extra names
        // the fragment it is meant to show.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(expected, started.intent.getSerializableExtra("DISPLAY_SINGLE_FRAGMENT"));
        // A real SingleFragmentActivity is built from that same intent so the test can use its
        // screen.
        return Robolectric.buildActivity(SingleFragmentActivity.class, started.intent).setup().get();
    }

    /** Once that screen finishes, hands its result back as the system does: paused, result, resumed. */
    private void returnResult(MainActivity main, Activity child) {
        // Waits up to 10 s for the child to finish before reading its result code and intent.
        assertTrue(Device.waitFor(child::isFinishing, 10000));
        controller.pause();
        // The child's own intent is passed back so the result matches the original request.
        shadowOf(main).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        controller.resume();
        Device.waitFor(() -> true, 0);
    }

    @Test
    public void theTabShowsTheProfileWithItsClassOfAdmission() {
        storeProfile(PASS_ID, false, new ClassOfAdmission("A2", "Official of a foreign government", "", true));

        MainActivity main = openProfileTab();

        assertTrue(shows(main, ProfileFragment.class));
        View root = view(main);
        assertEquals("Ada Lovelace", text(root, R.id.traveler_name));
        assertEquals(PASS_ID, text(root, R.id.pass_id));
        assertEquals(View.GONE, root.findViewById(R.id.set_pass_id).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.usc_status).getVisibility());
        // The class code shows in the card's bubble; the expiry line reads coa_never_expires for
        // this class.
        assertEquals("A2", text(root.findViewById(R.id.coa_item), R.id.bubble));
        assertEquals(app.getString(R.string.coa_never_expires), text(root.findViewById(R.id.coa_item), R.id.coa_expiration_date));
        assertEquals(View.VISIBLE, root.findViewById(R.id.edit_coa).getVisibility());
    }

    @Test
    public void aCitizenIsBadgedAndOffersNoClassOfAdmission() {
        storeProfile(PASS_ID, true, null);

        View root = view(openProfileTab());

        assertEquals(app.getString(R.string.u_s_citizen), text(root, R.id.usc_status));
        assertEquals(View.VISIBLE, root.findViewById(R.id.usc_status).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.coa_section).getVisibility());
    }

    @Test
    public void aPassIdSetLaterShowsOnTheProfile() {
        // With an empty pass ID the class section is hidden. Once a pass ID is set, the
        // add_preferred_coa button appears.
        storeProfile("", false, null);
        MainActivity main = openProfileTab();
        assertTrue(shows(main, ProfileFragment.class));
        assertEquals(View.GONE, view(main).findViewById(R.id.coa_section).getVisibility());

        view(main).findViewById(R.id.set_pass_id).performClick();
        Activity passId = runForResult(main, ActiveFragment.PASS_ID);
        ((EditText) passId.findViewById(R.id.edit_text_pass_id)).setText(PASS_ID);
        passId.findViewById(R.id.action_button).performClick();
        returnResult(main, passId);

        assertEquals(PASS_ID, profile.getString("USER_PASS_ID", ""));
        assertEquals(PASS_ID, text(view(main), R.id.pass_id));
        assertEquals(View.VISIBLE, view(main).findViewById(R.id.add_preferred_coa).getVisibility());
    }

    @Test
    public void backLeavesThePassIdScreenOpenedFromTheProfile() {
        storeProfile("", false, null);
        MainActivity main = openProfileTab();
        view(main).findViewById(R.id.set_pass_id).performClick();
        Activity passId = runForResult(main, ActiveFragment.PASS_ID);

        // Back on the pass-ID screen finishes it without a result being needed.
        passId.onBackPressed();
        assertTrue(passId.isFinishing());
    }

    @Test
    public void aClassOfAdmissionChosenFromTheServersListShowsOnTheProfile() throws Exception {
        storeProfile(PASS_ID, false, null);
        MainActivity main = openProfileTab();
        assertTrue(shows(main, ProfileFragment.class));

        view(main).findViewById(R.id.add_preferred_coa).performClick();
        SingleFragmentActivity select = (SingleFragmentActivity) runForResult(main, ActiveFragment.SELECT_COA);
        assertTrue(Device.waitFor(() -> select.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof SelectPreferredCOAFragment, 10000));
        LinearLayout list = select.findViewById(R.id.coa_list);
        // The stub server offers two classes. The action button stays disabled until one row,
        // found by its tag, is picked.
        assertEquals(2, list.getChildCount());
        assertFalse(select.findViewById(R.id.action_button).isEnabled());
        list.findViewWithTag("F1").performClick();
        select.findViewById(R.id.action_button).performClick();
        returnResult(main, select);

        // The choice reaches the stub server under the profile's pass ID.
        assertEquals("F1", Device.server().getPreferredCoa(PASS_ID));
        View card = view(main).findViewById(R.id.coa_item);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("F1", text(card, R.id.bubble));
    }

    @Test
    public void theClassListMadeAgainShowsEachClassOnce() throws Exception {
        storeProfile(PASS_ID, false, null);
        MainActivity main = openProfileTab();
        view(main).findViewById(R.id.add_preferred_coa).performClick();
        SingleFragmentActivity select = (SingleFragmentActivity) runForResult(main, ActiveFragment.SELECT_COA);
        FragmentManager fragments = select.getSupportFragmentManager();
        assertTrue(Device.waitFor(() -> fragments.findFragmentById(R.id.fragment_container) instanceof SelectPreferredCOAFragment, 10000));

        // Its view is made again, as on a return from the back stack.
        Fragment list = fragments.findFragmentById(R.id.fragment_container);
        // Detaching and attaching, each committed at once, destroys and recreates the fragment's
        // view. The list must still hold 2 rows, not 4.
        fragments.beginTransaction().detach(list).commitNow();
        fragments.beginTransaction().attach(list).commitNow();
        assertEquals(2, ((LinearLayout) select.findViewById(R.id.coa_list)).getChildCount());
    }

    @Test
    public void aProfileEditedWhileTheKeyStoreFailedStillSavesBackToTheProfile() {
        storeProfile(PASS_ID, false, null);
        MainActivity main = openProfileTab();
        // The store fails while the edit screen opens and works again by the time Save is tapped.
        Security.removeProvider(AndroidKeyStoreProvider.NAME);
        try {
            clickAppBar(main, 2);
        } finally {
            AndroidKeyStoreProvider.install();
        }
        assertTrue(shows(main, EditProfileFragment.class));
        // Rebuilds the app bar so the save tap uses the current menu.
        main.invalidateOptionsMenu();

        clickAppBar(main, 2);
        assertTrue(shows(main, ProfileFragment.class));
    }

    @Test
    public void editChangesTheSurnameAndSaveShowsIt() {
        storeProfile(PASS_ID, false, null);
        MainActivity main = openProfileTab();
        assertTrue(shows(main, ProfileFragment.class));

        clickAppBar(main, 2);
        assertTrue(shows(main, EditProfileFragment.class));
        ((EditText) view(main).findViewById(R.id.edit_text_surname)).setText("Byron");
        clickAppBar(main, 2);

        assertTrue(shows(main, ProfileFragment.class));
        assertEquals("Ada Byron", text(view(main), R.id.traveler_name));
        // The save stores the new surname in the preferences as well as showing it.
        assertEquals("Byron", profile.getString("SURNAME", ""));
    }

    @Test
    public void deleteRemovesTheProfileAndTheTabOffersCreation() {
        storeProfile(PASS_ID, false, null);
        MainActivity main = openProfileTab();
        clickAppBar(main, 2);
        assertTrue(shows(main, EditProfileFragment.class));

        view(main).findViewById(R.id.button_delete_profile).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(shows(main, NewProfileFragment.class));
        // HAS_PROFILE defaults to true here, so the check passes only if false was written.
        assertFalse(profile.getBoolean("HAS_PROFILE", true));
        // The default "x" would show if the key were removed, so this proves GIVEN_NAME was
        // written as "".
        assertEquals("", profile.getString("GIVEN_NAME", "x"));
        assertEquals(View.VISIBLE, view(main).findViewById(R.id.create_profile_button).getVisibility());
        assertEquals("", appBarItems(main));
    }

    @Test
    public void aProfileCreatedFromTheTabShowsThere() {
        MainActivity main = openProfileTab();
        assertTrue(shows(main, NewProfileFragment.class));

        view(main).findViewById(R.id.create_profile_button).performClick();
        ShadowActivity.IntentForResult create = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CreateProfileActivity.class.getName(), create.intent.getComponent().getClassName());
        // The test writes the profile itself and then delivers RESULT_OK, since the creation
        // screen never runs here.
        storeProfile(PASS_ID, false, null);
        controller.pause();
        shadowOf(main).receiveResult(create.intent, Activity.RESULT_OK, null);
        controller.resume();

        assertTrue(shows(main, ProfileFragment.class));
        assertEquals("Ada Lovelace", text(view(main), R.id.traveler_name));
    }

    @Test
    public void theAppBarShowsEditOnTheProfileSaveAndCancelWhileEditingAndTheTabReopensUnedited() {
        storeProfile(PASS_ID, false, null);
        MainActivity main = openProfileTab();
        assertTrue(shows(main, ProfileFragment.class));
        assertEquals(app.getString(R.string.edit), appBarItems(main));

        clickAppBar(main, 2);
        assertTrue(shows(main, EditProfileFragment.class));
        assertEquals(app.getString(R.string.save) + "," + app.getString(R.string.cancel), appBarItems(main));
        ((EditText) view(main).findViewById(R.id.edit_text_surname)).setText("Byron");
        // Cancel drops the typed surname: the profile still reads Ada Lovelace.
        clickAppBar(main, 3);
        assertTrue(shows(main, ProfileFragment.class));
        assertEquals("Ada Lovelace", text(view(main), R.id.traveler_name));
        assertEquals(app.getString(R.string.edit), appBarItems(main));

        clickAppBar(main, 2);
        assertTrue(shows(main, EditProfileFragment.class));
        // Leaving the tab while editing hides every app-bar item. Coming back shows the profile,
        // not the editor.
        selectTab(main, R.id.bottom_submission);
        assertTrue(shows(main, LandingFragment.class));
        assertEquals("", appBarItems(main));

        selectTab(main, R.id.bottom_profile);
        assertTrue(shows(main, ProfileFragment.class));
        assertEquals(app.getString(R.string.edit), appBarItems(main));
    }

    @Test
    public void changingThePassIdAsksToClearTheClassOfAdmission() {
        storeProfile(PASS_ID, false, new ClassOfAdmission("A2", "Official of a foreign government", "", true));
        MainActivity main = openProfileTab();
        clickAppBar(main, 2);
        assertTrue(shows(main, EditProfileFragment.class));
        ((EditText) view(main).findViewById(R.id.edit_text_pass_id)).setText("412345678");

        clickAppBar(main, 2);
        // Declining keeps the editor open and leaves the stored pass ID unchanged.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Device.waitFor(() -> true, 0);
        assertTrue(shown(main) instanceof EditProfileFragment);
        assertEquals(PASS_ID, profile.getString("USER_PASS_ID", ""));

        clickAppBar(main, 2);
        // Confirming saves the new pass ID and empties the stored class, so the add-class button
        // shows again.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(shows(main, ProfileFragment.class));
        assertEquals("412345678", profile.getString("USER_PASS_ID", ""));
        assertEquals("", profile.getString("USER_PREFERRED_COA", ""));
        assertEquals(View.VISIBLE, view(main).findViewById(R.id.add_preferred_coa).getVisibility());
    }

    @Test
    public void anUnchangedPassIdSavesWithoutAsking() {
        storeProfile(PASS_ID, false, new ClassOfAdmission("A2", "Official of a foreign government", "", true));
        MainActivity main = openProfileTab();
        clickAppBar(main, 2);
        assertTrue(shows(main, EditProfileFragment.class));

        clickAppBar(main, 2);

        // No alert dialog was shown at all, so the latest one is null and the stored class still
        // shows.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(shows(main, ProfileFragment.class));
        assertEquals("A2", text(view(main).findViewById(R.id.coa_item), R.id.bubble));
    }
}
