/*
 * Lists recorded audio as section headers with expandable child rows, plays a row when it is
 * tapped, and offers share or delete on a long press. onViewCreated builds a two-type adapter,
 * registers this fragment for its click, child-click and long-click callbacks, and launches
 * loadRecordList in the lifecycle scope. Rows whose RecordItem has no file yet are handed to
 * SaveRecordTask in a coroutine, and shareOnLoad records whether a tap or a share request started
 * it. playingPosition and longPressPosition hold adapter positions, with -1 meaning none. Expand,
 * collapse and playback handling keep playingPosition on the row flagged as playing. The
 * AudioPlayer is created on the first playable tap and released in onDestroy.
 */
package com.jalreza.trdog.ui.app;

import androidx.appcompat.app.AlertDialog;

import app.ui.AudioItemDelegate;
import app.ui.BaseItemAdapter2;
import app.ui.RecordListLoadKt;
import app.ui.ExpandableHeaderAdapter;
import com.jalreza.trdog.player.AudioPlayer;
import app.ui.NavigationClickListener;
import app.ui.PlaybackErrorHandler;
import app.ui.RecordDeleteListener;
import app.ui.SaveRecordTaskKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.databinding.SimpleListBinding;
import app.net.tls.Closeables;

import com.jalreza.trdog.ui.base.BaseFragment;

import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.RecordItem;

import kotlin.ranges.IntRange;





import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import com.chad.library.adapter4.BaseQuickAdapter;


public final class RecordListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, AudioPlayer.PlayStateListener, BaseQuickAdapter.OnItemLongClickListener {
    /**
     * Set to false just before a tap launches SaveRecordTask and to true just before shareRecord
     * does, so it records which of the two started the latest save.
     */
    public boolean shareOnLoad;
    /**
     * Created in onViewCreated. Each method that reads it throws
     * UninitializedPropertyAccessException if it runs before then.
     */
    public BaseItemAdapter2 adapter;
    public SimpleListBinding binding;
    /**
     * Adapter position of the last row whose long-press menu was shown, or -1. shareRecord works
     * on this position.
     */
    public int longPressPosition = -1;
    /**
     * Adapter position of the row whose playing flag is set, or -1 when none. It is shifted when a
     * section above it expands and reset to -1 by onPlayFinish.
     */
    public int playingPosition = -1;
    public final ArrayList items = new ArrayList<>();
    /**
     * Null until the first tap on a row that has a file. From then on the same player is reused,
     * with this fragment as its state listener.
     */
    public AudioPlayer audioPlayer;

    public RecordListFragment() {
        super(R.layout.fragment_record_list);
    }

    /**
     * PlayStateListener callback, also called directly before another row starts and when a
     * section collapses. It clears the playing flag of the stored row and redraws it; a section
     * header at that position is skipped. It then resets playingPosition to -1, so a second call
     * does nothing.
     */
    @Override
    public final void onPlayFinish() {
        if (this.playingPosition != -1) {
            BaseItemAdapter2 baseItemHolder = this.adapter;
            if (baseItemHolder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            if (!((RecordItem) baseItemHolder.getItems().get(this.playingPosition)).isSection()) {
                BaseItemAdapter2 baseItemHolder2 = this.adapter;
                if (baseItemHolder2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                ((RecordItem) baseItemHolder2.getItems().get(this.playingPosition)).setPlaying(false);
                BaseItemAdapter2 baseItemHolder3 = this.adapter;
                if (baseItemHolder3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                baseItemHolder3.notifyItemChanged(this.playingPosition);
            }
            this.playingPosition = -1;
        }
    }

    /**
     * Toggles the section at position by inserting its children into the adapter list right after
     * it or removing them. A row without children is ignored.
     */
    @Override
    public final void onClick(BaseQuickAdapter baseItemAdapter, View view, int position) {
        BaseItemAdapter2 baseItemHolder = this.adapter;
        if (baseItemHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        Collection childNode = ((RecordItem) baseItemHolder.getItems().get(position)).getChildNode();
        // A null or empty child list means a leaf row or an empty section, neither of which can
        // expand.
        if (childNode == null || childNode.isEmpty()) {
            return;
        }
        BaseItemAdapter2 baseItemHolder2 = this.adapter;
        if (baseItemHolder2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        if (((RecordItem) baseItemHolder2.getItems().get(position)).isExpanded()) {
            BaseItemAdapter2 baseItemHolder3 = this.adapter;
            if (baseItemHolder3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            ((RecordItem) baseItemHolder3.getItems().get(position)).setExpanded(false);
            BaseItemAdapter2 baseItemHolder4 = this.adapter;
            if (baseItemHolder4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // Children are unflagged before removal so they do not show as playing when the
            // section is expanded again.
            Iterable<RecordItem> childNode2 = ((RecordItem) baseItemHolder4.getItems().get(position)).getChildNode();
            if (childNode2 != null) {
                for (RecordItem recordItem : childNode2) {
                    recordItem.setPlaying(false);
                }
            }
            AudioPlayer audioPlayer = this.audioPlayer;
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                audioPlayer.stop();
            }
            // onPlayFinish must run before removeAtRange, because it reads
            // getItems().get(playingPosition), which after removal could point past the end or at
            // another row. It resets playingPosition to -1 whichever row it held, matching the
            // stop just above.
            onPlayFinish();
            BaseItemAdapter2 baseItemHolder5 = this.adapter;
            if (baseItemHolder5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // IntRange is inclusive at both ends. A section at 2 with 3 children removes positions
            // 3 through 5, since the end is 3 + 2.
            int start = position + 1;
            BaseItemAdapter2 baseItemHolder6 = this.adapter;
            if (baseItemHolder6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            List<RecordItem> childNode3 = ((RecordItem) baseItemHolder6.getItems().get(position)).getChildNode();
            // Removes the children shown right below the collapsed section
            baseItemHolder5.removeAtRange(new IntRange(start, childNode3.size() + position));
        } else {
            BaseItemAdapter2 baseItemHolder7 = this.adapter;
            if (baseItemHolder7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            ((RecordItem) baseItemHolder7.getItems().get(position)).setExpanded(true);
            BaseItemAdapter2 baseItemHolder8 = this.adapter;
            if (baseItemHolder8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            List<RecordItem> childNode4 = ((RecordItem) baseItemHolder8.getItems().get(position)).getChildNode();
            // Children go directly below the header, pushing every later row down by their count.
            baseItemHolder8.addAll(position + 1, childNode4);
            // A playing row below the section moves with them: playing at 6, with a section at 2
            // that has 4 children, becomes 10. A playing row above the section keeps its position.
            if (this.playingPosition > position) {
                this.playingPosition += childNode4.size();
            }
        }
        // The header itself is redrawn so it shows its new expanded state.
        BaseItemAdapter2 baseItemHolder9 = this.adapter;
        if (baseItemHolder9 != null) {
            baseItemHolder9.notifyItemChanged(position);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    /**
     * Section headers do nothing. A row with a file starts playing that file, and a row without
     * one has its file produced first by SaveRecordTask.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter baseItemAdapter, View view, int position) {
        BaseItemAdapter2 baseItemHolder = this.adapter;
        if (baseItemHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        RecordItem recordItem = (RecordItem) baseItemHolder.getItems().get(position);
        if (recordItem.isSection()) {
            return;
        }
        File file = recordItem.getFile();
        if (file != null) {
            Context context = getContext();
            // getContext is null when the fragment is detached, and the tap is then dropped.
            if (context != null) {
                if (this.audioPlayer == null) {
                    AudioPlayer audioPlayer = new AudioPlayer(context);
                    audioPlayer.setPlayerStateListener(this);
                    this.audioPlayer = audioPlayer;
                }
                AudioPlayer audioPlayer2 = this.audioPlayer;
                // Any current playback is stopped and its row unflagged before the new position is
                // stored, because onPlayFinish clears whatever playingPosition holds. Tapping the
                // row that is already playing therefore restarts it from the beginning.
                if (audioPlayer2 != null && audioPlayer2.isPlaying()) {
                    AudioPlayer audioPlayer3 = this.audioPlayer;
                    if (audioPlayer3 != null) {
                        audioPlayer3.stop();
                    }
                    onPlayFinish();
                }
                this.playingPosition = position;
                AudioPlayer audioPlayer4 = this.audioPlayer;
                if (audioPlayer4 != null) {
                    String absolutePath = file.getAbsolutePath();
                    audioPlayer4.play(absolutePath);
                }
                recordItem.setPlaying(true);
                baseItemAdapter.notifyItemChanged(position);
                return;
            }
            return;
        }
        this.shareOnLoad = false;
        // The save runs in the lifecycle scope, so it is cancelled if the fragment is destroyed.
        // PlaybackErrorHandler is added to the coroutine context of this launch, and the record,
        // this fragment and the tapped position go to SaveRecordTask.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), new PlaybackErrorHandler(this), CoroutineStart.DEFAULT, (scope, cont) -> SaveRecordTaskKt.SaveRecordTask(recordItem, this, position, cont));
    }

    /**
     * Returns true in every case, so the long press counts as handled even when no menu appears.
     * Example: with playingPosition at 4, a long press at 4 leaves selected null and skips the
     * dialog.
     */
    @Override
    public final boolean onLongClick(BaseQuickAdapter baseItemAdapter, View view, int position) {
        int playing = this.playingPosition;
        // The item that is playing and section headers get no menu
        Integer selected = Integer.valueOf(position);
        if (position == playing) {
            selected = null;
        }
        if (selected != null) {
            int intValue = ((Number) selected).intValue();
            if (!((RecordItem) baseItemAdapter.getItems().get(intValue)).isSection()) {
                selected = Integer.valueOf(intValue);
            } else {
                selected = null;
            }
            if (selected != null) {
                // Stored before the dialog opens because the choice arrives later through
                // RecordDeleteListener, and shareRecord reads this position.
                this.longPressPosition = position;
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext());
                // setItems reports the tapped entry by index, so the listener receives 0 for share
                // and 1 for delete.
                CharSequence[] options = new String[]{getString(R.string.share), getString(R.string.delete)};
                RecordDeleteListener listener = new RecordDeleteListener(this, 0);
                alertDialogBuilder.setItems(options, listener);
                alertDialogBuilder.show();
            }
        }
        return true;
    }

    /**
     * Shares the long-pressed record through the system chooser, or first produces its file with
     * SaveRecordTask when it has none. Nothing happens when no row was long-pressed or the stored
     * row is a section header.
     */
    public final void shareRecord() {
        int selected = this.longPressPosition;
        if (selected != -1) {
            BaseItemAdapter2 baseItemHolder = this.adapter;
            if (baseItemHolder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            if (!((RecordItem) baseItemHolder.getItems().get(selected)).isSection()) {
                BaseItemAdapter2 baseItemHolder2 = this.adapter;
                if (baseItemHolder2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                RecordItem recordItem = (RecordItem) baseItemHolder2.getItems().get(this.longPressPosition);
                BaseItemAdapter2 baseItemHolder3 = this.adapter;
                if (baseItemHolder3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                if (((RecordItem) baseItemHolder3.getItems().get(this.longPressPosition)).getFile() == null) {
                    // Setting shareOnLoad to true marks this save as started by a share request
                    // rather than by a tap.
                    this.shareOnLoad = true;
                    // The lambda reads longPressPosition when the coroutine body runs, rather than
                    // copying the value now.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), new PlaybackErrorHandler(this), CoroutineStart.DEFAULT, (scope, cont) -> SaveRecordTaskKt.SaveRecordTask(recordItem, this, this.longPressPosition, cont));
                    return;
                }
                BaseItemAdapter2 baseItemHolder4 = this.adapter;
                if (baseItemHolder4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                File file = ((RecordItem) baseItemHolder4.getItems().get(this.longPressPosition)).getFile();
                if (file != null) {
                    Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(requireContext(), "com.jalreza.trdog.provider", file) : Uri.fromFile(file);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.setType("audio/*");
                    startActivity(Intent.createChooser(intent, ""));
                }
            }
        }
    }

    /**
     * Inflates the list layout and requires its recyclerView and toolbar. If either is absent,
     * missingId names the first missing one in the NullPointerException message.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_record_list, container, false);
        int missingId = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recyclerView);
        if (recyclerView != null) {
            // The root must be a ConstraintLayout; it is passed to the binding both as its root
            // and as a second layout argument.
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
            if (toolbar != null) {
                this.binding = new SimpleListBinding(constraintLayout, constraintLayout, recyclerView, toolbar);
                return constraintLayout;
            }
        }
        String concat = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId));
        throw new NullPointerException(concat);
    }

    @Override
    public final void onDestroy() {
        // Stops and then releases the player if one was ever created. Coroutines in the lifecycle
        // scope are cancelled by the framework once the fragment is destroyed.
        super.onDestroy();
        AudioPlayer audioPlayer = this.audioPlayer;
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
        AudioPlayer audioPlayer2 = this.audioPlayer;
        if (audioPlayer2 != null) {
            audioPlayer2.release();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        SimpleListBinding simpleListBinding = this.binding;
        if (simpleListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout constraintLayout = simpleListBinding.rootView;
        Closeables.applyInsets(constraintLayout);
        SimpleListBinding simpleListBinding2 = this.binding;
        if (simpleListBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        simpleListBinding2.toolbar.setNavigationOnClickListener(new NavigationClickListener(11, this));
        SimpleListBinding simpleListBinding3 = this.binding;
        if (simpleListBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Change animations are turned off so that notifyItemChanged, used whenever a playing flag
        // or expanded state changes, updates rows in place without a cross-fade.
        if (simpleListBinding3.recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            SimpleListBinding simpleListBinding4 = this.binding;
            if (simpleListBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView.ItemAnimator itemAnimator = simpleListBinding4.recyclerView.getItemAnimator();
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        BaseItemAdapter2 baseItemHolder = new BaseItemAdapter2();
        AudioItemDelegate audioItemDelegate = new AudioItemDelegate(0);
        // Type 10 renders record rows and type 11 renders section headers. onItemViewType returns
        // 11 for any item whose isSection is true and 10 otherwise.
        baseItemHolder.addItemType(10, audioItemDelegate);
        baseItemHolder.addItemType(11, new ExpandableHeaderAdapter(baseItemHolder, 0));
        baseItemHolder.onItemViewType((itemPosition, list) -> list.get(itemPosition).isSection() ? 11 : 10);
        // this.adapter is assigned before any listener is registered and before the list is
        // loaded, because every click handler in this class reads it.
        this.adapter = baseItemHolder;
        // Clicks on a row's voiceView are routed to this fragment as a child click.
        baseItemHolder.addOnItemChildClickListener(R.id.voiceView, this);
        SimpleListBinding simpleListBinding5 = this.binding;
        if (simpleListBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = simpleListBinding5.recyclerView;
        BaseItemAdapter2 baseItemHolder2 = this.adapter;
        if (baseItemHolder2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(baseItemHolder2);
        BaseItemAdapter2 baseItemHolder3 = this.adapter;
        if (baseItemHolder3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        baseItemHolder3.setOnItemClickListener(this);
        baseItemHolder3.setOnItemLongClickListener(this);
        // Loading starts only after the adapter is attached to the RecyclerView, and it runs in
        // the lifecycle scope, so it is cancelled if the fragment is destroyed first.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> RecordListLoadKt.loadRecordList(this, cont));
    }
}
