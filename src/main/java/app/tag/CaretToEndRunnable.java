/*
 * Runnable that moves the caret to the end of one of the fragment's two coordinate fields. Mode 0
 * selects viewFourth, and any other value selects viewFifth.
 */
package app.tag;

import android.widget.EditText;

import com.jalreza.trdog.ui.tag.CustomTagFragment;

public final class CaretToEndRunnable implements Runnable {
    
    public final int mode;
    public final CustomTagFragment fragment;

    public CaretToEndRunnable(CustomTagFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CustomTagFragment f = fragment;
        switch (mode) {
            case 1:
            default:
                ((EditText) f.binding.viewFifth).setSelection(((EditText) f.binding.viewFifth).length());
                break;
            case 0:
                ((EditText) f.binding.viewFourth).setSelection(((EditText) f.binding.viewFourth).length());
                break;
        }
    }
}
