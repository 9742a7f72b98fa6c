package com.jalreza.trdog.ui.app;

import dialog.AlertDialogBuilder;

import app.ui.AudioItemDelegate;
import app.ui.BaseItemHolder;
import app.ui.DispatchHelper;
import app.ui.ExpandableHeaderAdapter;
import app.ui.FragmentTaskCoroutine;
import app.ui.NavigationClickListener;
import app.ui.PlaybackErrorHandler;
import app.ui.RecordDeleteListener;
import app.ui.SaveRecordTask;

import ab.j_2;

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

import base.BaseFragment;

import com.bumptech.glide.c_2;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.RecordItem;

import ranges.RangeChange;

import compat.AlertControllerParams;

import errors.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kb.y_2;

import listadapter.BaseItemAdapter;
import listadapter.OnItemChildClickListener;
import listadapter.OnItemClickListener;
import listadapter.OnItemLongClickListener;

import audio.AudioPlayer;
import audio.AudioPlayerListener;

/**
 * Lists recordings under expandable section headers. A tap plays a recording, or loads it if it
 * has no file yet. A long press offers share or delete.
 */
public final class RecordListFragment extends BaseFragment implements OnItemClickListener, OnItemChildClickListener, AudioPlayerListener, OnItemLongClickListener {
    /**
     * False when SaveRecordTask is started by a tap, true when it is started from the share
     * option.
     */
    public boolean shareOnLoad;
    public BaseItemHolder adapter;
    public SimpleListBinding binding;
    /**
     * -1 means no row is selected. Set by a long press and read by shareRecord.
     */
    public int longPressPosition = -1;
    /**
     * -1 means nothing is playing. Otherwise this is an adapter index, so it is only valid while
     * no rows are inserted or removed above it.
     */
    public int playingPosition = -1;
    public final ArrayList items = new ArrayList<>();
    public AudioPlayer audioPlayer;

    public RecordListFragment() {
        super(R.layout.fragment_record_list);
    }

    @Override
    public final void onPlaybackStopped() {
        // Section rows are skipped for the flag, but playingPosition is still reset to -1 either
        // way.
        if (this.playingPosition != -1) {
            BaseItemHolder baseItemHolder = this.adapter;
            if (baseItemHolder == null) {
                j_2.d("adapter");
                throw null;
            }
            // playingPosition is used as an index without a bounds check. It must still point at
            // the row that was playing.
            if (!((RecordItem) baseItemHolder.items.get(this.playingPosition)).isSection()) {
                BaseItemHolder baseItemHolder2 = this.adapter;
                if (baseItemHolder2 == null) {
                    j_2.d("adapter");
                    throw null;
                }
                ((RecordItem) baseItemHolder2.items.get(this.playingPosition)).setPlaying(false);
                BaseItemHolder baseItemHolder3 = this.adapter;
                if (baseItemHolder3 == null) {
                    j_2.d("adapter");
                    throw null;
                }
                baseItemHolder3.notifyItemChanged(this.playingPosition);
            }
            this.playingPosition = -1;
        }
    }

    @Override
    public final void onItemChildClick(BaseItemAdapter baseItemAdapter, View view, int position) {
        BaseItemHolder baseItemHolder = this.adapter;
        if (baseItemHolder == null) {
            j_2.d("adapter");
            throw null;
        }
        // Rows with a null or empty child list neither expand nor collapse.
        Collection childNode = ((RecordItem) baseItemHolder.items.get(position)).getChildNode();
        if (childNode == null || childNode.isEmpty()) {
            return;
        }
        BaseItemHolder baseItemHolder2 = this.adapter;
        if (baseItemHolder2 == null) {
            j_2.d("adapter");
            throw null;
        }
        if (((RecordItem) baseItemHolder2.items.get(position)).isExpanded()) {
            BaseItemHolder baseItemHolder3 = this.adapter;
            if (baseItemHolder3 == null) {
                j_2.d("adapter");
                throw null;
            }
            ((RecordItem) baseItemHolder3.items.get(position)).setExpanded(false);
            BaseItemHolder baseItemHolder4 = this.adapter;
            if (baseItemHolder4 == null) {
                j_2.d("adapter");
                throw null;
            }
            Iterable<RecordItem> childNode2 = ((RecordItem) baseItemHolder4.items.get(position)).getChildNode();
            if (childNode2 != null) {
                for (RecordItem recordItem : childNode2) {
                    recordItem.setPlaying(false);
                }
            }
            // Play state is cleared before the children are removed. After removal,
            // playingPosition could point at a different row.
            onPlaybackStopped();
            BaseItemHolder baseItemHolder5 = this.adapter;
            if (baseItemHolder5 == null) {
                j_2.d("adapter");
                throw null;
            }
            Object emptyRange = RangeChange.EMPTY;
            // The children sit directly below the header. For example, a header at position 3 with
            // 4 children passes 4 and 7, covering rows 4 through 7.
            int start = position + 1;
            BaseItemHolder baseItemHolder6 = this.adapter;
            if (baseItemHolder6 == null) {
                j_2.d("adapter");
                throw null;
            }
            List<RecordItem> childNode3 = ((RecordItem) baseItemHolder6.items.get(position)).getChildNode();
            // Removes the children shown right below the collapsed section
            BaseItemAdapter.removeRange(baseItemHolder5, new RangeChange(start, childNode3.size() + position, 1));
        } else {
            BaseItemHolder baseItemHolder7 = this.adapter;
            if (baseItemHolder7 == null) {
                j_2.d("adapter");
                throw null;
            }
            ((RecordItem) baseItemHolder7.items.get(position)).setExpanded(true);
            BaseItemHolder baseItemHolder8 = this.adapter;
            if (baseItemHolder8 == null) {
                j_2.d("adapter");
                throw null;
            }
            List<RecordItem> childNode4 = ((RecordItem) baseItemHolder8.items.get(position)).getChildNode();
            // Children are inserted right after the header, in the order of the header's child
            // list.
            BaseItemAdapter.insertRange(baseItemHolder8, position + 1, childNode4);
        }
        BaseItemHolder baseItemHolder9 = this.adapter;
        if (baseItemHolder9 != null) {
            // The header row is redrawn so it shows its new expanded state.
            baseItemHolder9.notifyItemChanged(position);
        } else {
            j_2.d("adapter");
            throw null;
        }
    }

    @Override
    public final void onItemClick(BaseItemAdapter baseItemAdapter, View view, int position) {
        BaseItemHolder baseItemHolder = this.adapter;
        if (baseItemHolder == null) {
            j_2.d("adapter");
            throw null;
        }
        RecordItem recordItem = (RecordItem) baseItemHolder.items.get(position);
        if (recordItem.isSection()) {
            return;
        }
        // A record with no file is handed to SaveRecordTask instead of being played, with
        // shareOnLoad cleared.
        File file = recordItem.getFile();
        if (file != null) {
            Context context = getContext();
            if (context != null) {
                // The player is created once, on the first playable tap, and reused until
                // onDestroy releases it.
                if (this.audioPlayer == null) {
                    AudioPlayer audioPlayer = new AudioPlayer(context);
                    audioPlayer.listener = this;
                    this.audioPlayer = audioPlayer;
                }
                AudioPlayer audioPlayer2 = this.audioPlayer;
                // The previous row's playing flag is cleared before playingPosition is
                // overwritten. Otherwise that row would keep showing as playing.
                if (audioPlayer2 != null && audioPlayer2.player.isPlaying()) {
                    AudioPlayer audioPlayer3 = this.audioPlayer;
                    if (audioPlayer3 != null) {
                        audioPlayer3.stop();
                    }
                    onPlaybackStopped();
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
        y_2.k(LifecycleOwnerKt.getLifecycleScope(this), new PlaybackErrorHandler(this), new SaveRecordTask(recordItem, this, position, null), 2);
    }

    @Override
    public final void onItemLongClick(BaseItemAdapter baseItemAdapter, View view, int position) {
        // A long press on the row that is currently playing opens no menu.
        int playing = this.playingPosition;
        // The item that is playing and section headers get no menu
        Integer selected = Integer.valueOf(position);
        if (position == playing) {
            selected = null;
        }
        if (selected != null) {
            int intValue = ((Number) selected).intValue();
            if (!((RecordItem) baseItemAdapter.items.get(intValue)).isSection()) {
                selected = Integer.valueOf(intValue);
            } else {
                selected = null;
            }
            if (selected != null) {
                // Stored for the dialog's listener. shareRecord reads this position later.
                this.longPressPosition = position;
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(requireContext());
                CharSequence[] options = new String[]{getString(R.string.share), getString(R.string.delete)};
                RecordDeleteListener listener = new RecordDeleteListener(this, 0);
                AlertControllerParams params = (AlertControllerParams) alertDialogBuilder.params;
                params.items = options;
                params.onClickListener = listener;
                alertDialogBuilder.show();
            }
        }
    }

    /**
     * Shares the long-pressed recording. A record without a file is first loaded through
     * SaveRecordTask with shareOnLoad set. A position of -1, or a section row, does nothing.
     */
    public final void shareRecord() {
        int selected = this.longPressPosition;
        if (selected != -1) {
            BaseItemHolder baseItemHolder = this.adapter;
            if (baseItemHolder == null) {
                j_2.d("adapter");
                throw null;
            }
            if (!((RecordItem) baseItemHolder.items.get(selected)).isSection()) {
                BaseItemHolder baseItemHolder2 = this.adapter;
                if (baseItemHolder2 == null) {
                    j_2.d("adapter");
                    throw null;
                }
                RecordItem recordItem = (RecordItem) baseItemHolder2.items.get(this.longPressPosition);
                BaseItemHolder baseItemHolder3 = this.adapter;
                if (baseItemHolder3 == null) {
                    j_2.d("adapter");
                    throw null;
                }
                if (((RecordItem) baseItemHolder3.items.get(this.longPressPosition)).getFile() == null) {
                    this.shareOnLoad = true;
                    y_2.k(LifecycleOwnerKt.getLifecycleScope(this), new PlaybackErrorHandler(this), new SaveRecordTask(recordItem, this, this.longPressPosition, null), 2);
                    return;
                }
                BaseItemHolder baseItemHolder4 = this.adapter;
                if (baseItemHolder4 == null) {
                    j_2.d("adapter");
                    throw null;
                }
                File file = ((RecordItem) baseItemHolder4.items.get(this.longPressPosition)).getFile();
                if (file != null) {
                    Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.d(requireContext(), file) : Uri.fromFile(file);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.setType("audio/*");
                    // The chooser is shown with an empty title.
                    startActivity(Intent.createChooser(intent, ""));
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_record_list, container, false);
        int missingId = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) c_2.q(inflate, R.id.recyclerView);
        if (recyclerView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) c_2.q(inflate, R.id.toolbar);
            if (toolbar != null) {
                this.binding = new SimpleListBinding(constraintLayout, constraintLayout, recyclerView, toolbar);
                return constraintLayout;
            }
        }
        String concat = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId));
        Logger2.reportError(concat);
        return null;
    }

    @Override
    public final void onDestroy() {
        // The player is stopped before it is released. Both steps are skipped if no recording was
        // ever played.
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
            j_2.d("binding");
            throw null;
        }
        ConstraintLayout constraintLayout = simpleListBinding.rootLayout;
        Closeables.applyInsets(constraintLayout);
        SimpleListBinding simpleListBinding2 = this.binding;
        if (simpleListBinding2 == null) {
            j_2.d("binding");
            throw null;
        }
        simpleListBinding2.toolbar.setNavigationOnClickListener(new NavigationClickListener(11, this));
        SimpleListBinding simpleListBinding3 = this.binding;
        if (simpleListBinding3 == null) {
            j_2.d("binding");
            throw null;
        }
        // Change animations are turned off so the notifyItemChanged calls for play state and
        // expansion redraw in place, without a crossfade.
        if (simpleListBinding3.recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            SimpleListBinding simpleListBinding4 = this.binding;
            if (simpleListBinding4 == null) {
                j_2.d("binding");
                throw null;
            }
            RecyclerView.ItemAnimator itemAnimator = simpleListBinding4.recyclerView.getItemAnimator();
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        BaseItemHolder baseItemHolder = new BaseItemHolder();
        AudioItemDelegate audioItemDelegate = new AudioItemDelegate(0);
        SparseArray delegates = baseItemHolder.delegates;
        // View type 10 is drawn by the audio row delegate, and type 11 by the expandable header.
        delegates.put(10, audioItemDelegate);
        delegates.put(11, new ExpandableHeaderAdapter(baseItemHolder, 0));
        baseItemHolder.dispatchHelper = new DispatchHelper(2);
        this.adapter = baseItemHolder;
        // Only clicks on voiceView reach onItemChildClick. Other taps on the row go to
        // onItemClick.
        baseItemHolder.addChildClickListener(R.id.voiceView, this);
        SimpleListBinding simpleListBinding5 = this.binding;
        if (simpleListBinding5 == null) {
            j_2.d("binding");
            throw null;
        }
        RecyclerView recyclerView = simpleListBinding5.recyclerView;
        BaseItemHolder baseItemHolder2 = this.adapter;
        if (baseItemHolder2 == null) {
            j_2.d("adapter");
            throw null;
        }
        recyclerView.setAdapter(baseItemHolder2);
        BaseItemHolder baseItemHolder3 = this.adapter;
        if (baseItemHolder3 == null) {
            j_2.d("adapter");
            throw null;
        }
        baseItemHolder3.onItemClickListener = this;
        baseItemHolder3.onItemLongClickListener = this;
        // Loading starts only after the adapter and its listeners are in place, so the first
        // results have somewhere to land.
        y_2.k(LifecycleOwnerKt.getLifecycleScope(this), null, new FragmentTaskCoroutine(this, null, 2), 3);
    }
}
