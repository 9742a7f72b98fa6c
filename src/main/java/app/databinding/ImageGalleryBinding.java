/*
 * Bundles two images, six plain views and three view groups of one layout into final fields.
 * Unlike the other bindings in this package it does not implement ViewBinding and has no getRoot.
 * Callers that need the root view must keep their own reference to it.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ImageGalleryBinding {
    public final ImageView imageFirst;

    public final ImageView imageSecond;

    public final View viewFirst;

    public final View viewSecond;

    public final View viewThird;

    public final ViewGroup groupFirst;

    public final View viewFourth;

    public final View viewFifth;

    public final ViewGroup groupSecond;

    public final ViewGroup groupThird;

    public final View viewSixth;

    /**
     * Each argument after rootView goes to the field of the same name, in the order the fields are
     * declared.
     */
    public ImageGalleryBinding(ViewGroup rootView, ImageView imageFirst, ImageView imageSecond,
            View viewFirst, View viewSecond, View viewThird,
            ViewGroup groupFirst, View viewFourth, View viewFifth,
            ViewGroup groupSecond, ViewGroup groupThird, View viewSixth) {
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.viewFirst = viewFirst;
        this.viewSecond = viewSecond;
        this.viewThird = viewThird;
        this.groupFirst = groupFirst;
        this.viewFourth = viewFourth;
        this.viewFifth = viewFifth;
        this.groupSecond = groupSecond;
        this.groupThird = groupThird;
        this.viewSixth = viewSixth;
    }
}
