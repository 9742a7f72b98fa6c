package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A binding whose fields are typed as View, as several screens fill them with different widgets.
 * In the reset-password form actionButton is the reset button, firstInput and secondInput the new
 * password and its repetition.
 */
public final class ItemBarkingBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final View actionButton;

    public final View rootLayout;

    public final View firstInput;

    public final View secondInput;

    public final View toolbar;

    public ItemBarkingBinding(ConstraintLayout rootView, Button actionButton, ConstraintLayout rootLayout,
            EditText firstInput, EditText secondInput, Toolbar toolbar) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
