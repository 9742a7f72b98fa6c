/*
 * Holds references for one screen in three variants: one with a RecyclerView list, one with two
 * images and a text, and one with a VerificationCodeInputView. Every constructor fills the same
 * four fields, typed as View where the variants differ, and getRoot returns whatever each
 * constructor stored as rootView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wynsbin.vciv.VerificationCodeInputView;

public final class VerificationCodeBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final View contentView;

    public final View secondView;

    /**
     * Typed as View because it holds a Toolbar in two forms and a TextView in the other.
     */
    public final View toolbar;

    /**
     * The second ConstraintLayout argument, rootView, is the root that getRoot reports.
     */
    public VerificationCodeBinding(ConstraintLayout layout, ConstraintLayout rootView, RecyclerView contentView, View secondView, Toolbar toolbar) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.secondView = secondView;
        this.toolbar = toolbar;
    }

    public VerificationCodeBinding(ConstraintLayout rootView, ImageView contentView, ImageView secondView, TextView toolbar) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.secondView = secondView;
        this.toolbar = toolbar;
    }

    /**
     * In this form the inputFirstLayout argument, not the first argument, becomes the root that
     * getRoot returns.
     */
    public VerificationCodeBinding(ConstraintLayout rootView, TextView contentView, ConstraintLayout inputFirstLayout, Toolbar toolbar, VerificationCodeInputView secondView) {
        this.contentView = contentView;
        this.rootView = inputFirstLayout;
        this.toolbar = toolbar;
        this.secondView = secondView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
