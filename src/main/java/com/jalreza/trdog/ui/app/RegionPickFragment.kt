/*
 * Lets the user pick a calling code. onViewCreated loads the region data on the IO dispatcher and
 * copies it into allCountries, then attaches a RegionAdapter on the main thread. A chosen code is
 * stored as "PHONE_CODE" in the previous back-stack entry's saved state before going back, so the
 * prior screen can read it there. The side bar looks up the adapter's position for a tapped letter
 * and scrolls the list to it. CountryOrRegion.destroy() is called when the fragment is destroyed.
 */
package com.jalreza.trdog.ui.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.jalreza.trdog.R
import com.jalreza.trdog.databinding.FragmentRegionPickBinding
import com.jalreza.trdog.ui.base.BaseFragment
import com.sahooz.library.countryregionpicker.CountryOrRegion
import com.sahooz.library.countryregionpicker.SideBar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegionPickFragment : BaseFragment(R.layout.fragment_region_pick) {
    lateinit var binding: FragmentRegionPickBinding
    /**
     * Filled on the IO dispatcher and then shared with the adapter; it is cleared first so a
     * repeated load does not duplicate entries.
     */
    private val allCountries = ArrayList<CountryOrRegion>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRegionPickBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        lifecycleScope.launch(Dispatchers.IO) {
            CountryOrRegion.load(requireContext())
            allCountries.clear()
            allCountries.addAll(CountryOrRegion.getAll())
            withContext(Dispatchers.Main) {
                // The adapter exists only after loading finishes, so until then the recycler view
                // has no adapter.
                binding.recyclerView.adapter = RegionAdapter(allCountries).apply {
                    onRegionSelectListener = object: RegionAdapter.OnRegionSelectListener {
                        override fun onRegionSelected(code: Int) {
                            // Hand the selected code back to the previous screen
                            findNavController().previousBackStackEntry?.savedStateHandle?.set("PHONE_CODE", code)
                            activity?.onBackPressed()
                        }
                    }
                }
                binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            }
        }
        // Appends "#" after the existing indexes, so it is the last entry on the side bar.
        binding.side.addIndex("#", binding.side.indexes.size)
        binding.side.setOnLetterChangeListener(object : SideBar.OnLetterChangeListener {
            override fun onLetterChange(letter: String) {
                // Before the adapter is attached, the safe cast yields null and the letter change
                // is ignored.
                val index = (binding.recyclerView.adapter as? RegionAdapter ?: return)
                    .getLetterPosition(letter)
                // -1 means the adapter has no row for that letter. Otherwise the list scrolls so
                // that the letter's row sits at the top, with offset 0.
                if (index != -1)
                    (binding.recyclerView.layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(index, 0)
            }

            override fun onReset() {
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        CountryOrRegion.destroy()
    }
}
