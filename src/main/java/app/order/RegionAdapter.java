package app.order;

import android.content.Context;
import android.view.ViewGroup;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.CountryRegion;

import holder.AdapterViewHolder;
import recycler.BaseViewHolder;
import com.bumptech.glide.e_2;
import adapter.BaseItemAdapter;

import java.util.List;
import java.util.Locale;

/**
 * onCreateViewHolder always inflates item_region_layout, whatever layout the constructor was
 * given.
 */
public final class RegionAdapter
        extends BaseItemAdapter {

    public RegionAdapter(List<?> regions, int layoutRes) {
        super(regions, layoutRes);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        return new AdapterViewHolder(viewGroup, R.layout.item_region_layout);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position, Object itemData) {

        AdapterViewHolder p = (AdapterViewHolder) holder;
        CountryRegion countryRegion = (CountryRegion) itemData;
        if (countryRegion != null) {
            String displayName = countryRegion.getDisplayName();
            // Locale.ROOT keeps upper-casing independent of the device language. For example,
            // "Canada" with code "ca" and phone code 1 shows "Canada(CA)" and "+1".
            String code = countryRegion.getCode().toUpperCase(Locale.ROOT);
            p.setText(R.id.areaTextView, displayName + "(" + code + ")");
            p.setText(R.id.areaCodeTextView, "+" + countryRegion.getPhoneCode());
            // The flag text is built from the raw code, not the upper-cased one.
            p.setText(R.id.nationalFlagTextView, e_2.i0(countryRegion.getCode()));

        }
    }
}
