package app.ui;

import app.dialog.EmptyTag;

import com.jalreza.trdog.ui.app.RegionPickFragment;

/**
 * Holds the fragment from which ClickActionListener kind 0 stores the picked code and navigates
 * back.
 */
public final class RegionPickCallback implements EmptyTag {
    public final RegionPickFragment fragment;

    public RegionPickCallback(RegionPickFragment regionPickFragment) {
        this.fragment = regionPickFragment;
    }
}
