/*
 * Shows a three-column grid of feature tiles and opens another screen when certain tiles are
 * tapped. onCreate sets up the layout and makes the toolbar's navigation button act as back. It
 * then attaches a FeaturesAdapter, registers this activity as its click listener and gives it a
 * fixed list of five Feature entries. onItemClick chooses a screen by the tapped position, so the
 * order of that list decides which tile opens which screen.
 */
package com.jalreza.trdog.ui.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.Feature
import com.jalreza.trdog.ui.dog.DogActivity
import com.jalreza.trdog.ui.offline.OfflineActivity

class FeaturesActivity : AppCompatActivity(), OnItemClickListener {

    private lateinit var adapter: FeaturesAdapter

    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_features)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        adapter = FeaturesAdapter()
        recyclerView = findViewById(R.id.recyclerView)
        // Three tiles per row, so the five entries fill one full row plus two tiles on the second.
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)
        // Position in this list is the key onItemClick uses: index 0 opens DogActivity and index 2
        // opens OfflineActivity, so inserting or reordering entries changes what each tile opens.
        val list = arrayListOf(
            Feature(
                "项圈列表",
                ContextCompat.getDrawable(this, R.drawable.main_fun_devicelist)!!
            ),
            Feature(
                "历史轨迹",
                ContextCompat.getDrawable(this, R.drawable.main_fun_track)!!
            ),
            Feature(
                "离线地图",
                ContextCompat.getDrawable(this, R.drawable.main_fun_offline_map)!!
            ),
            Feature(
                "产品",
                ContextCompat.getDrawable(this, R.drawable.main_fun_product)!!
            ),
            Feature(
                "关于",
                ContextCompat.getDrawable(this, R.drawable.main_fun_about_us)!!
            )
        )
        adapter.setNewInstance(list)
    }

    /**
     * Positions 1, 3 and 4 have no branch, so tapping those tiles does nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (position) {
            0 -> {
                startActivity(Intent(this, DogActivity::class.java))
            }
            2 -> {
                startActivity(Intent(this, OfflineActivity::class.java))
            }
        }
    }
}
