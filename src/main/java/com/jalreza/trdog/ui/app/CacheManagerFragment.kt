/*
 * Shows how much storage three kinds of files use and deletes the kinds the user ticks: map tiles
 * in two directories, recordings, and .kml files in the cache directory. onViewCreated wires the
 * toolbar and the clean button, then calls loadCacheSize. loadCacheSize scans the three locations
 * at the same time, keeps the raw byte totals in fields and shows formatted sizes. cleanCache
 * builds its confirmation message from those fields, deletes on the IO dispatcher, then calls
 * loadCacheSize again so the fields and labels match what is left on disk.
 */
package com.jalreza.trdog.ui.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.jalreza.trdog.R
import com.jalreza.trdog.databinding.FragmentCacheManagerBinding
import com.jalreza.trdog.expansion.showToast
import com.jalreza.trdog.ui.base.BaseFragment
import com.jalreza.trdog.utils.ConvertUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 文件说明:缓存管理页面
 *
 */
class CacheManagerFragment : BaseFragment(R.layout.fragment_cache_manager) {

    /**
     * Assigned in onCreateView, which runs before onViewCreated, so every later use finds it set.
     */
    private lateinit var binding: FragmentCacheManagerBinding
    /**
     * Raw byte totals from the latest loadCacheSize run; cleanCache adds the checked ones for its
     * dialog, and they stay 0 until the first scan has finished.
     */
    private var mapCacheSize = 0L
    private var audioCacheSize = 0L
    private var kmlCacheSize = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCacheManagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        binding.actionClean.setOnClickListener {
            cleanCache()
        }

        // 加载缓存大小
        loadCacheSize()
    }

    /**
     * 加载各类缓存文件大小
     */
    private fun loadCacheSize() {
        // lifecycleScope cancels this work when the fragment is destroyed; all three async blocks
        // start before the first await, so the scans run in parallel.
        lifecycleScope.launch {
            // 地图缓存
            val mapCacheJob = async(Dispatchers.IO) {
                // Counts only direct children of tr_bing and tr_google_cn; orEmpty turns a null
                // listing into zero entries, so a missing or unreadable directory adds 0.
                var mapSize = 0L
                val mapCacheDir = File(context?.filesDir?.absolutePath + File.separator + "tr_bing")
                if (mapCacheDir.exists()) {
                    for (child in mapCacheDir.listFiles().orEmpty()) {
                        mapSize += child.length()
                    }
                }
                val mapCacheDir2 = File(context?.filesDir?.absolutePath + File.separator + "tr_google_cn")
                if (mapCacheDir2.exists()) {
                    for (child in mapCacheDir2.listFiles().orEmpty()) {
                        mapSize += child.length()
                    }
                }
                // The raw total goes to the field for cleanCache, and the formatted string becomes
                // this block's result for the label.
                mapCacheSize = mapSize
                ConvertUtils.byte2FitMemorySize(mapSize, 2)
            }
            // 录音缓存
            val audioCacheJob = async(Dispatchers.IO) {
                var audioSize = 0L
                val audioCacheDir = File(context?.filesDir?.absolutePath + File.separator + "record")
                if (audioCacheDir.exists()) {
                    // Recordings are counted two levels deep: files in record itself and files
                    // inside its direct subdirectories; anything deeper is not counted.
                    for (child in audioCacheDir.listFiles().orEmpty()) {
                        if (child.isDirectory) {
                            for (child1 in child.listFiles().orEmpty()) {
                                audioSize += child1.length()
                            }
                        } else {
                            audioSize += child.length()
                        }
                    }
                }
                audioCacheSize = audioSize
                ConvertUtils.byte2FitMemorySize(audioSize, 2)
            }
            // KML缓存
            val kmlCacheJob = async(Dispatchers.IO) {
                var size = 0L
                // Only top-level entries of cacheDir whose path ends in lowercase ".kml" count, so
                // other cache files are left out.
                val kmlCacheDir = context?.cacheDir
                if (kmlCacheDir != null && kmlCacheDir.exists()) {
                    for (child in kmlCacheDir.listFiles().orEmpty()) {
                        if (child.path.endsWith(".kml")) {
                            size += child.length()
                        }
                    }
                }
                kmlCacheSize = size
                ConvertUtils.byte2FitMemorySize(size, 2)
            }

            // lifecycleScope runs on the main thread, so the labels are set there; each await
            // suspends until its scan's string is ready.
            binding.apply {
                mapCacheTextView.text = mapCacheJob.await()
                audioCacheTextView.text = audioCacheJob.await()
                kmlCacheTextView.text = kmlCacheJob.await()
            }
        }
    }

    /**
     * 清除缓存
     */
    private fun cleanCache() {
        // With no box checked the user gets a toast and no dialog appears.
        if (!binding.mapCacheCb.isChecked && !binding.audioCacheCb.isChecked && !binding.kmlCacheCb.isChecked) {
            showToast("请选择需要清除的缓存文件")
            return
        }

        // 缓存总大小
        var size = 0L
        if (binding.mapCacheCb.isChecked) {
            size += mapCacheSize
        }
        if (binding.audioCacheCb.isChecked) {
            size += audioCacheSize
        }
        if (binding.kmlCacheCb.isChecked) {
            size += kmlCacheSize
        }

        // When the fragment has no context, no dialog is shown and nothing is deleted.
        context?.let { ctx ->
            AlertDialog.Builder(ctx)
                .setTitle(R.string.hint)
                .setMessage("本次共清除缓存${ConvertUtils.byte2FitMemorySize(size, 2)},是否清除？")
                .setNegativeButton(R.string.no) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(R.string.yes) { dialog, _ ->
                    dialog.dismiss()
                    showDialog()
                    // The button stays disabled until the deletion finishes, so a second tap
                    // cannot start another run at the same time.
                    binding.actionClean.isEnabled = false
                    lifecycleScope.launch {
                        // The checkbox states are read again here, and the paths and depths match
                        // the scan, so the files deleted are the ones that were counted.
                        withContext(Dispatchers.IO) {
                            // 清除地图缓存
                            if (binding.mapCacheCb.isChecked) {
                                val mapCacheDir = File(context?.filesDir?.absolutePath + File.separator + "tr_bing")
                                if (mapCacheDir.exists()) {
                                    for (child in mapCacheDir.listFiles().orEmpty()) {
                                        child.delete()
                                    }
                                }
                                val mapCacheDir2 =
                                    File(context?.filesDir?.absolutePath + File.separator + "tr_google_cn")
                                if (mapCacheDir2.exists()) {
                                    for (child in mapCacheDir2.listFiles().orEmpty()) {
                                        child.delete()
                                    }
                                }
                            }
                            // 清除录音文件
                            if (binding.audioCacheCb.isChecked) {
                                val audioCacheDir = File(context?.filesDir?.absolutePath + File.separator + "record")
                                if (audioCacheDir.exists()) {
                                    for (child in audioCacheDir.listFiles().orEmpty()) {
                                        if (child.isDirectory) {
                                            for (child1 in child.listFiles().orEmpty()) {
                                                child1.delete()
                                            }
                                        } else {
                                            child.delete()
                                        }
                                    }
                                }
                            }
                            // 清除kml缓存
                            if (binding.kmlCacheCb.isChecked) {
                                val kmlCacheDir = context?.cacheDir
                                if (kmlCacheDir != null && kmlCacheDir.exists()) {
                                    for (child in kmlCacheDir.listFiles().orEmpty()) {
                                        if (child.path.endsWith(".kml")) {
                                            child.delete()
                                        }
                                    }
                                }
                            }
                        }

                        // Back on the main thread, the screen is restored and loadCacheSize runs
                        // again, which sets the size fields and labels from a fresh scan.
                        withContext(Dispatchers.Main) {
                            binding.actionClean.isEnabled = true
                            dismissDialog()
                            showToast("清除缓存成功")
                            loadCacheSize()
                        }
                    }
                }
                .show()
        }
    }
}
