/*
 * Centered popup that shows the date being imported and a per-dog progress list, which the caller
 * refreshes through notifyState. The cancel button closes the popup first and then notifies the
 * listener.
 */
package com.jalreza.trdog.views

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.utils.ConvertUtils

class ImportListDialog(
    context: Context,
    private val selectDate: Long,
    private val dogList: List<Dog>
) : CenterPopupView(context) {
    var cancelImportListener: CancelImportListener? = null
    private var adapter: ImportListAdapter? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_import_list
    }

    private lateinit var recyclerView: RecyclerView
    /**
     * Caps the height at the screen height minus the status and navigation bars, so a long list
     * cannot push the popup past the visible area.
     */
    override fun getMaxHeight(): Int {
        return XPopupUtils.getScreenHeight(context) -
                XPopupUtils.getStatusBarHeight() -
                XPopupUtils.getNavBarHeight()
    }

    override fun onCreate() {
        super.onCreate()
        val dateTextView = findViewById<TextView>(R.id.dateTextView)
        // selectDate is treated as epoch milliseconds and shown as year-month-day.
        dateTextView.text = ConvertUtils.millis2Str(selectDate, "yyyy-MM-dd")
        findViewById<TextView>(R.id.actionCancelImport).setOnClickListener {
            dismiss()
            cancelImportListener?.onCancelImport()
        }
        recyclerView =findViewById(R.id.recyclerView)!!
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        adapter = ImportListAdapter()
        recyclerView.adapter = adapter
        adapter?.setNewInstance(dogList as MutableList<Dog>)
    }

    /**
     * Replaces the whole list with the given states. Before onCreate the adapter is null, so the
     * call does nothing.
     */
    fun notifyState(dogList: List<Dog>) {
        adapter?.setList(dogList)
    }

    interface CancelImportListener {
        fun onCancelImport()
    }
}
