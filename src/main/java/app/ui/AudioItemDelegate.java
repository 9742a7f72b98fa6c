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

import app.collection.LookupMap;
import app.command.coroutines.ItemLayoutViewHolder;
import app.databinding.ImageBinding;
import app.databinding.TextBinding;
import app.delegate.ItemDelegate;
import app.log.Logger2;
import app.recycler.BaseViewHolder;
import app.result.ResultWrapper;
import app.retrieval.ManagerProvider;
import app.support.CharData;
import app.support.Checks;
import app.util.DateFormatter;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.RecordItem;
import com.jalreza.trdog.entity.TrainItem;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Serves two row kinds chosen by viewType: 0 binds RecordItem rows into SimpleRelativeHolder, and
 * any other value binds TrainItem rows into ItemLayoutViewHolder. The data and holder casts in
 * every method rely on this pairing.
 */
public final class AudioItemDelegate implements ItemDelegate {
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

    /**
     * Returns false for every viewType, including 0.
     */
    @Override
    public boolean isForViewType() {
        switch (viewType) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position, Object data) {
        String string;

        switch(viewType) {
            case 0: {
                SimpleRelativeHolder holder = (SimpleRelativeHolder) viewHolder;
                RecordItem item = (RecordItem) data;
                holder.getClass();
                ImageBinding binding = holder.binding;
                // A null record leaves the recycled row's date and icon as they were from its
                // previous binding.
                if (item != null) {
                    // The item date is treated as seconds and scaled to milliseconds. For example,
                    // 90 becomes 90000. The pattern is formatted in the device's default locale.
                    string = DateFormatter.format(
                        item.getDate() * 1000,
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    );
                    ((AppCompatTextView) binding.tag).setText(string);
                    AppCompatImageView imageView = (AppCompatImageView) binding.imageView;
                    // A playing record loads record_black through the image loader, bound to the
                    // nearest lifecycle owning the row. Idle records get the static voice drawable
                    // directly.
                    if (item.isPlaying()) {
                        View current = (RelativeLayout) binding.container;
                        ManagerProvider provider = com.bumptech.glide.b_2.b(current.getContext());
                        provider.getClass();
                        char[] array = CharData.values;
                        com.bumptech.glide.n_2 manager;
                        androidx.fragment.app.h0_2 fragment = null;
                        // Off the main thread only the application-wide manager may be used
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            manager = provider.getForContext(current.getContext().getApplicationContext());
                        } else {
                            // On the main thread, the view must have a Context before an owning
                            // Activity is looked up.
                            Checks.notNull(current.getContext(),
                                    "Unable to obtain a request manager for a view without a Context");
                            Activity activity = ManagerProvider.findActivity(current.getContext());
                            // If no Activity can be found from the view's Context, the request
                            // falls back to application scope.
                            if (activity == null) {
                                manager = provider.getForContext(current.getContext().getApplicationContext());
                            } else if (activity instanceof androidx.fragment.app.m0_2) {
                                androidx.fragment.app.m0_2 fragmentActivity = (androidx.fragment.app.m0_2) activity;
                                LookupMap viewFragments = provider.viewFragments;
                                // The shared map is emptied first so fragment views left from an
                                // earlier lookup cannot match this row.
                                viewFragments.clear();
                                ManagerProvider.collectFragmentViews(
                                        fragmentActivity.getSupportFragmentManager().c.f(), viewFragments);
                                View content = fragmentActivity.findViewById(android.R.id.content);
                                // Walk up the view tree to find the nearest fragment owning the view
                                for (; !current.equals(content); current = (View) current.getParent()) {
                                    fragment = (androidx.fragment.app.h0_2) viewFragments.get(current);
                                    // The walk stops at the first view owned by a fragment, at the
                                    // content view, or when the parent is no longer a View.
                                    if (fragment != null || !(current.getParent() instanceof View)) {
                                        break;
                                    }
                                }
                                // The map is emptied again so it does not keep views and fragments
                                // referenced after this lookup.
                                viewFragments.clear();
                                // When no fragment owns the row, the request is scoped to the
                                // whole activity.
                                manager = fragment != null
                                        ? provider.getForFragment(fragment)
                                        : provider.getForActivity(fragmentActivity);
                            } else {
                                manager = provider.getForContext(current.getContext().getApplicationContext());
                            }
                        }
                        com.bumptech.glide.l_2 builder = manager.j(ResultWrapper.class).a(com.bumptech.glide.n_2.l);
                        builder.y(builder.D(R.drawable.record_black)).B(imageView);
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
                TextView textView = holder.binding.tag;
                // A null train item clears the name text instead of leaving the old one.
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
    public BaseViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup) {
        switch (viewType) {
            case 0: {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_record_file_layout, viewGroup, false);
                int id = R.id.recordDateView;
                // Required children are checked in order, and id always holds the last one looked
                // up. That way the error names the view that was actually missing.
                AppCompatTextView dateView = (AppCompatTextView) com.bumptech.glide.c_2.q(itemView, id);
                if (dateView != null) {
                    id = R.id.voiceView;
                    AppCompatImageView voiceView = (AppCompatImageView) com.bumptech.glide.c_2.q(itemView, id);
                    if (voiceView != null) {
                        return new SimpleRelativeHolder(
                            new ImageBinding((RelativeLayout) itemView, dateView, voiceView)
                        );
                    }

                }
                // A missing child makes this method return null rather than a holder.
                Logger2.error("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
                return null;
            }
            default: {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_train_audio_layout, viewGroup, false);
                int id = R.id.actionSend;
                // actionSend must exist in the layout, but it is only checked and never kept in
                // the binding.
                if ((TextView) com.bumptech.glide.c_2.q(itemView, id) != null) {
                    id = R.id.trainAudioNameTextView;
                    TextView nameView = (TextView) com.bumptech.glide.c_2.q(itemView, id);
                    if (nameView != null) {
                        return new ItemLayoutViewHolder(
                            new TextBinding((ConstraintLayout) itemView, nameView)
                        );
                    }
                }
                Logger2.error("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
                return null;
            }
        }
    }

    @Override
    public void onBindViewHolderWithPayloads(BaseViewHolder viewHolder, int position, Object data, List payloads) {
        switch(viewType) {
            case 0:
                // The cast types passed here must match the ones used in onBindViewHolder for the
                // same viewType.
                DateFormatter.bindWithPayloads(this, (SimpleRelativeHolder) viewHolder, position, (RecordItem) data, payloads);
                return;
            default:
                DateFormatter.bindWithPayloads(this, (ItemLayoutViewHolder) viewHolder, position, (TrainItem) data, payloads);
                return;
        }
    }

    @Override
    public void onViewAppeared(BaseViewHolder viewHolder) {
    }

    @Override
    public void onViewAttached(BaseViewHolder viewHolder) {
    }

    @Override
    public void onViewDetached(BaseViewHolder viewHolder) {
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
    public void onViewRecycled(BaseViewHolder viewHolder) {
    }
}
