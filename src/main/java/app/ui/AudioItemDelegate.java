/*
 * Creates and fills the rows of one kind in a multi-item RecyclerView adapter. The kind is set by
 * the viewType fixed at construction, not by the itemType argument. With 0, a row shows a
 * recording's timestamp and a voice icon, which becomes an animated GIF while the recording plays.
 * Any other value shows a training item's name. onCreate inflates the layout, checks its required
 * children and wraps them in a binding held by the holder, which onBind later reads. The
 * payload-aware onBind forwards to the plain one.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;
import app.command.coroutines.ItemLayoutViewHolder;
import app.databinding.ImageBinding;
import app.databinding.TextBinding;
import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.Glide;




import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.RecordItem;
import com.jalreza.trdog.entity.TrainItem;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class AudioItemDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener {
    /**
     * Every switch in this class branches on this value: 0 means record rows, and any other value
     * means train rows.
     */
    public final int viewType;

    public AudioItemDelegate(int viewType) {
        this.viewType = viewType;
    }

    private final void onAttachRecord(BaseViewHolder holder) {
    }

    private final void onDetachRecord(BaseViewHolder holder) {
    }

    private final void onRecycleRecord(BaseViewHolder holder) {
    }

    private final void onAttachTrain(BaseViewHolder holder) {
    }

    private final void onDetachTrain(BaseViewHolder holder) {
    }

    private final void onRecycleTrain(BaseViewHolder holder) {
    }

    @Override
    public boolean isFullSpanItem(int itemType) {
        // Both branches return false, so no row spans the full width, whatever the itemType or
        // viewType.
        switch (viewType) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int position, Object data) {
        String string;

        // The casts below assume the holder was built by this delegate's onCreate with the same
        // viewType; any other holder class throws ClassCastException.
        switch(viewType) {
            case 0: {
                SimpleRelativeHolder holder = (SimpleRelativeHolder) viewHolder;
                RecordItem item = (RecordItem) data;
                holder.getClass();
                ImageBinding binding = holder.binding;
                // A null item returns without touching the views.
                if (item != null) {
                    // getDate is treated as seconds and multiplied into milliseconds. For example,
                    // 60 becomes 60000 ms, which shows as 1970-01-01 00:01:00 in UTC; the
                    // formatter uses the device's default time zone.
                    string = 
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        .format(item.getDate() * 1000);
                    ((AppCompatTextView) binding.content).setText(string);
                    AppCompatImageView imageView = (AppCompatImageView) binding.imageView;
                    // Because holders are reused, the not-playing branch sets the static icon
                    // explicitly instead of leaving whatever image was shown before.
                    if (item.isPlaying()) {
                        // Glide ties the GIF request to the lifecycle of the row's root view.
                        Glide.with((RelativeLayout) binding.rootView).asGif().load(R.drawable.record_black).into(imageView);
                    } else {
                        imageView.setImageResource(R.drawable.dog_audio_voice_black );
                    }
                }
                return;
            }
            default: {
                ItemLayoutViewHolder holder = (ItemLayoutViewHolder) viewHolder;
                TrainItem item = (TrainItem) data;
                holder.getClass();
                TextView textView = holder.binding.textView;
                // With a null TrainItem, null is passed to setText, so the name view shows no text
                // rather than a stale name.
                if (item != null)
                    string = item.getTrainName();
                else
                    string = null;
                textView.setText(string);
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreate(Context context, ViewGroup viewGroup, int itemType) {
        switch (viewType) {
            case 0: {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_record_file_layout, viewGroup, false);
                // id always holds the view currently being looked up, so the exception below names
                // the first child that is missing.
                int id = R.id.recordDateView;
                AppCompatTextView dateView = (AppCompatTextView) ViewBindings.findChildViewById(itemView, id);
                if (dateView != null) {
                    id = R.id.voiceView;
                    AppCompatImageView voiceView = (AppCompatImageView) ViewBindings.findChildViewById(itemView, id);
                    if (voiceView != null) {
                        return new SimpleRelativeHolder(
                            new ImageBinding((RelativeLayout) itemView, dateView, voiceView)
                        );
                    }

                }
                // Reached when either child is absent; if the date view exists but the voice view
                // does not, the message names R.id.voiceView.
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
            }
            default: {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_train_audio_layout, viewGroup, false);
                int id = R.id.actionSend;
                // The actionSend view is only checked for presence; it is not kept in the binding.
                if ((TextView) ViewBindings.findChildViewById(itemView, id) != null) {
                    id = R.id.trainAudioNameTextView;
                    TextView nameView = (TextView) ViewBindings.findChildViewById(itemView, id);
                    if (nameView != null) {
                        return new ItemLayoutViewHolder(
                            new TextBinding((ConstraintLayout) itemView, nameView)
                        );
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
            }
        }
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int position, Object data, List payloads) {
        // Payloads are ignored. Each cast argument still matches the three-argument onBind, so
        // every row is fully rebound.
        switch(viewType) {
            case 0:
                onBind((SimpleRelativeHolder) viewHolder, position, (RecordItem) data);
                return;
            default:
                onBind((ItemLayoutViewHolder) viewHolder, position, (TrainItem) data);
                return;
        }
    }

    public void onViewAppeared(BaseViewHolder viewHolder) {
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        // Both branches only call getClass, so the only possible effect is a NullPointerException
        // when the holder is null.
        switch (viewType) {
            case 0:
                viewHolder.getClass();
                return;
            default: {
                viewHolder.getClass();
                return;
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
    }
}
