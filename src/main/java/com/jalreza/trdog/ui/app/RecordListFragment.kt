/*
 * Shows recordings grouped per dog in an expandable list and lets the user play, share or delete
 * each one. When the view is created it reads the dogs from ObjectBox on the IO dispatcher, builds
 * one RecordItem parent per dog with a RecordFile child for each file in that dog's record folder,
 * then hands the list to the adapter on the main thread. Tapping a child's voice view plays its
 * file through one lazily created AudioPlayer, and its finish callback clears every playing flag.
 * Long-pressing a child that isn't playing opens a share/delete menu, and both actions read the
 * row position saved in currentPosition.
 */
package com.jalreza.trdog.ui.app

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.jalreza.trdog.App
import com.jalreza.trdog.R
import com.jalreza.trdog.databinding.FragmentRecordListBinding
import com.jalreza.trdog.entity.RecordFile
import com.jalreza.trdog.entity.RecordItem
import com.jalreza.trdog.expansion.showToast
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.player.AudioPlayer
import com.jalreza.trdog.ui.base.BaseFragment

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The fragment is its own listener for item clicks, child clicks, long clicks and player state, so
 * every callback below shares the same fields.
 */
class RecordListFragment : BaseFragment(R.layout.fragment_record_list), OnItemClickListener,
    OnItemChildClickListener, AudioPlayer.PlayStateListener, OnItemLongClickListener {
    private lateinit var binding: FragmentRecordListBinding
    lateinit var adapter: RecordListAdapter
    private var audioPlayer: AudioPlayer? = null
    /**
     * Parent RecordItem nodes filled on the IO dispatcher; this same list object is then passed to
     * the adapter.
     */
    val dataCollections: MutableList<BaseNode> = mutableListOf()
    /**
     * Adapter position of the row last long-pressed, or -1 for none; share and delete read it
     * after the menu choice.
     */
    private var currentPosition: Int = -1
    /**
     * Position of the row being played, or -1 when idle; a long press on this position is ignored.
     */
    private var currentPlayingPosition: Int = -1
    /**
     * Controls whether onPlayFinish shows the "played" toast; it is lowered while switching
     * recordings so the forced finish stays silent.
     */
    private var showMsg = true
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecordListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        // With change animations off, notifyItemChanged on the playing row redraws it in place
        // without the default cross-fade.
        binding.recyclerView.itemAnimator?.apply {
            (this as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        adapter = RecordListAdapter()
        // Only taps on voiceView reach onItemChildClick; other taps on a row go to onItemClick.
        adapter.addChildClickViewIds(R.id.voiceView)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)
        adapter.setOnItemChildClickListener(this)
        adapter.setOnItemLongClickListener(this)
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                ObjectBox.getDogs().forEach { dog ->
                    val dir =
                        App.instance.filesDir.absolutePath + File.separator + "record" + File.separator + dog.imei
                    val recordFolder = File(dir)
                    val recordItem = RecordItem(
                        null,
                        dog.name,
                        dog.color,
                        dog.localImage
                    )
                    // Parents start collapsed, so their recordings appear only after the row is
                    // tapped.
                    recordItem.isExpanded = false
                    val childrenData: MutableList<BaseNode> = mutableListOf()
                    // listFiles returns null when the folder is missing, so such a dog still gets
                    // a parent with an empty child list.
                    if (!recordFolder.listFiles().isNullOrEmpty()) {
                        recordFolder.listFiles()?.forEach {
                            childrenData.add(RecordFile(it, false, null))
                        }
                    }
                    recordItem.childNode = childrenData
                    dataCollections.add(recordItem)
                }
            }
            // The adapter is only updated on the main thread, after every dog has been read.
            withContext(Dispatchers.Main) {
                adapter.setNewInstance(dataCollections)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and releases the player only if a recording was ever played.
        audioPlayer?.stop()
        audioPlayer?.release()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = this.adapter.getItem(position)
        // Rows without children, such as a dog with no recordings, ignore the tap.
        if (!item.childNode.isNullOrEmpty()) {
            this.adapter.expandOrCollapse(position)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = this.adapter.data[position]
        when (item) {
            is RecordFile -> {
                currentPlayingPosition = position
                context?.let { context ->
                    if (audioPlayer == null) {
                        audioPlayer = AudioPlayer(context).apply {
                            setPlayerStateListener(this@RecordListFragment)
                        }
                    }
                    // If another file is playing, it is stopped and onPlayFinish is run by hand
                    // with showMsg false, so all flags clear without a toast before the new file
                    // starts.
                    if (audioPlayer != null && audioPlayer?.isPlaying == true) {
                        showMsg = false
                        audioPlayer?.stop()
                        onPlayFinish()
                    }
                    audioPlayer?.play(item.file.absolutePath)
                    currentPlayingPosition = position
                    // This flag is set after onPlayFinish has cleared the others, so only the
                    // tapped row shows as playing.
                    item.isPlaying = true
                    adapter.notifyItemChanged(position)
                    showMsg = true
                }
            }
        }
    }

    /**
     * Runs when the player reports the end of playback and also from onItemChildClick; it resets
     * isPlaying on every child of every parent and then redraws the whole list.
     */
    override fun onPlayFinish() {
        currentPlayingPosition = -1
        for (recordItem in adapter.data) {
            recordItem.childNode?.forEach {
                if(it is RecordFile) {
                    it.isPlaying = false
                }
            }
        }
        adapter.notifyDataSetChanged()
        if (showMsg) {
            showToast(getString(R.string.the_recording_was_played))
        }
    }

    override fun onItemLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Boolean {
        // Returning true consumes the long press even when the playing row is ignored.
        if (position != currentPlayingPosition) {
            val item = this.adapter.getItem(position)
            if (item is RecordFile) {
                currentPosition = position
                val builder = AlertDialog.Builder(requireContext())
                val strings =
                    arrayOf(getString(R.string.share), getString(R.string.delete))
                // Index 0 is share and index 1 is delete, matching the order of the strings array.
                builder.setItems(strings) { _, which ->
                    when (which) {
                        0 -> {
                            // 分享
                            shareRecordFile()
                        }
                        1 -> {
                            // 删除
                            deleteRecordFile()
                        }
                    }
                }
                builder.show()
            }
        }
        return true
    }

    private fun shareRecordFile() {
        if (currentPosition == -1) return
        val item = adapter.getItem(currentPosition)
        if (item is RecordFile) {
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    requireContext(),
                    "com.jalreza.trdog.provider",
                    item.file
                )
            } else {
                Uri.fromFile(item.file)
            }
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.type = "audio/*"
            startActivity(Intent.createChooser(shareIntent, ""))
        }
    }

    /**
     * Asks for confirmation first; on yes it deletes the file from disk, then removes its node
     * from its parent in the adapter.
     */
    private fun deleteRecordFile() {
        context?.let {
            androidx.appcompat.app.AlertDialog.Builder(it)
                .setTitle(getString(R.string.hint))
                .setMessage(getString(R.string.do_you_want_to_delete_the_recording))
                .setPositiveButton(getString(R.string.yes)) { _, _ ->
                    if (currentPosition != -1) {
                        val item = adapter.getItem(currentPosition)
                        if (item is RecordFile) {
                            item.file.delete()
                            // findParentNode gives the parent's position, and getItem turns that
                            // position into the node that nodeRemoveData needs.
                            val parentNode = adapter.getItem(adapter.findParentNode(item))
                            try {
                                adapter.nodeRemoveData(parentNode, item)
                            } catch (e: IndexOutOfBoundsException) {
                                // removal failure is ignored; the list is refreshed below
                            }
                            // The full refresh runs even when the removal threw, so the list is
                            // redrawn from the adapter's current data.
                            adapter.notifyDataSetChanged()
                            showToast(getString(R.string.successfully_deleted))
                        }
                    }
                }
                .setNegativeButton(getString(R.string.no), null)
                .show()
        }
    }
}
