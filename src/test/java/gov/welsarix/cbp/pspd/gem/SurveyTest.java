/*
 * Tests the survey flow under Robolectric: an accepted submission at port AXW schedules an
 * AlarmManager alarm, firing the alarm posts a notification, tapping it opens SurveyActivity, and
 * the answers reach the GeServer stub. setUp runs before every test to prepare the device and
 * server through SubmissionResultTest, grant the notification permission, allow exact alarms and
 * place the device, so each test starts from that state. The question tests go through
 * openQuestions, then click and type on the page the navigation host shows. currentPage is looked
 * up again on every call because the page changes after submit.
 */
package gov.welsarix.cbp.pspd.gem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputEditText;

import gov.welsarix.cbp.pspd.gem.activities.SurveyActivity;
import gov.welsarix.cbp.pspd.gem.fragments.SurveyPage2Fragment;
import gov.welsarix.cbp.pspd.gem.fragments.SurveyPage3Fragment;
import gov.welsarix.cbp.pspd.gem.models.GeNotification;
import gov.welsarix.cbp.pspd.gem.services.NotificationService;
import gov.welsarix.cbp.pspd.gem.stubs.Device;
import gov.welsarix.cbp.pspd.gem.stubs.GeServer;
import gov.welsarix.cbp.pspd.gem.views.SurveyScaleItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

/** J32, J33, J53: the survey invitation alarm, its notification, and answering the survey. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {
    private GeServer server;
    private Application app;
    private AlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        // The server is kept so that answeringEveryPage can read the surveys it has stored.
        server = SubmissionResultTest.prepareDevice();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Exact alarms are allowed so scheduling reaches AlarmManager;
        // withoutTheExactAlarmPermission turns this off again for its own run.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        alarms = app.getSystemService(AlarmManager.class);
        Device.placeAt(SubmissionResultTest.AT_AXW[0], SubmissionResultTest.AT_AXW[1]);
    }

    private void allowSurveyNotifications(boolean allow) {
        // commit writes synchronously, so the setting is in place before the next submission reads
        // it.
        app.getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE).edit()
                .putBoolean("ALLOWS_SURVEY_NOTIFICATIONS", allow).commit();
    }

    /**
     * Returns the page the NavHostFragment in fragment_container shows, taken as its primary
     * navigation fragment, so helpers always act on the current page.
     */
    private static Fragment currentPage(SurveyActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens the survey as the notification's tap does and moves to the questions. */
    private SurveyActivity openQuestions() {
        // The portCode extra is the same one the notification's tap carries, as theFiredAlarmPosts
        // checks.
        Intent intent = new Intent(app, SurveyActivity.class).putExtra("portCode", "AXW");
        SurveyActivity activity = (SurveyActivity) Device.launch(intent);
        activity.findViewById(R.id.begin_button).performClick();
        // The wait also requires the page's view, because the helpers call requireView and the
        // fragment transaction after the click may still be pending.
        assertTrue(Device.waitFor(() -> currentPage(activity) instanceof SurveyPage2Fragment
                && currentPage(activity).getView() != null, 5000));
        return activity;
    }

    private static void click(SurveyActivity activity, int id) {
        // A click on a checkbox toggles it, so clicking the same id twice unchecks it, as the last
        // test relies on.
        currentPage(activity).requireView().findViewById(id).performClick();
    }

    private static void type(SurveyActivity activity, int id, String text) {
        ((TextInputEditText) currentPage(activity).requireView().findViewById(id)).setText(text);
    }

    private static boolean submitEnabled(SurveyActivity activity) {
        return currentPage(activity).requireView().findViewById(R.id.submit_responses).isEnabled();
    }

    @Test
    public void anAcceptedSubmissionAtASurveyPortSetsTheInvitationAlarmTwoHoursOut() throws Exception {
        allowSurveyNotifications(true);
        long submitted = Calendar.getInstance().getTimeInMillis();
        SubmissionResultTest.submitAndWaitForReceipts("AXW1", "astronaut.jpg");

        // Only the next alarm is checked, so an earlier alarm in this run would be seen first.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertNotNull(alarm);
        // Worked example: a submission at t=1000 that finishes by t=1500 must give a trigger
        // between 1000+7200000 and 1500+7200000 ms, since scheduling happens somewhere in between.
        long twoHours = 2 * 60 * 60 * 1000L;
        assertTrue(alarm.triggerAtTime >= submitted + twoHours && alarm.triggerAtTime <= Calendar.getInstance().getTimeInMillis() + twoHours);
        // The saved intent shows the alarm targets the GeNotification receiver and passes the port
        // on.
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(GeNotification.class.getName(), broadcast.getComponent().getClassName());
        assertEquals("AXW", broadcast.getStringExtra("portCode"));
    }

    @Test
    public void noInvitationWithoutTheSurveyPortThePreferenceOrNotifications() throws Exception {
        allowSurveyNotifications(true);
        SubmissionResultTest.submitAndWaitForReceipts("CQZ1", "astronaut.jpg");
        // The three cases run in one test, and each expects no alarm at all, so every case must
        // leave none for the next one's check to stay meaningful.
        assertNull("port without surveys", shadowOf(alarms).peekNextScheduledAlarm());

        allowSurveyNotifications(false);
        SubmissionResultTest.submitAndWaitForReceipts("AXW1", "astronaut.jpg");
        assertNull("preference off", shadowOf(alarms).peekNextScheduledAlarm());

        // The preference is turned back on first, so only the disabled notifications differ from
        // the accepted case.
        allowSurveyNotifications(true);
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        SubmissionResultTest.submitAndWaitForReceipts("AXW1", "astronaut.jpg");
        assertNull("notifications off", shadowOf(alarms).peekNextScheduledAlarm());
    }

    @Test
    public void withoutTheExactAlarmPermissionTheSettingsScreenOpensInANewTask() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        // The service is handed the Application, and Android requires FLAG_ACTIVITY_NEW_TASK to
        // start an activity from a context that is not an activity, which the flag check below
        // asserts.
        NotificationService.getInstance(app).scheduleNotification(
                NotificationService.NotificationType.SURVEY_INVITE, Calendar.getInstance(), "AXW");

        Intent settings = Device.nextStartedActivity(2000);
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, settings.getAction());
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The alarm is not set when the settings screen opens instead.
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }

    @Test
    public void theFiredAlarmPostsTheNotificationWhoseTapOpensTheSurvey() throws Exception {
        Calendar later = Calendar.getInstance();
        later.add(Calendar.HOUR, 2);
        NotificationService.getInstance(app).scheduleNotification(NotificationService.NotificationType.SURVEY_INVITE, later, "AXW");

        // fireAlarm runs the alarm at once, whatever its trigger time of two hours ahead.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The wait is needed because the notification may be posted after the broadcast returns;
        // 75 is the notification id the test expects.
        assertTrue(Device.waitFor(() -> shadowOf(notifications).getNotification(75) != null, 5000));
        Notification notification = shadowOf(notifications).getNotification(75);
        assertEquals(app.getString(R.string.how_was_your_global_entry_experience), shadowOf(notification).getContentTitle().toString());
        assertEquals(app.getString(R.string.few_moments_to_fill_out_survey), shadowOf(notification).getContentText().toString());

        notification.contentIntent.send();
        Intent tapped = Device.nextStartedActivity(5000);
        assertEquals(SurveyActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals("AXW", tapped.getStringExtra("portCode"));
        SurveyActivity survey = (SurveyActivity) Device.launch(tapped);
        assertNotNull(survey.findViewById(R.id.begin_button));
        // The test expects launching the survey to clear notification 75.
        assertNull(shadowOf(notifications).getNotification(75));
    }

    @Test
    public void answeringEveryPageSendsOneSurveyWithTheFiveQuestionsAndAnswers() throws Exception {
        // The count is taken first because the server may already hold surveys, and the new survey
        // is read at index stored.
        int stored = server.getSurveys().size();
        SurveyActivity activity = openQuestions();
        click(activity, R.id.radio_visiting);
        click(activity, R.id.question2_4);
        click(activity, R.id.time);
        click(activity, R.id.other);
        type(activity, R.id.other_body, "late bag");
        click(activity, R.id.question4_5);
        type(activity, R.id.question5_body, "Quick and easy");
        click(activity, R.id.submit_responses);

        assertTrue(Device.waitFor(() -> currentPage(activity) instanceof SurveyPage3Fragment, 5000));
        assertTrue(Device.waitFor(() -> server.getSurveys().size() == stored + 1, 20000));
        GeServer.Survey survey = server.getSurveys().get(stored);
        assertEquals("AXW", survey.airportCode);
        assertEquals(Arrays.stream(new int[] {R.string.survey_question_1, R.string.survey_question_2, R.string.survey_question_3,
                R.string.survey_question_4, R.string.survey_question_5}).mapToObj(app::getString).collect(Collectors.toList()),
                survey.questions);
        // Scale questions send the chosen number as text, and question 3 joins the chosen reasons
        // with a comma and space, with Other followed by a colon and its text, e.g. the time
        // label, then the other label, then ": late bag".
        assertEquals(List.of(app.getString(R.string.i_am_visiting_the_united_states), "4",
                app.getString(R.string.survey_question_3_time) + ", " + app.getString(R.string.other) + ": late bag",
                "5", "Quick and easy"), survey.answers);
        // action_button on the third page finishes the activity.
        click(activity, R.id.action_button);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aScaleItemMadeInCodeWithoutATagIsBuiltAndNeverSelected() {
        // The launched activity only serves as the context for a scale item built without a layout
        // tag.
        SurveyScaleItem item = new SurveyScaleItem(Device.launch(new Intent(app, SurveyActivity.class)));
        item.setSelected("3");
        assertFalse(item.getRadioButton().isChecked());
    }

    @Test
    public void answeringQuestionOneLastTurnsSubmitOn() {
        SurveyActivity activity = openQuestions();
        // Questions 2 to 4 are answered first, so submit stays off until question 1 is answered
        // last; this shows the check runs on every answer, not in page order.
        click(activity, R.id.question2_5);
        click(activity, R.id.staff);
        click(activity, R.id.question4_1);
        assertFalse(submitEnabled(activity));
        click(activity, R.id.radio_visiting);
        assertTrue(submitEnabled(activity));
    }

    @Test
    public void submitStaysOffUntilQuestionsOneToFourAndTheOtherTextAreAnswered() {
        SurveyActivity activity = openQuestions();
        assertFalse(submitEnabled(activity));
        click(activity, R.id.radio_returning);
        click(activity, R.id.question2_5);
        click(activity, R.id.staff);
        assertFalse("question 4 unanswered", submitEnabled(activity));
        click(activity, R.id.question4_1);
        assertTrue(submitEnabled(activity));
        // Choosing Other with an empty text turns submit off again until its text is typed.
        click(activity, R.id.other);
        assertFalse("other without its text", submitEnabled(activity));
        type(activity, R.id.other_body, "signs");
        assertTrue(submitEnabled(activity));
        // Unchecking both staff and other leaves no reason chosen for question 3, which turns
        // submit off.
        click(activity, R.id.staff);
        click(activity, R.id.other);
        assertFalse("no reason chosen", submitEnabled(activity));
    }
}
