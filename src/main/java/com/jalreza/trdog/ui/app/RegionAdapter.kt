/*
 * Renders country/region entries grouped under letter headers. The base PyAdapter decides which
 * rows are letter headers and which are entries, and calls the matching create and bind methods
 * here. Letter rows show their letter in uppercase. Entry rows show the translated name and
 * "+code". Tapping an entry passes its numeric code to onRegionSelectListener.
 */
package com.jalreza.trdog.ui.app

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalreza.trdog.R
import com.sahooz.library.countryregionpicker.CountryOrRegion
import com.sahooz.library.countryregionpicker.LetterHolder
import com.sahooz.library.countryregionpicker.PyAdapter
import com.sahooz.library.countryregionpicker.PyEntity

import java.util.Locale

class RegionAdapter(
    entities: List<PyEntity>
) : PyAdapter<RecyclerView.ViewHolder>(entities, '#') {
    interface OnRegionSelectListener {
        fun onRegionSelected(code: Int)
    }
    /**
     * Stays null until a host assigns it; while it is null, the safe call below drops clicks.
     */
    var onRegionSelectListener: OnRegionSelectListener? = null
    override fun onCreateLetterHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_letter_layout, parent, false)
        return LetterHolder(view)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_country_region_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindHolder(holder: RecyclerView.ViewHolder, entity: PyEntity, position: Int) {
        super.onBindHolder(holder, entity, position)
        (holder as ViewHolder).apply {
            // Both casts assume non-letter rows always come from onCreateHolder and hold a
            // CountryOrRegion; anything else throws ClassCastException.
            val region = entity as CountryOrRegion
            tvName.text = region.translate
            // Prefixes the numeric code with a plus sign, e.g. code 44 is shown as "+44".
            tvCode.text = "+${region.code}"
            // Set again on every bind so that a recycled row reports the region it currently
            // shows, not an earlier one.
            holder.itemView.setOnClickListener {
                onRegionSelectListener?.onRegionSelected(region.code)
            }
        }
    }

    /**
     * Uppercases with the default locale, so a letter "a" is shown as "A".
     */
    override fun onBindLetterHolder(
        holder: RecyclerView.ViewHolder,
        entity: LetterEntity,
        position: Int
    ) {
        (holder as LetterHolder).textView.text = entity.letter.uppercase(Locale.getDefault())
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView = itemView.findViewById(R.id.tv_name)
        var tvCode: TextView = itemView.findViewById(R.id.tv_code)
    }
}
