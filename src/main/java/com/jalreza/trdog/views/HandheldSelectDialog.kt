/*
 * Centered popup that lists IMEIs, passes the current one to the adapter, and reports the tapped
 * IMEI to a listener once the popup has closed.
 */
package com.jalreza.trdog.views

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.jalreza.trdog.R
import com.jalreza.trdog.ui.dog.HandheldSelectAdapter

class HandheldSelectDialog(
    context: Context,
    private val imeis: List<String>,
    private val currentImei: String
) : CenterPopupView(context), OnItemClickListener {
    private lateinit var recyclerView: RecyclerView
    var itemSelectedListener: ItemSelectedListener? = null
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_handheld_select
    }

    override fun onCreate() {
        super.onCreate()
        recyclerView =findViewById(R.id.recyclerView)!!
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        val adapter = HandheldSelectAdapter().apply {
            setOnItemClickListener(this@HandheldSelectDialog)
            curImei = currentImei
        }
        recyclerView.adapter = adapter
        // The adapter receives this same list instance, so a row position indexes imeis directly
        // in onItemClick.
        adapter.setNewInstance(imeis as MutableList<String>)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The callback runs after the popup has dismissed, so the listener acts once the popup is
        // gone. With a null listener, the tap just closes the popup.
        dismissWith {
            itemSelectedListener?.onItemSelected(imeis[position])
        }
    }

    interface ItemSelectedListener {
        fun onItemSelected(imei: String)
    }
}
