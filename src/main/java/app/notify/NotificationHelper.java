/*
 * Static helpers that create notification builders and channels for CmdService and change channel
 * settings.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;

import com.jalreza.trdog.service.CmdService;

public abstract class NotificationHelper {

    public static Notification.Builder createBuilder(CmdService cmdService, String channelId) {
        return new Notification.Builder(cmdService, channelId);
    }

    /**
     * The name comes first here but second in the NotificationChannel constructor; 3 is
     * IMPORTANCE_DEFAULT.
     */
    public static NotificationChannel createChannel(CharSequence name, String channelId) {
        return new NotificationChannel(channelId, name, 3);
    }


    public static void placeholder() {
    }


    public static void resetLockscreenVisibility(NotificationChannel channel) {
        // -1 is Notification.VISIBILITY_SECRET, which hides the notification on a secure lock
        // screen.
        channel.setLockscreenVisibility(-1);
    }

    public static void enableBypassDnd(NotificationChannel channel) {
        channel.setBypassDnd(true);
    }
}
