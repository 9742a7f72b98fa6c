/*
 * Lets the user pick an offline map layer. Tapping the default layer view starts the AMap SDK's
 * OfflineMapActivity. Tapping the satellite layer view navigates through the nav graph to the
 * offline map destination, passing "LYRS_TYPE" set to "y". The fragment itself is the click
 * listener for both views and tells them apart by view id.
 */
package com.jalreza.trdog.ui.offline

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.amap.api.maps.offlinemap.OfflineMapActivity
import com.jalreza.trdog.R
import com.jalreza.trdog.databinding.FragmentSelectMapTypeBinding
import com.jalreza.trdog.expansion.viewBinding
import com.jalreza.trdog.ui.base.BaseFragment

class SelectMapTypeFragment : BaseFragment(R.layout.fragment_select_map_type),
    View.OnClickListener {

    private val binding: FragmentSelectMapTypeBinding by viewBinding(FragmentSelectMapTypeBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.title = getString(R.string.offline_map_type)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.defaultLayerView.setOnClickListener(this)
        binding.satelliteLayerView.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // A null view or any other id matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.defaultLayerView -> {
                startActivity(Intent(requireContext(), OfflineMapActivity::class.java))
            }
            R.id.satelliteLayerView -> {
                val bundle = Bundle().apply {
                    putString("LYRS_TYPE", "y")
                }
                findNavController().navigate(R.id.action_map_type_to_offline_map, bundle)
            }
        }
    }
}
