/*
 * Holds references for one screen whose widgets differ across three constructors: one with
 * checkboxes, one with text inputs and a tab bar, and one with map and image views. Each
 * constructor fills the same twelve fields, which are typed broadly as View or TextView so every
 * variant fits. getRoot returns the formLayout argument in each form. Parameter names do not match
 * the fields they fill, so the assignment lines, not the names, define which widget each field
 * holds.
 */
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

public final class LoginFormBinding implements androidx.viewbinding.ViewBinding {
    public final TextView titleText;

    /**
     * Holds an AppCompatButton in the first two forms and an AppCompatImageView in the third, so
     * check its type before casting.
     */
    public final View primaryButton;

    public final View firstCheckBox;

    public final View secondLabel;

    public final ConstraintLayout rootLayout;

    /**
     * Typed as TextView because it receives a CheckBox, an EditText or an AppCompatTextView
     * depending on the constructor.
     */
    public final TextView secondCheckBox;

    public final TextView noticeText;

    public final View hintView;

    public final View thirdCheckBox;

    public final View footerView;

    public final View dividerView;

    public final Toolbar toolbar;

    /**
     * Variant with three CheckBox arguments. The root is the formLayout argument, not the leading
     * rootView.
     */
    public LoginFormBinding(ConstraintLayout rootView, AppCompatButton confirmButton, CheckBox resetButton,
            TextView emailEdit, View avatarImage, CheckBox passwordEdit, TextView ageEdit, View nameText,
            ConstraintLayout formLayout, CheckBox emailText, TextView nameEdit, View passwordText, Toolbar toolbar) {
        this.primaryButton = confirmButton;
        this.firstCheckBox = resetButton;
        this.secondLabel = emailEdit;
        this.dividerView = avatarImage;
        this.secondCheckBox = passwordEdit;
        this.noticeText = ageEdit;
        this.hintView = nameText;
        this.rootLayout = formLayout;
        this.thirdCheckBox = emailText;
        this.titleText = nameEdit;
        this.footerView = passwordText;
        this.toolbar = toolbar;
    }

    /**
     * Variant with four EditText inputs. The TabLayout goes to dividerView and the ImageView to
     * footerView.
     */
    public LoginFormBinding(ConstraintLayout rootView, EditText nameEdit, AppCompatButton confirmButton,
            AppCompatButton resetButton, EditText emailEdit, ConstraintLayout formLayout,
            EditText passwordEdit, EditText ageEdit, TextView nameText, TextView emailText,
            ImageView passwordText, TabLayout avatarImage, Toolbar toolbar) {
        this.titleText = nameEdit;
        this.primaryButton = confirmButton;
        this.firstCheckBox = resetButton;
        this.secondLabel = emailEdit;
        this.rootLayout = formLayout;
        this.secondCheckBox = passwordEdit;
        this.noticeText = ageEdit;
        this.hintView = nameText;
        this.thirdCheckBox = emailText;
        this.footerView = passwordText;
        this.dividerView = avatarImage;
        this.toolbar = toolbar;
    }

    /**
     * Variant with image views and map widgets. footerView holds the TextureMapView, thirdCheckBox
     * the MapScaleView and titleText the EditText.
     */
    public LoginFormBinding(ConstraintLayout rootView, AppCompatImageView confirmButton, AppCompatTextView passwordEdit,
            AppCompatImageView resetButton, AppCompatImageView emailEdit, AppCompatTextView ageEdit,
            AppCompatTextView nameText, MapScaleView emailText, EditText nameEdit, ConstraintLayout formLayout,
            TextureMapView passwordText, Toolbar toolbar, View avatarImage) {
        this.primaryButton = confirmButton;
        this.secondCheckBox = passwordEdit;
        this.firstCheckBox = resetButton;
        this.secondLabel = emailEdit;
        this.noticeText = ageEdit;
        this.hintView = nameText;
        this.thirdCheckBox = emailText;
        this.titleText = nameEdit;
        this.rootLayout = formLayout;
        this.footerView = passwordText;
        this.toolbar = toolbar;
        this.dividerView = avatarImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Always the formLayout argument, which every constructor assigns.
        return rootLayout;
    }
}
