package app.track;

import android.content.Context;
import android.view.ViewGroup;

import app.adapters.BaseItemAdapter;
import app.holders.AdapterViewHolder;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.FavoriteTrack;

import e4.k1_2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class FavoriteTrackAdapter extends BaseItemAdapter {
    public FavoriteTrackAdapter(List list, int type) {
        super(list, type);
    }

    @Override
    public final void onBindViewHolder(k1_2 holder, int position, Object obj) {
        AdapterViewHolder adapterViewHolder = (AdapterViewHolder) holder;
        FavoriteTrack item = (FavoriteTrack) obj;
        if (item != null) {
            adapterViewHolder.setText(R.id.nameTextView, item.getName());
            String string = getContext().getString(R.string.number_of_tracks);
            // number_of_tracks must contain one placeholder that takes an int. It is filled with
            // the number of IMEIs; for example, 3 IMEIs show 3.
            adapterViewHolder.setText(R.id.countTextView, String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(item.getImeis().size())}, 1)));
            long createTime = item.getCreateTime();
            // createTime is in epoch milliseconds and is shown as yyyy-MM-dd in the device's
            // default time zone.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(createTime);
            String createTimeText = format.format(calendar.getTime());
            adapterViewHolder.setText(R.id.createTimeTextView, createTimeText);
        }
    }

    @Override
    public final k1_2 onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new AdapterViewHolder(parent, R.layout.item_favorite_track);
    }
}
