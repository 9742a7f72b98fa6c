/*
 * Shows a 150dp-wide drawer popup that lists dogs and passes user actions to three optional
 * listeners set by the caller. The adapter gets dogList once, in onCreate. After that, updateData
 * changes the contents of that same list and asks for a redraw only while the popup is showing. A
 * tap reports the dog, a long press on one of four child views flips that dog's track flag, and
 * the reset action reports and then closes the popup.
 */
package com.jalreza.trdog.views

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.expansion.dp2px
import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.ui.dog.ListDrawerAdapter

class ListDrawerPopupView(context: Context) : DrawerPopupView(context), OnItemClickListener,
    View.OnClickListener, OnItemChildLongClickListener {
    private lateinit var adapter: ListDrawerAdapter
    private lateinit var recyclerView: RecyclerView

    var resetTrackListener: ResetTrackListener? = null
    var itemClickListener: ItemClickListener? = null
    var switchChangeListener: SwitchChangeListener? = null
    /**
     * Only ever cleared and refilled by updateData, never reassigned, so it stays the same object
     * that was given to setNewInstance in onCreate.
     */
    private val dogList: MutableList<Dog> = mutableListOf()

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_dog_list_layout
    }

    override fun onCreate() {
        super.onCreate()
        val container = findViewById<LinearLayout>(R.id.container)
        val lp = container.layoutParams as FrameLayout.LayoutParams
        // Pushes the list below the status bar and keeps 80dp free at the bottom.
        lp.topMargin = XPopupUtils.getStatusBarHeight()
        lp.bottomMargin = dp2px(80)
        container.layoutParams = lp
        recyclerView = findViewById(R.id.recyclerView)
        findViewById<AppCompatTextView>(R.id.actionResetTrack).setOnClickListener(this)
        adapter = ListDrawerAdapter()
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )

        // Only long presses on these four child views reach onItemChildLongClick.
        adapter.addChildLongClickViewIds(
            R.id.dogImageView,
            R.id.dogNameView,
            R.id.distanceView,
            R.id.trackImageView
        )
        adapter.setOnItemChildLongClickListener(this)
        adapter.setOnItemClickListener(this)
        adapter.setNewInstance(dogList)
    }

    fun updateData(dogs: List<Dog>) {
        dogList.clear()
        dogList.addAll(dogs)
        // While the popup is hidden, dogList still changes but no redraw is requested.
        if (isShow) {
            myLog("更新狗列表")
            adapter.notifyDataSetChanged()
        }
    }

    override fun getPopupWidth(): Int {
        return dp2px(150)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        itemClickListener?.onItemClick(dogList[position])
    }

    interface ResetTrackListener {
        fun onResetTrack()
    }

    interface ItemClickListener {
        fun onItemClick(dog: Dog)
    }

    interface SwitchChangeListener {
        fun onSwitchChange(dog: Dog, isChecked: Boolean)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only the reset action is handled; its listener runs before the popup is dismissed.
            R.id.actionResetTrack -> {
                resetTrackListener?.onResetTrack()
                dismiss()
            }
        }
    }

    /**
     * Returns true to consume the long press. The flag is read from the adapter's data and written
     * to dogList at the same position. For example, a dog with isShowTack false is set to true,
     * and the listener receives that dog with true.
     */
    override fun onItemChildLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Boolean {

        val dog = this.adapter.data[position] as Dog
        val isShowTrack = !dog.isShowTack
        dogList[position].isShowTack = isShowTrack
        switchChangeListener?.onSwitchChange(dogList[position], isShowTrack)
        return true
    }

}
