package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.maps.TextureMapView;
import com.google.android.material.tabs.TabLayout;
import com.jalreza.trdog.views.MapScaleView;

/**
 * Fields are typed broadly because each of the three constructors puts different widgets in them.
 * Callers must cast according to the constructor used.
 */
public final class LoginFormBinding implements o4.a_2 {
    public final TextView nameEdit;

    public final View confirmButton;

    public final View resetButton;

    public final View emailEdit;

    public final ConstraintLayout formLayout;

    public final TextView passwordEdit;

    public final TextView ageEdit;

    public final View nameText;

    public final View emailText;

    public final View passwordText;

    public final View avatarImage;

    public final Toolbar toolbar;

    /**
     * No constructor stores rootView; formLayout is the only ConstraintLayout kept. In this form
     * resetButton, passwordEdit and emailText hold CheckBoxes.
     */
    public LoginFormBinding(ConstraintLayout rootView, AppCompatButton confirmButton, CheckBox resetButton,
            TextView emailEdit, View avatarImage, CheckBox passwordEdit, TextView ageEdit, View nameText,
            ConstraintLayout formLayout, CheckBox emailText, TextView nameEdit, View passwordText, Toolbar toolbar) {
        this.confirmButton = confirmButton;
        this.resetButton = resetButton;
        this.emailEdit = emailEdit;
        this.avatarImage = avatarImage;
        this.passwordEdit = passwordEdit;
        this.ageEdit = ageEdit;
        this.nameText = nameText;
        this.formLayout = formLayout;
        this.emailText = emailText;
        this.nameEdit = nameEdit;
        this.passwordText = passwordText;
        this.toolbar = toolbar;
    }

    /**
     * In this form nameEdit, emailEdit, passwordEdit and ageEdit are EditTexts, and avatarImage
     * holds a TabLayout.
     */
    public LoginFormBinding(ConstraintLayout rootView, EditText nameEdit, AppCompatButton confirmButton,
            AppCompatButton resetButton, EditText emailEdit, ConstraintLayout formLayout,
            EditText passwordEdit, EditText ageEdit, TextView nameText, TextView emailText,
            ImageView passwordText, TabLayout avatarImage, Toolbar toolbar) {
        this.nameEdit = nameEdit;
        this.confirmButton = confirmButton;
        this.resetButton = resetButton;
        this.emailEdit = emailEdit;
        this.formLayout = formLayout;
        this.passwordEdit = passwordEdit;
        this.ageEdit = ageEdit;
        this.nameText = nameText;
        this.emailText = emailText;
        this.passwordText = passwordText;
        this.avatarImage = avatarImage;
        this.toolbar = toolbar;
    }

    /**
     * This form carries map widgets: passwordText holds a TextureMapView and emailText a
     * MapScaleView, while nameEdit stays an EditText.
     */
    public LoginFormBinding(ConstraintLayout rootView, AppCompatImageView confirmButton, AppCompatTextView passwordEdit,
            AppCompatImageView resetButton, AppCompatImageView emailEdit, AppCompatTextView ageEdit,
            AppCompatTextView nameText, MapScaleView emailText, EditText nameEdit, ConstraintLayout formLayout,
            TextureMapView passwordText, Toolbar toolbar, View avatarImage) {
        this.confirmButton = confirmButton;
        this.passwordEdit = passwordEdit;
        this.resetButton = resetButton;
        this.emailEdit = emailEdit;
        this.ageEdit = ageEdit;
        this.nameText = nameText;
        this.emailText = emailText;
        this.nameEdit = nameEdit;
        this.formLayout = formLayout;
        this.passwordText = passwordText;
        this.toolbar = toolbar;
        this.avatarImage = avatarImage;
    }
}
