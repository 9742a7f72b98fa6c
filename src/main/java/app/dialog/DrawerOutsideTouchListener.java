/*
 * Dismisses a drawer dialog when a press lands outside the drawerContentContainer in rootView, by
 * comparing the event's coordinates with that container's hit rectangle.
 */
package app.dialog;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import com.jalreza.trdog.R;

public final class DrawerOutsideTouchListener implements View.OnTouchListener {
    public final View rootView;
    public final DialogFragment drawer;

    // Dismisses the drawer when a touch starts outside its content container.
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Action 0 is ACTION_DOWN, so moves and lifts never dismiss.
        if (event.getAction() == 0) {
            Rect rect = new Rect();
            this.rootView.findViewById(R.id.drawerContentContainer).getHitRect(rect);
            if (!rect.contains((int)event.getX(), (int)event.getY())) {
                this.drawer.dismiss();
            }
        }

        // Every event is consumed, even one inside the container.
        return true;
    }

    public DrawerOutsideTouchListener(View rootView, DialogFragment drawer) {
        this.rootView = rootView;
        this.drawer = drawer;
    }
}
