package app.tag;

import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalreza.trdog.ui.tag.CustomTagFragment;

import java.util.List;

import q0.e1_2;
import q0.s1_2;
import q0.w1_2;

/**
 * Moves the input panel along with the keyboard animation.
 */
public final class KeyboardAnimationCallback extends androidx.datastore.preferences.protobuf.i {

    public final CustomTagFragment fragment;

    public KeyboardAnimationCallback(CustomTagFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final void n(e1_2 animation) {
    }

    /**
     * Runs on each animation frame. The panel is shifted by how far the first inset exceeds the
     * second, side by side.
     */
    @Override
    public final w1_2 o(w1_2 insets, List runningAnimations) {
        s1_2 impl = insets.a;
        // 1. Following keyboard movement.
        i0.c_2 ime = impl.f(8);
        // 2. Minus the system bar insets.
        i0.c_2 bars = impl.f(519);
        i0.c_2 calc = i0.c_2.b(ime.a - bars.a, ime.b - bars.b, ime.c - bars.c, ime.d - bars.d);
        // Clamped at zero so that a keyboard shorter than the bars never pushes the panel the
        // other way. For example, bottoms of 900 and 120 give 780, so translationY is -780.
        i0.c_2 floor = i0.c_2.b(Math.max(calc.a, 0), Math.max(calc.b, 0), Math.max(calc.c, 0), Math.max(calc.d, 0));
        // 3. Shift the panel by what is left.
        ((ConstraintLayout) fragment.binding.groupFirst).setTranslationX(floor.a - floor.c);
        ((ConstraintLayout) fragment.binding.groupFirst).setTranslationY(floor.b - floor.d);

        return insets;
    }

    /**
     * When the animation ends, the fields are re-read only if the last insets pass stored a bottom
     * value of 0 in requestCode.
     */
    @Override
    public final void m(e1_2 animation) {
        com.bumptech.glide.e_2.K(new Object[]{"WindowInsets AnimationCallback onEnd"});
        // Update the state of marker points.
        if (fragment.requestCode == 0) {
            com.bumptech.glide.e_2.K(new Object[]{"键盘隐藏 更新标记点"});
            fragment.latitude = Double.parseDouble(((EditText) fragment.binding.viewFourth).getText().toString());
            fragment.longitude = Double.parseDouble(((EditText) fragment.binding.viewFifth).getText().toString());
            fragment.updateMarkerPosition();
        }
    }
}
