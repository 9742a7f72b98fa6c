/*
 * Holds the country picker's views as final fields set once: the search field and its background,
 * the country list, the current-country row with its flag and calling code, and the toolbar.
 * contentLayout is returned as the root.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_country_pick, made by CountryPickBindingFactory.
 */
public final class FragmentCountryPickBinding implements ViewBinding {
    public final TextView callingCodeTextView;
    public final View areaListBg;
    public final EditText searchEditText;
    public final ConstraintLayout contentLayout;
    public final TextView countryFlagTextView;
    public final RecyclerView countryRecyclerView;
    public final View searchViewBg;
    public final TextView currentCountryTextView;
    public final View currentCountryLayout;
    public final Toolbar toolbar;

    /**
     * The ten views come in a fixed order. Three TextViews and three plain Views share types, so
     * swapping, say, callingCodeTextView and countryFlagTextView at the call site compiles but
     * puts each text in the other's view.
     */
    public FragmentCountryPickBinding(TextView callingCodeTextView, View areaListBg, EditText searchEditText, ConstraintLayout contentLayout, TextView countryFlagTextView, RecyclerView countryRecyclerView, View searchViewBg, TextView currentCountryTextView, View currentCountryLayout, Toolbar toolbar) {
        this.callingCodeTextView = callingCodeTextView;
        this.areaListBg = areaListBg;
        this.searchEditText = searchEditText;
        this.contentLayout = contentLayout;
        this.countryFlagTextView = countryFlagTextView;
        this.countryRecyclerView = countryRecyclerView;
        this.searchViewBg = searchViewBg;
        this.currentCountryTextView = currentCountryTextView;
        this.currentCountryLayout = currentCountryLayout;
        this.toolbar = toolbar;
    }

    /**
     * getRoot and the contentLayout field give the same view.
     */
    @Override
    public ConstraintLayout getRoot() {
        return contentLayout;
    }
}
