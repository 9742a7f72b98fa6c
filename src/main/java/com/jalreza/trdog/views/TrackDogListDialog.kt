/*
 * Shows the dogs in a two-column grid inside a centred popup and reports the tapped dog through
 * DogSelectListener. The adapter works on the very list passed to the constructor, so updateDogs
 * refills that list in place and then notifies the adapter. A tap marks only that dog as selected,
 * closes the popup and calls the listener once closing is done.
 */
package com.jalreza.trdog.views

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.ui.track.TrackDogListAdapter

class TrackDogListDialog(context: Context, private val dogList: MutableList<Dog>) :
    CenterPopupView(context), OnItemClickListener {
    private lateinit var recyclerView: RecyclerView

    fun updateDogs(dogs: List<Dog>) {
        dogList.clear()
        dogList.addAll(dogs)
        adapter.notifyDataSetChanged()
    }

    override fun onCreate() {
        super.onCreate()

        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        // Turns off change animations so that items redraw without a cross-fade when the adapter
        // is notified.
        if (recyclerView.itemAnimator is SimpleItemAnimator) {
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        recyclerView.adapter = adapter
        adapter.setNewInstance(dogList)
    }

    /**
     * Built on first use, which may come from updateDogs before onCreate has run.
     */
    private val adapter: TrackDogListAdapter by lazy {
        val adapter = TrackDogListAdapter()
        adapter.setOnItemClickListener(this)
        adapter
    }


    private var selectedPosition = 0

    interface DogSelectListener {
        fun onDogSelected(dog: Dog)
    }

    var dogSelectListener: DogSelectListener? = null

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        this.adapter.data.forEach {
            it.selected = false
        }
        this.adapter.data[position].selected = true
        // The listener runs only after dismissal finishes, and it reads the dog at the tapped
        // position.
        dismissWith {
            dogSelectListener?.onDogSelected(this.adapter.data[position])
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_track_dog_list_layout
    }
}
