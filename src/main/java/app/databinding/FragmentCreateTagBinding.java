/*
 * Keeps the create-tag screen's views as final fields that the constructor sets once: the name,
 * latitude and longitude fields, the tag list, the action button and the toolbar. getRoot returns
 * rootLayout.
 */
package app.databinding;

import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_create_tag, made by CreateTagBindingFactory; the fields carry the names
 * CreateTagFragment reads them by.
 */
public final class FragmentCreateTagBinding implements ViewBinding {
    public final AppCompatButton actionButton;
    public final EditText latitudeText;
    public final EditText longitudeText;
    public final ConstraintLayout rootLayout;
    public final RecyclerView tagList;
    public final EditText tagNameText;
    public final Toolbar toolbar;

    /**
     * The three EditText arguments come in the order latitude, longitude, then tag name after the
     * list, and the compiler cannot check that order. Passing longitude first still compiles but
     * swaps the two coordinate fields.
     */
    public FragmentCreateTagBinding(AppCompatButton actionButton, EditText latitudeText, EditText longitudeText, ConstraintLayout rootLayout, RecyclerView tagList, EditText tagNameText, Toolbar toolbar) {
        this.actionButton = actionButton;
        this.latitudeText = latitudeText;
        this.longitudeText = longitudeText;
        this.rootLayout = rootLayout;
        this.tagList = tagList;
        this.tagNameText = tagNameText;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
