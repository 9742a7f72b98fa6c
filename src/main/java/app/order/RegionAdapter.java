/*
 * Binds each CountryRegion to a row showing its name with its code, its dialing prefix, and a flag
 * string from countryFlag.
 */
package app.order;

import android.view.ViewGroup;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.CountryRegion;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import java.util.Locale;

public final class RegionAdapter
        extends BaseQuickAdapter {

    public RegionAdapter() {
        super(R.layout.item_region_layout, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object itemData) {

        BaseViewHolder p = holder;
        CountryRegion countryRegion = (CountryRegion) itemData;
        if (countryRegion != null) {
            String displayName = countryRegion.getDisplayName();
            // Locale.ROOT keeps the upper-casing independent of the device locale. For the name
            // Japan with code jp the row reads Japan(JP), and phone code 81 reads +81.
            String code = countryRegion.getCode().toUpperCase(Locale.ROOT);
            p.setText(R.id.areaTextView, displayName + "(" + code + ")");
            p.setText(R.id.areaCodeTextView, "+" + countryRegion.getPhoneCode());
            p.setText(R.id.nationalFlagTextView, OrderTasksKt.countryFlag(countryRegion.getCode()));

        }
    }
}
