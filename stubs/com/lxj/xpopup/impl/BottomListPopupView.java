// Stand-in for library XPopup (not served by the registry): a bottom sheet listing texts (layout
// xpopup_bottom_list); tapping one calls the listener with its position and text, then dismisses.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreza.trdog.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BottomPopupView {
    private final CharSequence title;
    private final String[] data;
    private final OnSelectListener selectListener;

    public BottomListPopupView(Context context, CharSequence title, String[] data, OnSelectListener selectListener) {
        super(context);
        this.title = title;
        this.data = data;
        this.selectListener = selectListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_bottom_list;
    }

    @Override
    protected void onCreate() {
        TextView titleView = findViewById(R.id.xpopup_title);
        titleView.setText(title);
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        ViewGroup list = findViewById(R.id.xpopup_list);
        for (int i = 0; i < data.length; i++) {
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.xpopup_list_item, list, false);
            item.setText(data[i]);
            int position = i;
            item.setOnClickListener(v -> {
                if (selectListener != null) selectListener.onSelect(position, data[position]);
                dismiss();
            });
            list.addView(item);
        }
    }
}
