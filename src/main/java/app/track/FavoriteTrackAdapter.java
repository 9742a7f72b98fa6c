/*
 * Binds each FavoriteTrack to an item_favorite_track row: its name, a count built from the
 * number_of_tracks format string, and its creation date. Rows come from the list passed to the
 * constructor.
 */
package app.track;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.FavoriteTrack;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class FavoriteTrackAdapter extends BaseQuickAdapter<FavoriteTrack, QuickViewHolder> {
    public FavoriteTrackAdapter(List list, int type) {
        super(list);
    }

    @Override
    protected final void onBindViewHolder(QuickViewHolder holder, int position, FavoriteTrack item) {
        QuickViewHolder adapterViewHolder = holder;
        // A null item binds nothing, and the row keeps whatever text it already had.
        if (item != null) {
            adapterViewHolder.setText(R.id.nameTextView, item.getName());
            String string = getContext().getString(R.string.number_of_tracks);
            // The count is the number of IMEIs in the favourite. For example, three IMEIs fill the
            // format's single argument with 3.
            adapterViewHolder.setText(R.id.countTextView, String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(item.getImeis().size())}, 1)));
            long createTime = item.getCreateTime();
            // createTime is taken as epoch milliseconds and shown as a yyyy-MM-dd date in the
            // device's default time zone and locale.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(createTime);
            String createTimeText = format.format(calendar.getTime());
            adapterViewHolder.setText(R.id.createTimeTextView, createTimeText);
        }
    }

    @Override
    protected final QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_favorite_track, parent);
    }
}
