package app.ui;

import com.sahooz.library.countryregionpicker.SideBar;

import com.jalreza.trdog.ui.app.RegionPickFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the fragment from which ClickActionListener kind 0 stores the picked code and navigates
 * back.
 */
public final class RegionPickCallback implements SideBar.OnLetterChangeListener {
    public final RegionPickFragment fragment;

    public RegionPickCallback(RegionPickFragment regionPickFragment) {
        this.fragment = regionPickFragment;
    }

    /**
     * Scrolls the list to the header of the letter touched on the side bar, e.g. "B" to the first
     * region whose name starts with B; a letter without regions leaves the list where it is.
     */
    @Override
    public void onLetterChange(String letter) {
        RecyclerView recyclerView = (RecyclerView) this.fragment.binding.contentView;
        CountryRegionAdapter adapter = (CountryRegionAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        int position = adapter.items.indexOf(new PinyinEntity(letter));
        if (position != -1) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void onReset() {
    }
}
