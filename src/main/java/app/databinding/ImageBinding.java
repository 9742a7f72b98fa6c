/*
 * Holds a root ViewGroup, an ImageView and an untyped content value, and getRoot returns the root.
 */
package app.databinding;

import android.view.ViewGroup;
import android.widget.ImageView;

public final class ImageBinding implements androidx.viewbinding.ViewBinding {
    public final ViewGroup rootView;

    /**
     * Typed as Object, so callers must cast it back to whatever type was passed as contentView.
     */
    public final Object content;

    public final ImageView imageView;

    public ImageBinding(ViewGroup rootView, Object contentView, ImageView nameView) {
        this.rootView = rootView;
        this.content = contentView;
        this.imageView = nameView;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }
}
