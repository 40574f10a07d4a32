/*
 * Builds a status-bar notification for a PushMessage. Before posting, it makes sure the channel
 * named by a string resource exists. Tapping it starts the target class with the message attached,
 * and the notification then cancels itself.
 */
package message.bus.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import m.event.message.PushMessage;

import org.cj.R;

/**
 * Shows a push message in the status bar. A tap opens the target activity with the message as the
 * extra named after PushMessage.
 */
public class NotificationSender {

    static final NotificationSender instance = new NotificationSender();

    public static NotificationSender getInstance() {
        return instance;
    }

    public void sendNotification(Context context, PushMessage message, int icon, Class<?> target) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channel = context.getString(R.string.push_channel);
        // Notification channels exist only from Android O on; the resource string is both the
        // channel id and its visible name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT));
        // The current time in milliseconds, cut to an int, serves as the notification id and as
        // the PendingIntent request code. Messages posted in different milliseconds therefore
        // neither replace each other nor share one intent's extras.
        int id = (int) System.currentTimeMillis();
        // NEW_TASK lets the activity start from a context that is not an activity.
        Intent intent = new Intent(context, target).putExtra(PushMessage.class.getName(), message).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        manager.notify(id, new NotificationCompat.Builder(context, channel).setSmallIcon(icon)
                .setContentTitle(message.getTitle()).setContentText(message.getContent()).setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
    }
}
