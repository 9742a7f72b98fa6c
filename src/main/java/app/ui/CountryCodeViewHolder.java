/*
 * Holds a region row's name and code TextViews, which CountryRegionAdapter assigns after
 * construction.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public final class CountryCodeViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public TextView codeView;
    public TextView nameView;

    public CountryCodeViewHolder(View view) {
        super(view);
    }
}
