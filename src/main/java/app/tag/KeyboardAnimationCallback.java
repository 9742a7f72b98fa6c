/*
 * Window-insets animation callback that, on each keyboard animation frame, shifts the fragment's
 * groupFirst panel by the keyboard inset minus the mask-519 insets, clamped at zero. When an
 * animation ends, it checks requestCode, where TagFragmentCallbacks stores the keyboard's bottom
 * inset. If that is 0, it parses both coordinate fields and calls updateMarkerPosition.
 */
package app.tag;

import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalreza.trdog.ui.tag.CustomTagFragment;

import java.util.List;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.jalreza.trdog.expansion.ExpansionKt;

/**
 * Moves the input panel along with the keyboard animation.
 */
public final class KeyboardAnimationCallback extends WindowInsetsAnimationCompat.Callback {

    public final CustomTagFragment fragment;

    public KeyboardAnimationCallback(CustomTagFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final void onPrepare(WindowInsetsAnimationCompat animation) {
    }

    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List runningAnimations) {
        WindowInsetsCompat impl = insets;
        // 1. Following keyboard movement.
        Insets ime = impl.getInsets(8);
        // 2. Minus the system bar insets.
        Insets bars = impl.getInsets(519);
        Insets calc = Insets.of(ime.left - bars.left, ime.top - bars.top, ime.right - bars.right, ime.bottom - bars.bottom);
        // Negative sides become 0, so the panel never moves the other way. Example: keyboard
        // bottom 900 and bars bottom 120 give 780, so translationY is -780 and the panel is
        // lifted. With the keyboard gone, 0 - 120 = -120 clamps to 0 and the panel returns home.
        Insets floor = Insets.of(Math.max(calc.left, 0), Math.max(calc.top, 0), Math.max(calc.right, 0), Math.max(calc.bottom, 0));
        // 3. Shift the panel by what is left.
        ((ConstraintLayout) fragment.binding.groupFirst).setTranslationX(floor.left - floor.right);
        ((ConstraintLayout) fragment.binding.groupFirst).setTranslationY(floor.top - floor.bottom);

        return insets;
    }

    @Override
    public final void onEnd(WindowInsetsAnimationCompat animation) {
        ExpansionKt.myLog(new Object[]{"WindowInsets AnimationCallback onEnd"});
        // Update the state of marker points.
        if (fragment.requestCode == 0) {
            ExpansionKt.myLog(new Object[]{"键盘隐藏 更新标记点"});
            // Both values are parsed before either is stored, so a failure on the second field
            // leaves latitude and longitude unchanged together.
            try {
                double lat = Double.parseDouble(((EditText) fragment.binding.viewFourth).getText().toString());
                double lng = Double.parseDouble(((EditText) fragment.binding.viewFifth).getText().toString());
                fragment.latitude = lat;
                fragment.longitude = lng;
                fragment.updateMarkerPosition();
            } catch (NumberFormatException e) {
                // Keep the current marker while a field is empty or not numeric.
            }
        }
    }
}
