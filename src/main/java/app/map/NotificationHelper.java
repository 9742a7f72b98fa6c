/*
 * Static helpers here each wrap one Android notification or audio-focus call. createFenceChannel
 * builds a channel with a fixed id, the name 围栏通知 (fence notification) and default importance. The
 * builder helpers make an AudioFocusRequest.Builder for a focus-gain type and turn off pausing
 * when ducked.
 */
package app.map;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioFocusRequest;

public abstract class NotificationHelper {
    private final static String FENCE_NOTIFICATION = "com.jalreza.trdog.fence.notification";
    public static NotificationChannel createFenceChannel() {
        return new NotificationChannel(FENCE_NOTIFICATION, "围栏通知", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static AudioFocusRequest.Builder createAudioFocusBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }
    public static AudioFocusRequest.Builder disableWillPauseWhenDucked(AudioFocusRequest.Builder builder) {
        // Returns the builder it was given, so calls can be chained.
        return builder.setWillPauseWhenDucked(false);
    }

    public static void checkBypassDnd(NotificationChannel notificationChannel) {
        notificationChannel.canBypassDnd();
    }

    public static void checkChannelGroup(NotificationChannel notificationChannel) {
        notificationChannel.getGroup();
    }
}
