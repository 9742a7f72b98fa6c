/*
 * Keeps the dog-features screen's eight views as final fields that the constructor fills once and
 * nothing reassigns. getRoot returns contentLayout, so the public field and the screen's root are
 * one object.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_dog_features, made by DogFeaturesBinder.
 */
public final class FragmentDogFeaturesBinding implements ViewBinding {
    public final AppCompatTextView actionToInfo;
    public final AppCompatTextView actionToSimInfo;
    public final TextView handheldNameText;
    public final ConstraintLayout contentLayout;
    public final View nameView;
    /**
     * As a ConstraintLayout Group, nameRow passes a visibility change on to all the views it
     * references, so the name row appears or vanishes in one step.
     */
    public final Group nameRow;
    public final View nameViewLine;
    public final Toolbar toolbar;

    /**
     * Arguments are stored in the order given, with no checks. actionToInfo and actionToSimInfo
     * share a type, so swapping them compiles.
     */
    public FragmentDogFeaturesBinding(AppCompatTextView actionToInfo, AppCompatTextView actionToSimInfo, TextView handheldNameText, ConstraintLayout contentLayout, View nameView, Group nameRow, View nameViewLine, Toolbar toolbar) {
        this.actionToInfo = actionToInfo;
        this.actionToSimInfo = actionToSimInfo;
        this.handheldNameText = handheldNameText;
        this.contentLayout = contentLayout;
        this.nameView = nameView;
        this.nameRow = nameRow;
        this.nameViewLine = nameViewLine;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return contentLayout;
    }
}
