/*
 * RecyclerView adapter that binds each TagEntity to an item_tag_list row. It shows a round-cropped
 * local image or an asset icon in tagImageView, the tag name, and the formatted creation time.
 * Images load through Glide; icons are first read from the app assets into a byte array.
 */
package app.tag;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.TagEntity;


import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import kotlin.io.ByteStreamsKt;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class TagListAdapter extends BaseQuickAdapter<TagEntity, QuickViewHolder> {

    public TagListAdapter(List<TagEntity> data, int layout) {
        super(data);
    }

    @Override
    protected final void onBindViewHolder(QuickViewHolder holder, int position, TagEntity item) {
        if (item != null) {
            // Rows are recycled, so a tag without any image clears the view; otherwise the
            // previous row's picture would stay visible.
            if (item.getLocalImage() == null && item.getIcon() == null) {
                Glide.with(getContext()).clear((ImageView) holder.getView(R.id.tagImageView));
            }
            String localImagePath = item.getLocalImage();
            if (localImagePath != null) {
                // The stored local image value is a file name, appended to a tagimage folder under
                // the app files directory.
                String imagePath = getContext().getFilesDir().getAbsolutePath() + File.separator + "tagimage" + File.separator + localImagePath;
                Context context = getContext();
                Glide.with(context)
                        .as(Drawable.class)
                        .load(imagePath)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into((ImageView) holder.getView(R.id.tagImageView));
            }
            String mapIconPath = item.getIcon();
            // When a tag has both a local image and an icon, both requests target the same view
            // and Glide replaces the earlier one, so the icon is what shows.
            if (mapIconPath != null) {
                Context context = getContext();
                RequestManager requestManager = Glide.with(context);
                AssetManager assets = getContext().getAssets();
                try (InputStream open = assets.open(mapIconPath)) {
                    byte[] array = ByteStreamsKt.readBytes(open);
                    RequestBuilder<Drawable> request = requestManager.as(Drawable.class).load(array);
                    request.into((ImageView) holder.getView(R.id.tagImageView));
                } catch (IOException e) {
                    // A failure to open or read the asset leaves binding as an unchecked
                    // exception.
                    throw sneakyThrow(e);
                }
            }
            holder.setText(R.id.tagNameView, item.getName());
            long createTime = item.getCreateTime();
            // The formatter uses the device locale and default time zone, so the same createTime
            // can display differently across devices.
            DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(createTime);
            String createTimeText = dateFormatter.format(calendar.getTime());
            holder.setText(R.id.tagCreateTimeView, createTimeText);
        }
    }

    @Override
    protected final QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_tag_list, parent);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so the throwable escapes unchanged without a
        // checked declaration. The RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
