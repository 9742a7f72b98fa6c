/*
 * Hosts the shared main_navigation graph but starts it at the sim info screen. It passes this
 * activity's intent extras on as that screen's arguments.
 */
package com.jalreza.trdog.ui.order

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.gyf.immersionbar.ImmersionBar
import com.jalreza.trdog.R

class SimInfoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is styled before setContentView, with a gray background and dark icons.
        val statusBarBuilder = ImmersionBar.with(this, false)
        statusBarBuilder.statusBarColor(R.color.gray_f7)
        statusBarBuilder.fitsSystemWindows(true)
        statusBarBuilder.statusBarDarkFont(true)
        statusBarBuilder.init()

        setContentView(R.layout.activity_sim_info)
        val navController = findNavController(R.id.nav_host_fragment_activity_sim_info)
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.main_navigation)
        // Overriding the start destination lets this activity reuse the app's main graph instead
        // of a dedicated one.
        graph.setStartDestination(R.id.navigation_sim_info)
        navController.setGraph(graph, this.intent.extras)

    }
}
