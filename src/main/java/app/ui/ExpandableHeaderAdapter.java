/*
 * Creates and binds the group-header rows for one item type of a BaseMultiItemAdapter. Kind 0
 * serves RecordItem headers and every other kind serves TrainItem headers, the same split in every
 * method. onCreate inflates the layout and checks each required child view before building the
 * binding. onBind fills in the dog name, the avatar, the child count and the expand arrow, and the
 * train kind also sets an online or offline label. host supplies the Context, and for kind 0 it
 * must also be a BaseItemAdapter2.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter4.BaseQuickAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter4.BaseMultiItemAdapter;
import app.command.coroutines.ItemBindingViewHolder;
import androidx.appcompat.content.res.AppCompatResources;
import com.jalreza.trdog.databinding.ItemRecordFileHeadBinding;
import app.databinding.ItemTrainAudioHeaderLayoutBinding;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.RecordItem;
import com.jalreza.trdog.entity.TrainItem;
import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public final class ExpandableHeaderAdapter implements BaseMultiItemAdapter.OnMultiItemAdapterListener {
    public final int kind;
    /**
     * The owning adapter. Each getContext() call below goes through it.
     */
    public final BaseQuickAdapter host;

    public ExpandableHeaderAdapter(BaseQuickAdapter host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Does nothing for either kind.
        int kind = this.kind;
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Both branches only check that the holder is not null; getClass() throws
        // NullPointerException otherwise.
        switch (this.kind) {
            case 0:
                holder.getClass();
                return;
            default:
                holder.getClass();
                return;
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Does nothing for either kind.
        int kind = this.kind;
    }

    @Override
    public final void onBind(RecyclerView.ViewHolder holder, int position, Object item) {
        int kind = this.kind;
        BaseQuickAdapter host = this.host;
        switch (kind) {
            case 0:
                // The holder must come from this instance's own onCreate; a different holder type
                // throws ClassCastException.
                RecordHeaderHolder recordHolder = (RecordHeaderHolder) holder;
                RecordItem recordItem = (RecordItem) item;
                // The cast requires the host to be a BaseItemAdapter2 whenever kind is 0.
                BaseQuickAdapter recordAdapter = (BaseItemAdapter2) host;
                recordHolder.getClass();
                ItemRecordFileHeadBinding recordBinding = recordHolder.binding;
                // With a null item nothing is bound, and the views keep whatever they last showed.
                if (recordItem != null) {
                    TextView textView = (AppCompatTextView) recordBinding.dogNameView;
                    AppCompatImageView imageView = (AppCompatImageView) recordBinding.dogImageView;
                    textView.setText(recordItem.getDogName());
                    // An empty localImage means no photo, so a tinted placeholder is shown.
                    // getLocalImage() must not return null, since length() is called on it.
                    if (recordItem.getLocalImage().length() == 0) {
                        // Clearing cancels any Glide load still pending for this view, so an image
                        // requested for an earlier item cannot replace the placeholder later.
                        Glide.with(recordAdapter.getContext()).clear(imageView);
                        Drawable drawable = AppCompatResources.getDrawable(recordAdapter.getContext(), R.drawable.dog);
                        if (drawable != null) {
                            // Color.parseColor throws IllegalArgumentException for a color string
                            // it cannot parse; the same applies to the border color below.
                            drawable.setTint(Color.parseColor(recordItem.getColor()));
                            imageView.setImageDrawable(drawable);
                            // Padding is set in both branches because holders are reused: 0 for
                            // the placeholder, 10 pixels on every side for the photo.
                            imageView.setPadding(0, 0, 0, 0);
                        }
                    } else {
                        imageView.setPadding(10, 10, 10, 10);
                        Context context = recordAdapter.getContext();
                        // Loads <filesDir>/image/<localImage>, so a localImage of "a.png" reads
                        // <filesDir>/image/a.png, cropped to a circle with a border of width 4 in
                        // the item's color.
                        Glide.with(context).load(new File(recordAdapter.getContext().getFilesDir().getAbsolutePath() + File.separator + "image" + File.separator + recordItem.getLocalImage())).apply(RequestOptions.bitmapTransform(new CropCircleWithBorderTransformation(4, Color.parseColor(recordItem.getColor())))).into(imageView);
                    }
                    List<RecordItem> childNode = recordItem.getChildNode();
                    // A null child list counts as 0.
                    int size = childNode != null ? childNode.size() : 0;
                    TextView textView2 = (AppCompatTextView) recordBinding.sumTextView;
                    String string = recordAdapter.getContext().getString(R.string.record_sum);
                    string.getClass();
                    // The record_sum string must contain exactly one format specifier for the
                    // count; a second specifier would throw MissingFormatArgumentException.
                    textView2.setText(String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(size)}, 1)));
                    // The arrow points up while the group is expanded and down while it is
                    // collapsed.
                    if (recordItem.isExpanded()) {
                        ((AppCompatImageView) recordBinding.arrowView).setImageResource(R.drawable.dog_audio_arrow_up);
                        return;
                    } else {
                        ((AppCompatImageView) recordBinding.arrowView).setImageResource(R.drawable.dog_audio_arrow_down);
                        return;
                    }
                }
                return;
            default:
                ItemBindingViewHolder itemBindingViewHolder = (ItemBindingViewHolder) holder;
                TrainItem trainItem = (TrainItem) item;
                BaseQuickAdapter trainAdapter = host;
                itemBindingViewHolder.getClass();
                ItemTrainAudioHeaderLayoutBinding itemBinding = itemBindingViewHolder.binding;
                if (trainItem != null) {
                    TextView textView3 = (AppCompatTextView) itemBinding.dogNameView;
                    AppCompatImageView imageView2 = (AppCompatImageView) itemBinding.dogImageView;
                    textView3.setText(trainItem.getDogName());
                    // Same steps as the record header, except that the padding is never set here.
                    if (trainItem.getLocalImage().length() == 0) {
                        Glide.with(trainAdapter.getContext()).clear(imageView2);
                        Drawable drawable2 = AppCompatResources.getDrawable(trainAdapter.getContext(), R.drawable.dog);
                        if (drawable2 != null) {
                            drawable2.setTint(Color.parseColor(trainItem.getColor()));
                            imageView2.setImageDrawable(drawable2);
                        }
                    } else {
                        Context context2 = trainAdapter.getContext();
                        Glide.with(context2).load(new File(trainAdapter.getContext().getFilesDir().getAbsolutePath() + File.separator + "image" + File.separator + trainItem.getLocalImage())).apply(RequestOptions.bitmapTransform(new CropCircleWithBorderTransformation(4, Color.parseColor(trainItem.getColor())))).into(imageView2);
                    }
                    List<TrainItem> childNode2 = trainItem.getChildNode();
                    int size2 = childNode2 != null ? childNode2.size() : 0;
                    TextView textView4 = (AppCompatTextView) itemBinding.sumTextView;
                    String string2 = trainAdapter.getContext().getString(R.string.record_sum);
                    string2.getClass();
                    // Train headers use the same record_sum string as record headers.
                    textView4.setText(String.format(string2, Arrays.copyOf(new Object[]{Integer.valueOf(size2)}, 1)));
                    if (trainItem.isExpanded()) {
                        ((AppCompatImageView) itemBinding.arrowView).setImageResource(R.drawable.dog_audio_arrow_up);
                    } else {
                        ((AppCompatImageView) itemBinding.arrowView).setImageResource(R.drawable.dog_audio_arrow_down);
                    }
                    // An offline value of 0 shows the offline string; any other value shows
                    // online.
                    itemBinding.statusTextView.setText(trainItem.getOffline() == 0 ? trainAdapter.getContext().getString(R.string.offline) : trainAdapter.getContext().getString(R.string.online));
                    return;
                }
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreate(Context context, ViewGroup viewGroup, int itemType) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // attachToRoot is false because RecyclerView adds the item view to its parent
                // itself.
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_record_file_head, viewGroup, false);
                // missingId is updated before each lookup, so the exception names the first view
                // that is absent.
                int missingId = R.id.arrowView;
                AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.arrowView);
                if (imageView != null) {
                    missingId = R.id.dogImageView;
                    AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.dogImageView);
                    if (imageView2 != null) {
                        missingId = R.id.dogNameView;
                        AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.dogNameView);
                        if (textView != null) {
                            missingId = R.id.sumTextView;
                            AppCompatTextView textView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.sumTextView);
                            if (textView2 != null) {
                                // All four required views are present at this point, and the
                                // binding is then built through bind().
                                return new RecordHeaderHolder(ItemRecordFileHeadBinding.bind(inflate));
                            }
                        }
                    }
                }
                // Example: if dogNameView is absent, the message ends with the resource name of
                // dogNameView.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            default:
                // The train layout has five required views, one more than the record layout:
                // statusTextView.
                View inflate2 = LayoutInflater.from(context).inflate(R.layout.item_train_audio_header_layout, viewGroup, false);
                int missingId2 = R.id.arrowView;
                AppCompatImageView imageView3 = (AppCompatImageView) ViewBindings.findChildViewById(inflate2, R.id.arrowView);
                if (imageView3 != null) {
                    missingId2 = R.id.dogImageView;
                    AppCompatImageView imageView4 = (AppCompatImageView) ViewBindings.findChildViewById(inflate2, R.id.dogImageView);
                    if (imageView4 != null) {
                        missingId2 = R.id.dogNameView;
                        AppCompatTextView textView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate2, R.id.dogNameView);
                        if (textView3 != null) {
                            missingId2 = R.id.statusTextView;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.statusTextView);
                            if (textView4 != null) {
                                missingId2 = R.id.sumTextView;
                                AppCompatTextView textView5 = (AppCompatTextView) ViewBindings.findChildViewById(inflate2, R.id.sumTextView);
                                if (textView5 != null) {
                                    // The binding is built straight from the views already found;
                                    // the root must be a ConstraintLayout or the cast throws.
                                    return new ItemBindingViewHolder(new ItemTrainAudioHeaderLayoutBinding((ConstraintLayout) inflate2, imageView3, imageView4, textView3, textView4, textView5));
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingId2)));
        }
    }

    @Override
    public final void onBind(RecyclerView.ViewHolder holder, int position, Object item, List list) {
        // The payload list is ignored, so a partial update does a full rebind. The casts check the
        // holder and item types first.
        switch (this.kind) {
            case 0:
                onBind((RecordHeaderHolder) holder, position, (RecordItem) item);
                return;
            default:
                onBind((ItemBindingViewHolder) holder, position, (TrainItem) item);
                return;
        }
    }

    public final void onRecycleFailed(BaseViewHolder holder) {
        int kind = this.kind;
    }

    @Override
    public final boolean isFullSpanItem(int itemType) {
        // Both kinds return true, so every header row of either type is reported as full-span.
        switch (this.kind) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
