/*
 * Schedules local notifications through AlarmManager, and survey invites are the only type. The
 * single instance creates its notification channel when first built. A scheduled alarm fires a
 * broadcast to GeNotification with the title, message, type and port code as extras.
 */
package gov.welsarix.cbp.pspd.gem.services;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.models.GeNotification;

import java.util.Calendar;

public class NotificationService {
    private static NotificationService instance;
    static Context context;

    public enum NotificationType {
        SURVEY_INVITE
    }

    /**
     * Only the first caller's Context is kept, and the channel is created only at that point.
     */
    public static NotificationService getInstance(final Context context) {
        if (instance == null) {
            instance = new NotificationService(context);
        }

        return instance;
    }

    private NotificationService(final Context context) {
        NotificationService.context = context;
        createNotificationChannel();
    }
    /**
     * Creating a channel whose ID already exists does not add a second channel; it updates the
     * existing one.
     */
    public void createNotificationChannel() {
        NotificationChannel channel = new NotificationChannel("Global Entry Channel", "Global Entry Alerts", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("Global Entry message");

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * The switch covers the single enum value. A new type needs its own case here, or scheduling
     * it does nothing.
     */
    public void scheduleNotification(final NotificationType type, final Calendar calendar, String portCode){
        switch (type) {
            case SURVEY_INVITE:
                scheduleSurveyNotification(calendar, portCode);
                break;
        }
    }

    public void scheduleSurveyNotification(final Calendar calendar, String portCode) {
        Intent intent = new Intent(context, GeNotification.class);
        intent.putExtra("titleExtra", context.getString(R.string.how_was_your_global_entry_experience));
        intent.putExtra("messageExtra", context.getString(R.string.few_moments_to_fill_out_survey));
        intent.putExtra("notificationType", NotificationType.SURVEY_INVITE);
        intent.putExtra("portCode", portCode);
        // The request code and intent are the same on every call, so with FLAG_UPDATE_CURRENT a
        // later call finds the same PendingIntent and updates its extras. Setting an alarm again
        // with that PendingIntent replaces the earlier alarm, so at most one survey alarm is
        // pending.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 75, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // From API level S, exact alarms need a user grant. Without the grant no alarm is set; the
        // system settings screen for granting it opens instead, and the caller has to schedule
        // again after the user allows it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            } else {
                Intent intent2 = new Intent();
                intent2.setAction(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                intent2.setData(Uri.parse("package:" + context.getPackageName()));
                // The stored context need not be an Activity, and starting an activity from a
                // context that is not one requires a new task.
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            }
        } else {
            // Below S, no grant is checked. RTC_WAKEUP wakes the device at the calendar's
            // wall-clock time, even when it is idle.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

}
