/*
 * A centered popup asks for a name for a rectangular map area before an offline download. On
 * creation it estimates the download size on an IO coroutine from the two corner positions. It
 * shows the formatted size on the main thread and keeps the raw byte count in a volatile field
 * that the click handler reads. The download button works only while the name field has text. A
 * tap either rejects an oversized area or dismisses the dialog and hands the name and the chosen
 * layer code to the listener set through setInputConfirmListener.
 */
package com.jalreza.trdog.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.core.CenterPopupView
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.Position
import com.jalreza.trdog.utils.ConvertUtils
import com.jalreza.trdog.utils.MapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * When showLayerType is false, no layer views get click listeners and none is selected, so
 * confirming always reports layer "y".
 */
class CreateOfflineMapDialog(
    context: Context,
    private val topLeft: Position,
    private val bottomRightPosition: Position,
    private val showLayerType: Boolean = false
) :
    CenterPopupView(context), View.OnClickListener {
    private lateinit var areaNameTextView: AppCompatTextView
    private lateinit var areaEditText: AppCompatEditText
    private lateinit var defaultLayerImage: AppCompatImageView
    private lateinit var satelliteLayerImage: AppCompatImageView
    private lateinit var defaultLayerText: AppCompatTextView
    private lateinit var satelliteLayerText: AppCompatTextView
    private lateinit var actionDownloadButton: AppCompatButton
    private var listener: OnConfirmListener? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_create_offlinemap_layout;
    }

    override fun onCreate() {
        super.onCreate()
        // The coroutine starts before any view fields are assigned, so its main-thread block looks
        // up the size label itself instead of using a field.
        lifecycleScope.launch(Dispatchers.IO) {
            // The estimate always uses layer "y", whichever layer the user picks later.
            byteSize = MapUtils.getDownloadSize(
                topLeft.lat,
                topLeft.lng,
                bottomRightPosition.lat,
                bottomRightPosition.lng,
                "y"
            )
            val size = ConvertUtils.byte2FitMemorySize(byteSize, 2)
            withContext(Dispatchers.Main) {
                val downloadSizeTextView = findViewById<AppCompatTextView>(R.id.downloadSize)
                downloadSizeTextView.text = size
            }
        }
        areaNameTextView = findViewById(R.id.areaName)
        defaultLayerImage = findViewById(R.id.defaultLayerImage)
        satelliteLayerImage = findViewById(R.id.satelliteLayerImage)
        defaultLayerText = findViewById(R.id.defaultLayerText)
        satelliteLayerText = findViewById(R.id.satelliteLayerText)
        areaEditText = findViewById(R.id.areaEditText)
        actionDownloadButton = findViewById(R.id.actionDownload)
        actionDownloadButton.setOnClickListener(this)
        if (showLayerType) {
            // With the pickers shown, the name label is re-anchored below defaultLayerText so it
            // sits under them.
            val constraintLayoutParams =
                (areaNameTextView.layoutParams as ConstraintLayout.LayoutParams)
            constraintLayoutParams.topToBottom = R.id.defaultLayerText
            areaNameTextView.layoutParams = constraintLayoutParams
            defaultLayerImage.visibility = View.VISIBLE
            satelliteLayerImage.visibility = View.VISIBLE
            defaultLayerText.visibility = View.VISIBLE
            satelliteLayerText.visibility = View.VISIBLE
            defaultLayerImage.setOnClickListener(this)
            satelliteLayerImage.setOnClickListener(this)
            defaultLayerText.setOnClickListener(this)
            satelliteLayerText.setOnClickListener(this)
//            默认选中默认图层

            defaultLayerImage.isSelected = true
            defaultLayerText.isSelected = true
        }

        // The button starts disabled, and the watcher sets enabled and selected together on every
        // edit, so clearing the field disables it again.
        actionDownloadButton.isEnabled = false
        areaEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                actionDownloadButton.isEnabled = (s?.length ?: 0) > 0
                actionDownloadButton.isSelected = (s?.length ?: 0) > 0
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }
    @Volatile
    private var byteSize = -1L
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.defaultLayerImage, R.id.defaultLayerText -> {
                defaultLayerImage.isSelected = true
                defaultLayerText.isSelected = true
                satelliteLayerImage.isSelected = false
                satelliteLayerText.isSelected = false
            }

            R.id.satelliteLayerImage, R.id.satelliteLayerText -> {
                defaultLayerImage.isSelected = false
                defaultLayerText.isSelected = false
                satelliteLayerImage.isSelected = true
                satelliteLayerText.isSelected = true
            }

            R.id.actionDownload -> {
                // 500 * 1024 * 1024 = 524,288,000 bytes, which still fits in an Int. byteSize
                // stays -1 until the background estimate finishes, and a tap before then is
                // ignored.
                if (byteSize < 0) return
                // Example: an estimate of 629,145,600 bytes (600 MB) exceeds 524,288,000, so a
                // toast appears and the dialog stays open.
                if (byteSize > 500 * 1024 * 1024) {
                    Toast.makeText(
                        context,
                        R.string.area_is_too_large_hint,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // The name and layer are read inside the block passed to dismissWith rather
                    // than before the call.
                    dismissWith {
                        val text = areaEditText.text.toString()
                        // The result is "m" only when the default layer is selected, otherwise
                        // "y".
                        val lyrs = if (defaultLayerImage.isSelected) "m" else "y"
                        listener?.onConfirm(text, lyrs)
                    }
                }

            }

        }
    }

    /**
     * This replaces any earlier listener and returns the dialog for chaining. Without a listener,
     * confirming only dismisses.
     */
    fun setInputConfirmListener(listener: OnConfirmListener): CreateOfflineMapDialog {
        this.listener = listener
        return this
    }

    /**
     * text is the non-empty contents of the name field, and lyrs is either "m" or "y".
     */
    interface OnConfirmListener {
        fun onConfirm(text: String, lyrs: String)
    }
}
