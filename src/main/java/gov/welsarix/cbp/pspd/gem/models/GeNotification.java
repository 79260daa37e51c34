/*
 * Broadcast receiver that turns an intent's title, message and type extras into a system
 * notification. A survey invite also gets a tap action that opens SurveyActivity with the intent's
 * port code. Other types show text only.
 */
package gov.welsarix.cbp.pspd.gem.models;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.activities.SurveyActivity;
import gov.welsarix.cbp.pspd.gem.services.NotificationService;

public class GeNotification extends BroadcastReceiver {
    /**
     * The ID is fixed, so each notification posted here replaces the one before instead of
     * stacking.
     */
    int notificationID = 75;
    public String channelId = "Global Entry Channel";
    /**
     * These three fields are the extra keys the sending intent must use; portCode is read under a
     * literal key instead.
     */
    public String titleExtra = "titleExtra";
    public String messageExtra = "messageExtra";
    public String notificationType = "notificationType";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationService notificationService = NotificationService.getInstance(context);

        NotificationService.NotificationType type = (NotificationService.NotificationType) intent.getSerializableExtra(notificationType);

        String portCode = intent.getStringExtra("portCode");

        PendingIntent pendingIntent = null;

        if(type == NotificationService.NotificationType.SURVEY_INVITE) {
            Intent i = new Intent(context, SurveyActivity.class);
            i.putExtra("portCode", portCode);
            // A receiver has no activity task, so the survey must start in a new task; CLEAR_TASK
            // also clears any task already open for it.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Request code 0 with UPDATE_CURRENT reuses one PendingIntent and refreshes its port
            // code extra each time. IMMUTABLE is required on recent Android versions.
            pendingIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(intent.getStringExtra(titleExtra))
                .setContentText(intent.getStringExtra(messageExtra))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(intent.getStringExtra(messageExtra)))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .build();

        if(pendingIntent != null) {
            notification.contentIntent = pendingIntent;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationID, notification);
    }
}
