package app.net.tls;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * The app's edge-to-edge helper: a screen drawn under the system bars pads its root view by the bars'
 * insets. The screens call it under several names, all the same helper.
 */
public abstract class Closeables {
    public static void applyWindowInsets(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
    }

    public static void applyInsets(View view) {
        applyWindowInsets(view);
    }

    public static void applyEdgeToEdge(View view) {
        applyWindowInsets(view);
    }

    public static void setupInsets(View view) {
        applyWindowInsets(view);
    }

    public static void enableEdgeToEdge(View view) {
        applyWindowInsets(view);
    }
}
