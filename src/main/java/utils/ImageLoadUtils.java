package utils;

import android.widget.TextView;

import java.util.Arrays;

/**
 * The control screen's text helper: a label made from a format and its arguments.
 */
public final class ImageLoadUtils {

    /**
     * Sets textView to format filled with the first count arguments.
     */
    public static void setFormattedText(Object[] args, int count, String format, TextView textView) {
        textView.setText(String.format(format, Arrays.copyOf(args, count)));
    }
}
