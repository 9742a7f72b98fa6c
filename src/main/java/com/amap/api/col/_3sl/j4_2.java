/*
 * List adapter showing each OfflineMapCity in a with its name, size in megabytes and a download
 * status. getView reuses a row's i4_2 holder stored as the view tag, building the child layout
 * only when no view is passed in. Each bind attaches a fresh h4_2 listener to the status image so
 * it refers to the city now shown.
 */
package com.amap.api.col._3sl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapActivity;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.jalreza.trdog.R;

import java.util.ArrayList;

public final class j4_2 extends BaseAdapter {
    public ArrayList a;
    public OfflineMapActivity c;
    public OfflineMapManager b;

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final int getCount() {
        return this.a.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.a.get(position);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        try {
            OfflineMapCity city = (OfflineMapCity) this.a.get(position);
            double sizeMb;
            i4_2 holder;
            if (view == null) {
                holder = new i4_2();
                view = a9_2.c(this.c, R.layout.amap_map3d_offlinemap_child);
                holder.a = (TextView) view.findViewById(R.id.amap_map3d_name);
                holder.b = (TextView) view.findViewById(R.id.amap_map3d_name_size);
                holder.c = (TextView) view.findViewById(R.id.amap_map3d_download_progress_status);
                holder.d = (ImageView) view.findViewById(R.id.amap_map3d_download_status_image);
                view.setTag(holder);
            } else {
                holder = (i4_2) view.getTag();
            }

            holder.d.setOnClickListener(new h4_2(this, holder, city));
            // Restores the status text that a state-6 row may have hidden before this view was
            // recycled.
            holder.c.setVisibility(View.VISIBLE);
            holder.a.setText(city.getCity());
            // Truncates to two decimals: 5,500,000 bytes is 5.2452 MB, times 100 gives 524 after
            // the int cast, so 5.24 is shown.
            sizeMb = (double) ((int) (city.getSize() / 1024.0D / 1024.0D * 100.0D)) / 100.0D;
            holder.b.setText("" + sizeMb + " M");
            int state;
            // States -1 and 101 to 103 show download failed, 0 and 1 downloading, 2 waiting, 3
            // paused and 4 downloaded, each hiding the image.
            switch (state = city.getState()) {
                case -1:
                case 101:
                case 102:
                case 103:
                    holder.d.setVisibility(View.GONE);
                    holder.c.setText("下载失败");
                    break;
                case 0:
                case 1:
                    holder.d.setVisibility(View.GONE);
                    holder.c.setText("下载中");
                    break;
                case 2:
                    holder.d.setVisibility(View.GONE);
                    holder.c.setText("等待下载");
                    break;
                case 3:
                    holder.d.setVisibility(View.GONE);
                    holder.c.setText("暂停中");
                    break;
                case 4:
                    holder.d.setVisibility(View.GONE);
                    holder.c.setText("已下载");
                    break;
                // State 5 and unknown states change neither status text nor image, so a reused row
                // keeps its earlier values.
                case 5:
                default:
                    break;
                case 6:
                    // State 6 shows the image instead of the status text.
                    holder.d.setVisibility(View.VISIBLE);
                    holder.c.setVisibility(View.GONE);
            }

            return view;
        } catch (Exception e) {
            // Errors are printed and the row is returned as it stands, which may be null if no
            // view had been created.
            e.printStackTrace();
            return view;
        }
    }
}
