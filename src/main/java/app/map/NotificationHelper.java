package app.map;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioFocusRequest;

import com.jalreza.trdog.App;
import com.jalreza.trdog.R;

public abstract class NotificationHelper {
    private final static String FENCE_NOTIFICATION = "com.jalreza.trdog.fence.notification";
    public static NotificationChannel createFenceChannel() {
        return new NotificationChannel(FENCE_NOTIFICATION, "围栏通知", NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * Posts text as a notification on the fence channel, one notification per text.
     */
    public static void showNotification(String text) {
        Context context = App.instance;
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(createFenceChannel());
        Notification notification = new Notification.Builder(context, FENCE_NOTIFICATION)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(context.getString(R.string.geofence))
                .setContentText(text)
                .setStyle(new Notification.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .build();
        manager.notify(text.hashCode(), notification);
    }

    public static AudioFocusRequest.Builder createAudioFocusBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }
    public static AudioFocusRequest.Builder disableWillPauseWhenDucked(AudioFocusRequest.Builder builder) {
        return builder.setWillPauseWhenDucked(false);
    }

    public static void checkBypassDnd(NotificationChannel notificationChannel) {
        notificationChannel.canBypassDnd();
    }

    public static void checkChannelGroup(NotificationChannel notificationChannel) {
        notificationChannel.getGroup();
    }
}
