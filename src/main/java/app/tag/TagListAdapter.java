package app.tag;

import a5.q_2;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.TagEntity;

import e4.k1_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Binds each TagEntity to an item_tag_list row: image, name and creation time.
 */
public final class TagListAdapter extends w5.g_2 {

    public TagListAdapter(List<TagEntity> data, int layout) {
        super(data, layout);
    }

    /**
     * A null item leaves the recycled row showing whatever it held before.
     */
    @Override
    public final void z(k1_2 viewHolder, int position, Object data) {
        a6.a_2 holder = (a6.a_2) viewHolder;
        TagEntity item = (TagEntity) data;
        if (item != null) {
            String localImagePath = item.getLocalImage();
            if (localImagePath != null) {
                // The local image path is filesDir/tagimage/<localImage>.
                String imagePath = ia.a_2.u(v().getFilesDir().getAbsolutePath(), File.separator, "tagimage", File.separator, localImagePath);
                Context context = v();
                com.bumptech.glide.b_2.b(context)
                        .c(context)
                        .j(Drawable.class)
                        .D(imagePath)
                        .a(q5.e_2.w(new h5.j_2()))
                        .B((ImageView) holder.r(R.id.tagImageView));
            }
            // Both loads target tagImageView. When an item has both a local image and an icon, the
            // icon request is started last.
            String mapIconPath = item.getIcon();
            if (mapIconPath != null) {
                Context context = v();
                com.bumptech.glide.n_2 requestManager = com.bumptech.glide.b_2.b(context).c(context);
                AssetManager assets = v().getAssets();
                try {
                    InputStream open = assets.open(mapIconPath);
                    // The icon is read from the app assets as bytes, so the request below loads
                    // from an array, not from a path.
                    byte[] array = com.bumptech.glide.f_2.S(open);
                    com.bumptech.glide.l_2 request = requestManager.j(Drawable.class).D(array);
                    // Set the default caching options unless they are already set.
                    if (!q5.a_2.g(request.a, 4)) {
                        request = request.a((q5.e_2) new q5.e_2().e(q_2.b));
                    }
                    // The shared options object is built once, locked, and then reused by every
                    // later request that lacks flag 256.
                    if (!q5.a_2.g(request.a, 256)) {
                        if (q5.e_2.q == null) {
                            q5.e_2 options = (q5.e_2) new q5.e_2().o(true);
                            if (options.l && !options.n) {
                                i3.l_2.p("You cannot auto lock an already locked options object, try clone() first");
                                return;
                            }
                            options.n = true;
                            options.l = true;
                            q5.e_2.q = options;
                        }
                        request = request.a(q5.e_2.q);
                    }
                    request.B((ImageView) holder.r(R.id.tagImageView));
                } catch (IOException e) {
                    // The IOException is rethrown unchanged and unchecked, so it reaches the
                    // caller without a throws clause.
                    throw sneakyThrow(e);
                }
            }
            holder.w(R.id.tagNameView, item.getName());
            long createTime = item.getCreateTime();
            // Formats in the device's default locale and time zone as "yyyy-MM-dd HH:mm:ss". A new
            // formatter is created for each bind.
            DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(createTime);
            String createTimeText = dateFormatter.format(calendar.getTime());
            holder.w(R.id.tagCreateTimeView, createTimeText);
        }
    }

    /**
     * The view type and context are ignored, so every row uses the same layout.
     */
    @Override
    public final k1_2 B(Context context, ViewGroup parent, int viewType) {
        return new a6.a_2(parent, R.layout.item_tag_list);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException. The declared return type only lets
        // "throw sneakyThrow(e)" compile; the method never returns.
        throw (T) thrown;
    }
}
