/*
 * Static wrappers, each calling one Android API: custom font fallback chains, the recommended
 * accessibility timeout, or muting haptic channels in audio attributes.
 */
package app.net.tls;

import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.media.AudioAttributes;
import android.view.accessibility.AccessibilityManager;

public abstract class PlatformCompat {
    public static Typeface.CustomFallbackBuilder createCustomFallbackBuilder(FontFamily fontFamily) {
        return new Typeface.CustomFallbackBuilder(fontFamily);
    }

    public static FontFamily.Builder createFontFamilyBuilder(Font font) {
        return new FontFamily.Builder(font);
    }

    public static int getRecommendedTimeout(AccessibilityManager accessibilityManager) {
        // Passes 10000 ms as the original timeout with content flags 6 and returns the recommended
        // timeout in milliseconds.
        return accessibilityManager.getRecommendedTimeoutMillis(10000, 6);
    }

    public static void noOpFirst() {
    }
    public static void addCustomFallback(Typeface.CustomFallbackBuilder customFallbackBuilder, FontFamily fontFamily) {
        customFallbackBuilder.addCustomFallback(fontFamily);
    }
    public static void setSystemFallback(Typeface.CustomFallbackBuilder customFallbackBuilder, String str) {
        customFallbackBuilder.setSystemFallback(str);
    }
    public static void setHapticChannelsMuted(AudioAttributes.Builder builder) {
        // Always mutes; this wrapper offers no way to unmute.
        builder.setHapticChannelsMuted(true);
    }
    public static void noOpSecond() {
    }
}
