/*
 * Shows a centered popup listing dogs in a two-column grid, where the user can toggle each dog or
 * all of them, then hands the list to a listener when the action button is pressed. Selection is
 * stored in each Dog's isSelected flag on the shared dogList, so item taps, the select-all
 * checkbox and the final check all read and write the same objects. After each change, the
 * affected rows are re-bound and the checkbox and its label are matched to the list. isImport only
 * changes the action button's text and the warning toast.
 */
package com.jalreza.trdog.views

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.expansion.showToast
import com.jalreza.trdog.ui.track.SelectDogAdapter

class SelectDogDialog(context: Context, private val dogList: List<Dog>, private val isImport: Boolean = false) : CenterPopupView(context), OnItemClickListener, View.OnClickListener {

    /**
     * Receives the whole dogList, selected and unselected entries alike, so implementers must
     * filter on isSelected themselves.
     */
    interface DogSelectListener {
        fun onDogSelected(dogs: List<Dog>)
    }

    /**
     * Caps the popup at the app height minus the status and navigation bars, so a long list
     * scrolls inside the RecyclerView instead of running under the system bars.
     */
    override fun getMaxHeight(): Int {
        return XPopupUtils.getAppHeight(context) - XPopupUtils.getStatusBarHeight() - XPopupUtils.getNavBarHeight()
    }

    private val adapter: SelectDogAdapter by lazy {
        SelectDogAdapter().apply {
            setOnItemClickListener(this@SelectDogDialog)
        }
    }
    var dogSelectListener: DogSelectListener? = null
    private lateinit var recyclerView:RecyclerView
    private lateinit var checkBox: AppCompatCheckBox
    private lateinit var allSelectTextView: AppCompatTextView

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_dog
    }


    override fun onCreate() {
        super.onCreate()
        recyclerView = findViewById(R.id.recyclerView);
        checkBox = findViewById(R.id.allSelect)
        allSelectTextView = findViewById(R.id.allSelectTextView)
        checkBox.setOnClickListener(this)
        if (isImport) {
            findViewById<AppCompatTextView>(R.id.actionQuery).text = context.getString(R.string.import_string)
        } else {
            findViewById<AppCompatTextView>(R.id.actionQuery).text = context.getString(R.string.inquire)
        }
        findViewById<AppCompatTextView>(R.id.actionCancel).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.actionQuery).setOnClickListener(this)
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        // Turning off change animations keeps rows from cross-fading each time a toggle calls
        // notifyItemChanged.
        if(recyclerView.itemAnimator is SimpleItemAnimator) {
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        recyclerView.adapter = adapter
        myLog("dogList size ${dogList.size}")
        // The adapter shares the dialog's list so selection changes stay in sync
        adapter.setNewInstance(dogList as MutableList<Dog>)
        // Sets the checkbox from the incoming flags; an empty list counts as all selected, so the
        // dialog opens checked with the deselect-all label.
        checkSelectAllState()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Flips the tapped dog's flag in place and re-binds only that row; for example, with three
        // dogs of which two are selected, tapping the third makes the select-all box checked.
        dogList[position].isSelected = !dogList[position].isSelected
        this.adapter.notifyItemChanged(position)
        checkSelectAllState()
    }


    private fun checkSelectAllState() {
        var allSelect = true
        dogList.forEach {
            if (!it.isSelected) {
                allSelect = false
            }
        }
        checkBox.isChecked = allSelect
        if (checkBox.isChecked) {
            allSelectTextView.setText(R.string.deselect_all)
        } else {
            allSelectTextView.setText(R.string.select_all)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.actionCancel -> {
                dismiss()
            }
            R.id.actionQuery -> {
                // The action goes ahead only if at least one dog is selected; otherwise a toast
                // worded for import or query asks for a choice and the dialog stays open.
                var isSelected = false
                dogList.forEach {
                    if (it.isSelected) {
                        isSelected = true
                    }
                }
                if (!isSelected) {
                    if (isImport) {
                        context.showToast(context.getString(R.string.please_select_the_device_that_needs_to_import_the_track))
                    } else {
                        context.showToast(context.getString(R.string.please_select_the_collar_and_then_click_the_query))
                    }
                } else {
                    // The listener is passed to dismissWith rather than called directly, so it
                    // runs as part of closing the popup.
                    dismissWith {
                        dogSelectListener?.onDogSelected(dogList)
                    }

                }
            }
            R.id.allSelect -> {
                // A CheckBox has already toggled itself when its click listener runs, so isChecked
                // here is the new state, and every dog is set to match it row by row.
                if (checkBox.isChecked) {
                    dogList.forEachIndexed { index, any ->
                        any.isSelected = true
                        adapter.notifyItemChanged(index)
                        allSelectTextView.setText(R.string.deselect_all)
                    }
                } else {
                    dogList.forEachIndexed { index, any ->
                        any.isSelected = false
                        adapter.notifyItemChanged(index)
                        allSelectTextView.setText(R.string.select_all)
                    }
                }
            }
        }
    }
}
