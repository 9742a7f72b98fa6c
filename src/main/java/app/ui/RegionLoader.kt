package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalreza.trdog.entity.CountryOrRegion
import com.jalreza.trdog.ui.app.RegionPickFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fills the region picker: every region with its calling code, named in the app's language and
 * sorted by its English name under letter headers. A tap on a region hands its code back
 * (ClickActionListener kind 0).
 */
suspend fun loadRegions(fragment: RegionPickFragment) {
    val context = fragment.requireContext()
    val regions = withContext(Dispatchers.IO) {
        com.sahooz.library.countryregionpicker.CountryOrRegion.load(context)
        com.sahooz.library.countryregionpicker.CountryOrRegion.getAll().map {
            CountryOrRegion(it.code, it.translate, it.name, it.locale)
        }
    }
    fragment.items.clear()
    fragment.items.addAll(regions)
    val adapter = CountryRegionAdapter(fragment.items)
    adapter.pickerCallback = RegionPickCallback(fragment)
    val recyclerView = fragment.binding.contentView as RecyclerView
    recyclerView.layoutManager = LinearLayoutManager(context)
    recyclerView.adapter = adapter
}
