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

import adapter.BaseItemAdapter;
import adapter.ContextAdapter;
import adapter.ItemDelegate;
import app.command.coroutines.ItemBindingViewHolder;
import app.command.coroutines.TrainAudioAdapter;
import app.databinding.ItemRecordFileHeadBinding;
import app.databinding.ItemTrainAudioHeaderLayoutBinding;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.RecordItem;
import com.jalreza.trdog.entity.TrainItem;
import common.Checks;
import imaging.ImageOptions;
import recycler.BaseViewHolder;
import shapes.BorderTransformation;
import util.CommonHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Header delegate for two lists. Kind 0 expects a RecordFileAdapter host, RecordHeaderHolder and
 * RecordItem. Any other kind expects TrainAudioAdapter, ItemBindingViewHolder and TrainItem. A
 * mismatch throws ClassCastException.
 */
public final class ExpandableHeaderAdapter implements ItemDelegate {
    public final int kind;
    public final BaseItemAdapter host;

    public ExpandableHeaderAdapter(BaseItemAdapter host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * The attach, recycle and recycle-failure hooks do nothing for either kind.
     */
    @Override
    public final void onViewAttached(BaseViewHolder holder) {
        int kind = this.kind;
    }

    @Override
    public final void onViewDetached(BaseViewHolder holder) {
        // Both branches only reject a null holder.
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
    public final void onViewRecycled(BaseViewHolder holder) {
        int kind = this.kind;
    }

    @Override
    public final void onBind(BaseViewHolder holder, int position, Object item) {
        int kind = this.kind;
        BaseItemAdapter host = this.host;
        switch (kind) {
            case 0:
                RecordHeaderHolder recordHolder = (RecordHeaderHolder) holder;
                RecordItem recordItem = (RecordItem) item;
                ContextAdapter recordAdapter = (RecordFileAdapter) host;
                recordHolder.getClass();
                ItemRecordFileHeadBinding recordBinding = recordHolder.binding;
                // A null item leaves the holder untouched, still showing whatever was bound
                // before.
                if (recordItem != null) {
                    TextView textView = (AppCompatTextView) recordBinding.dogNameView;
                    AppCompatImageView imageView = (AppCompatImageView) recordBinding.dogImageView;
                    textView.setText(recordItem.getDogName());
                    // An empty local image name means no photo, so the default icon is tinted
                    // instead. getLocalImage() must not return null.
                    if (recordItem.getLocalImage().length() == 0) {
                        Drawable drawable = com.bumptech.glide.f_2.z(recordAdapter.getContext(), R.drawable.dog);
                        if (drawable != null) {
                            // Color.parseColor throws IllegalArgumentException on a malformed
                            // color string.
                            drawable.setTint(Color.parseColor(recordItem.getColor()));
                            imageView.setImageDrawable(drawable);
                            imageView.setPadding(0, 0, 0, 0);
                        }
                    } else {
                        // Padding is set on both paths because holders are reused: 0 for the icon,
                        // 10 on each side for the photo.
                        imageView.setPadding(10, 10, 10, 10);
                        Context context = recordAdapter.getContext();
                        // The photo is read from <filesDir>/image/<localImage>, e.g. "a.jpg"
                        // resolves to files/image/a.jpg.
                        com.bumptech.glide.b_2.b(context).c(context).m(new File(CommonHelpers.concat5(recordAdapter.getContext().getFilesDir().getAbsolutePath(), File.separator, "image", File.separator, recordItem.getLocalImage()))).a(ImageOptions.withTransform(new BorderTransformation(4, Color.parseColor(recordItem.getColor())))).B(imageView);
                    }
                    List<RecordItem> childNode = recordItem.getChildNode();
                    // A null child list counts as 0 children.
                    int size = childNode != null ? childNode.size() : 0;
                    TextView textView2 = (AppCompatTextView) recordBinding.sumTextView;
                    String string = recordAdapter.getContext().getString(R.string.record_sum);
                    string.getClass();
                    // record_sum must be a format string taking exactly one integer.
                    textView2.setText(String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(size)}, 1)));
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
                ContextAdapter trainAdapter = (TrainAudioAdapter) host;
                itemBindingViewHolder.getClass();
                ItemTrainAudioHeaderLayoutBinding itemBinding = itemBindingViewHolder.binding;
                if (trainItem != null) {
                    TextView textView3 = (AppCompatTextView) itemBinding.dogNameView;
                    AppCompatImageView imageView2 = (AppCompatImageView) itemBinding.dogImageView;
                    textView3.setText(trainItem.getDogName());
                    if (trainItem.getLocalImage().length() == 0) {
                        Drawable drawable2 = com.bumptech.glide.f_2.z(trainAdapter.getContext(), R.drawable.dog);
                        if (drawable2 != null) {
                            drawable2.setTint(Color.parseColor(trainItem.getColor()));
                            imageView2.setImageDrawable(drawable2);
                        }
                    } else {
                        Context context2 = trainAdapter.getContext();
                        com.bumptech.glide.b_2.b(context2).c(context2).m(new File(CommonHelpers.concat5(trainAdapter.getContext().getFilesDir().getAbsolutePath(), File.separator, "image", File.separator, trainItem.getLocalImage()))).a(ImageOptions.withTransform(new BorderTransformation(4, Color.parseColor(trainItem.getColor())))).B(imageView2);
                    }
                    List<TrainItem> childNode2 = trainItem.getChildNode();
                    int size2 = childNode2 != null ? childNode2.size() : 0;
                    TextView textView4 = (AppCompatTextView) itemBinding.sumTextView;
                    String string2 = trainAdapter.getContext().getString(R.string.record_sum);
                    string2.getClass();
                    textView4.setText(String.format(string2, Arrays.copyOf(new Object[]{Integer.valueOf(size2)}, 1)));
                    if (trainItem.isExpanded()) {
                        ((AppCompatImageView) itemBinding.arrowView).setImageResource(R.drawable.dog_audio_arrow_up);
                    } else {
                        ((AppCompatImageView) itemBinding.arrowView).setImageResource(R.drawable.dog_audio_arrow_down);
                    }
                    // The offline text appears only when getOffline() returns 0. Every other value
                    // shows online.
                    itemBinding.statusTextView.setText(trainItem.getOffline() == 0 ? trainAdapter.getContext().getString(R.string.offline) : trainAdapter.getContext().getString(R.string.online));
                    return;
                }
                return;
        }
    }

    @Override
    public final BaseViewHolder onCreate(Context context, ViewGroup viewGroup) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // The row is inflated unattached. missingId tracks the lookup in progress, so the
                // failure message names the first id not found.
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_record_file_head, viewGroup, false);
                int missingId = R.id.arrowView;
                AppCompatImageView imageView = (AppCompatImageView) com.bumptech.glide.c_2.q(inflate, R.id.arrowView);
                if (imageView != null) {
                    missingId = R.id.dogImageView;
                    AppCompatImageView imageView2 = (AppCompatImageView) com.bumptech.glide.c_2.q(inflate, R.id.dogImageView);
                    if (imageView2 != null) {
                        missingId = R.id.dogNameView;
                        AppCompatTextView textView = (AppCompatTextView) com.bumptech.glide.c_2.q(inflate, R.id.dogNameView);
                        if (textView != null) {
                            missingId = R.id.sumTextView;
                            AppCompatTextView textView2 = (AppCompatTextView) com.bumptech.glide.c_2.q(inflate, R.id.sumTextView);
                            if (textView2 != null) {
                                return new RecordHeaderHolder(new ItemRecordFileHeadBinding((RelativeLayout) inflate, imageView, imageView2, textView, textView2));
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. The root must be a RelativeLayout for
                // the binding cast.
                Checks.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                return null;
            default:
                // The train layout also needs statusTextView, and its root must be a
                // ConstraintLayout.
                View inflate2 = LayoutInflater.from(context).inflate(R.layout.item_train_audio_header_layout, viewGroup, false);
                int missingId2 = R.id.arrowView;
                AppCompatImageView imageView3 = (AppCompatImageView) com.bumptech.glide.c_2.q(inflate2, R.id.arrowView);
                if (imageView3 != null) {
                    missingId2 = R.id.dogImageView;
                    AppCompatImageView imageView4 = (AppCompatImageView) com.bumptech.glide.c_2.q(inflate2, R.id.dogImageView);
                    if (imageView4 != null) {
                        missingId2 = R.id.dogNameView;
                        AppCompatTextView textView3 = (AppCompatTextView) com.bumptech.glide.c_2.q(inflate2, R.id.dogNameView);
                        if (textView3 != null) {
                            missingId2 = R.id.statusTextView;
                            TextView textView4 = (TextView) com.bumptech.glide.c_2.q(inflate2, R.id.statusTextView);
                            if (textView4 != null) {
                                missingId2 = R.id.sumTextView;
                                AppCompatTextView textView5 = (AppCompatTextView) com.bumptech.glide.c_2.q(inflate2, R.id.sumTextView);
                                if (textView5 != null) {
                                    return new ItemBindingViewHolder(new ItemTrainAudioHeaderLayoutBinding((ConstraintLayout) inflate2, imageView3, imageView4, textView3, textView4, textView5));
                                }
                            }
                        }
                    }
                }
                Checks.fail("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingId2)));
                return null;
        }
    }

    @Override
    public final void onBindPayloads(BaseViewHolder holder, int position, Object item, List list) {
        switch (this.kind) {
            case 0:
                // Payload binding is delegated with the same per-kind casts as onBind.
                CommonHelpers.bindWithPayloads(this, (RecordHeaderHolder) holder, position, (RecordItem) item, list);
                return;
            default:
                CommonHelpers.bindWithPayloads(this, (ItemBindingViewHolder) holder, position, (TrainItem) item, list);
                return;
        }
    }

    @Override
    public final void onRecycleFailed(BaseViewHolder holder) {
        int kind = this.kind;
    }

    @Override
    public final boolean isFullSpan() {
        // Headers of both kinds span the full row.
        switch (this.kind) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
