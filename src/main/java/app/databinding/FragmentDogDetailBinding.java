/*
 * Holds the views of one dog-detail screen as public final fields, so screen code can reach each
 * widget directly instead of looking it up again. The constructor is the only place these fields
 * get their values, and they never change afterward, so one instance stays tied to one inflated
 * layout. getRoot hands back contentLayout, the same object as the public field, and that root is
 * what gets attached as the screen's view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * Binding of fragment_dog_detail, made by DogDetailBinder; the fields carry the names
 * DogDetailFragment reads them by.
 */
public final class FragmentDogDetailBinding implements ViewBinding {
    public final ImageView actionNext;
    public final ImageView actionPre;
    public final AppCompatTextView trackColorLabel;
    public final View colorView;
    public final AppCompatImageView dogImage;
    public final AppCompatTextView imeiLabel;
    public final AppCompatTextView imeiText;
    public final AppCompatTextView nameLabel;
    public final AppCompatTextView nameText;
    /**
     * A Guideline only positions the views constrained to it and never draws, so it has no content
     * or text to set.
     */
    public final Guideline guideline;
    public final View imeiView;
    public final View line1;
    public final View line2;
    public final View line3;
    public final View line4;
    public final ConstraintLayout contentLayout;
    public final View nameView;
    public final MaterialSwitch soundSwitch;
    public final AppCompatTextView soundLabel;
    public final View soundView;
    /**
     * A ConstraintLayout Group: changing its visibility applies to every view it references, so
     * the sound row can be shown or hidden with one call instead of one per view; vibrationLayout
     * below works the same way.
     */
    public final Group soundLayout;
    public final Toolbar toolbar;
    public final AppCompatImageView trackImage;
    public final MaterialSwitch vibrationSwitch;
    public final AppCompatTextView vibrationLabel;
    public final View vibrationView;
    public final Group vibrationLayout;

    /**
     * Many parameters share a type, such as the nine plain View arguments and the seven
     * AppCompatTextView arguments. Passing two of them in swapped order still compiles, yet wires
     * the wrong widget, so callers must keep this exact order. No argument is checked for null
     * here.
     */
    public FragmentDogDetailBinding(ImageView actionNext, ImageView actionPre, AppCompatTextView trackColorLabel, View colorView, AppCompatImageView dogImage, AppCompatTextView imeiLabel, AppCompatTextView imeiText, AppCompatTextView nameLabel, AppCompatTextView nameText, Guideline guideline, View imeiView, View line1, View line2, View line3, View line4, ConstraintLayout contentLayout, View nameView, MaterialSwitch soundSwitch, AppCompatTextView soundLabel, View soundView, Group soundLayout, Toolbar toolbar, AppCompatImageView trackImage, MaterialSwitch vibrationSwitch, AppCompatTextView vibrationLabel, View vibrationView, Group vibrationLayout) {
        this.actionNext = actionNext;
        this.actionPre = actionPre;
        this.trackColorLabel = trackColorLabel;
        this.colorView = colorView;
        this.dogImage = dogImage;
        this.imeiLabel = imeiLabel;
        this.imeiText = imeiText;
        this.nameLabel = nameLabel;
        this.nameText = nameText;
        this.guideline = guideline;
        this.imeiView = imeiView;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.contentLayout = contentLayout;
        this.nameView = nameView;
        this.soundSwitch = soundSwitch;
        this.soundLabel = soundLabel;
        this.soundView = soundView;
        this.soundLayout = soundLayout;
        this.toolbar = toolbar;
        this.trackImage = trackImage;
        this.vibrationSwitch = vibrationSwitch;
        this.vibrationLabel = vibrationLabel;
        this.vibrationView = vibrationView;
        this.vibrationLayout = vibrationLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return contentLayout;
    }
}
