package app.map;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.jalreza.trdog.App;
import com.jalreza.trdog.R;

/**
 * A fence crossing told as a notification on the fence channel.
 */
public abstract class FenceNotification {

    /**
     * Posts text as a notification on the fence channel, one notification per text.
     */
    public static void showNotification(String text) {
        Context context = App.instance;
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        NotificationChannel channel = NotificationHelper.createFenceChannel();
        manager.createNotificationChannel(channel);
        Notification notification = new Notification.Builder(context, channel.getId())
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(context.getString(R.string.geofence))
                .setContentText(text)
                .setStyle(new Notification.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .build();
        manager.notify(text.hashCode(), notification);
    }
}
