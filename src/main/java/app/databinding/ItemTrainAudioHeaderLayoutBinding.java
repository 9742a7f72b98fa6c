/*
 * Gives one header row's views as final fields the constructor sets once: the arrow, the dog's
 * image and name, the status text and the sum text. rootView is public, and getRoot returns that
 * same object.
 */
package app.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of item_train_audio_header_layout, a collar's header row in the training-audio list
 * (ExpandableHeaderAdapter kind 1).
 */
public final class ItemTrainAudioHeaderLayoutBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView arrowView;

    public final AppCompatImageView dogImageView;

    public final AppCompatTextView dogNameView;

    public final TextView statusTextView;

    public final AppCompatTextView sumTextView;

    /**
     * dogNameView and sumTextView share the type AppCompatTextView, and arrowView and dogImageView
     * share AppCompatImageView, so either pair can be swapped without a compile error.
     */
    public ItemTrainAudioHeaderLayoutBinding(ConstraintLayout rootView, AppCompatImageView arrowView,
            AppCompatImageView dogImageView, AppCompatTextView dogNameView, TextView statusTextView,
            AppCompatTextView sumTextView) {
        this.rootView = rootView;
        this.arrowView = arrowView;
        this.dogImageView = dogImageView;
        this.dogNameView = dogNameView;
        this.statusTextView = statusTextView;
        this.sumTextView = sumTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
