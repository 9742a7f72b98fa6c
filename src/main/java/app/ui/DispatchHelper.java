package app.ui;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;
import com.amap.api.col.util.x4_2;
import com.jalreza.trdog.ui.bluetooth.BluetoothFragment;
/* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
import common.LaunchConfig;
import common.TaskResult;
*/
import androidx.constraintlayout.widget.ConstraintLayout;
/* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
import consumers.ValueConsumer;
import entries.LabeledEntry;
*/
import androidx.core.graphics.Insets;
/* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
import mappers.ValueMapper;
import pairs.ValuePair;
*/
/* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
import screens.BoundScreen;
import screens.EntrySource;
import sequences.ListOps;
import sequences.SequenceOps;
import suppliers.ValueSupplier;
import transforms.ValueTransform;
*/
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.viewpager2.widget.ViewPager2;
import androidx.core.view.WindowInsetsCompat;
/* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
import widgets.ViewHost;
*/

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * One class serving several single-method interfaces. The field kind only steers apply(), so a
 * caller must build it with the kind that matches the interface it uses it as.
 */
public final class DispatchHelper implements OnApplyWindowInsetsListener, ActivityResultCallback, ViewPager2.PageTransformer {
    // Selects which behaviour this shared instance implements.
    public final int kind;

    /**
     * The config is ignored. Kind is always 29, which apply() handles in its default branch.
     */
    /* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
    public DispatchHelper(LaunchConfig config) {
        this.kind = 29;
    }
    */

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    /**
     * The helpers below always throw. The message comes first and the values are appended, e.g.
     * (5, "size=") gives "size=5".
     */
    public static void throwIllegalArgumentInt(int value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalArgumentException(text);
    }

    /**
     * String concatenation turns null parts into the text "null" instead of failing.
     */
    public static void throwIllegalStateWithCause(Object first, Object second, Object third, Throwable cause) {
        String text = "" + first + second + third;
        throw new IllegalStateException(text, cause);
    }

    public static void throwIoPair(Object first, Object second, String message) throws IOException {
        throw new IOException(new StringBuilder(message).append(first).append(second).toString());
    }

    public static void throwIo(Object value, String message) throws IOException {
        String text = new StringBuilder(message).append(value).toString();
        throw new IOException(text);
    }

    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    public static void throwIllegalStateTriple(String message, Object first, Object second, Object third) {
        throw new IllegalStateException(new StringBuilder(message).append(first).append(second).append(third).toString());
    }

    public static void throwRuntimeWithCause(String message, Object value, Throwable cause) {
        throw new RuntimeException(new StringBuilder(message).append(value).toString(), cause);
    }

    public static void throwIllegalStateInt(int value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalStateException(text);
    }

    public static void throwIllegalArgumentPair(Object first, Object second, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).toString());
    }

    public static void throwFileNotFound(Object value, String message) throws FileNotFoundException {
        throw new FileNotFoundException(new StringBuilder(message).append(value).toString());
    }

    public static void throwAmapException(String message) throws x4_2 {
        throw new x4_2(message);
    }

    /* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
    public static void throwBuglyException(String message) {
        throw new com.tencent.bugly.proguard.h_2(message);
    }
    */

    @Override
    public void onActivityResult(Object value) {
        // The cast rejects any other type, and getClass() throws NullPointerException on null. The
        // result is not used further.
        ActivityResult result = (ActivityResult) value;
        result.getClass();
    }

    /* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
    @Override
    public void accept(Object value) {
        ((BoundScreen) value).binding.getClass();
    }
    */

    /* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
    @Override
    public Object apply(Object value) {
        // Kind 29 and every unlisted kind reach the default branch.
        switch (this.kind) {
            case 20:
                return ((ViewHost) value).getView().getClass().getSimpleName();
            case 21:
                // Every entry is mapped through a kind-23 instance, so case 23 must keep returning
                // the label.
                return ListOps.toList(SequenceOps.map(((EntrySource) value).getContent().entries, new DispatchHelper(23)));
            case 23:
                return ((LabeledEntry) value).label;
            case 27:
                return ((ValuePair) value).first;
            case 28:
                return ((ValuePair) value).second;
            default:
                // The default branch only checks that the value is a TaskResult. Null passes
                // through.
                return (TaskResult) value;
        }
    }
    */

    /* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
    // Android 14 only: a failed hardware copy means the gainmap decode workaround is needed.
    @Override
    public Object get() {
        boolean needsWorkaround;
        // Every SDK level other than 34 answers false without allocating a bitmap.
        if (Build.VERSION.SDK_INT != 34) {
            return Boolean.FALSE;
        }
        // A 1x1 ALPHA_8 probe is enough, since only a null result from copy() matters. The source
        // is recycled at once.
        Bitmap createBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
        Bitmap copy = createBitmap.copy(Bitmap.Config.HARDWARE, false);
        createBitmap.recycle();
        if (copy == null) {
            needsWorkaround = true;
        } else {
            needsWorkaround = false;
        }
        // Level 2 is Log.VERBOSE, matching the Log.v call below.
        boolean isLoggable = Log.isLoggable("GainmapWorkaroundCalc", 2);
        if (isLoggable) {
            Log.v("GainmapWorkaroundCalc", "calculateNeedsGainmapDecodeWorkaround=" + needsWorkaround);
        }
        // The hardware copy is only a probe. It is recycled here and never returned.
        if (copy != null) {
            copy.recycle();
        }
        return needsWorkaround;
    }
    */

    public DispatchHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 26 is the home map's dog-card pager. The body of its transform is not in the source, so
     * the pages keep ViewPager2's own placement.
     */
    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        view.getClass();
        // Only the top of the insets for mask 647 is used.
        Insets values = insets.getInsets(647);
        values.getClass();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.getClass();
        // The parent must give ConstraintLayoutParams, or this cast throws. The top margin equals
        // the top inset, e.g. a 72 px inset gives topMargin 72.
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
        params.topMargin = values.top;
        view.setLayoutParams(params);
        // The same insets object is returned unchanged.
        return insets;
    }
}
