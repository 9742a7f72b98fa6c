package app.support;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.utils.UIUtils;

/**
 * The control list's image helper: a drawn dog icon takes the dog's colour.
 */
public final class ImageLoadUtils {

    /**
     * Tints drawable in the dog's colour and returns the holder's view with that id.
     */
    public static View getImageView(Dog dog, Drawable drawable, QuickViewHolder holder, int id) {
        UIUtils.INSTANCE.tintDrawable(drawable, Color.parseColor(dog.getColor()));
        return holder.getView(id);
    }
}
