/*
 * Shows countries and regions grouped by letter in a RecyclerView, keeping letter header items and
 * CountryOrRegion rows together in one items list. The constructor adds one header per distinct
 * first character of the entries' pinyin and sorts everything with SortComparator; view type 0 is
 * a header, 1 a region row. Region rows get a ClickActionListener that reports the choice through
 * pickerCallback, while header rows fall through to this adapter's own onClick.
 */
package app.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.CountryOrRegion;
import com.jalreza.trdog.entity.PyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.WeakHashMap;
import androidx.recyclerview.widget.RecyclerView;

public final class CountryRegionAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public final DispatchHelper itemClickHandler;
    public final ArrayList items;
    /**
     * Maps each bound item view to its holder so onClick can find the position; weak keys let
     * discarded views be collected.
     */
    public final WeakHashMap holderByView;
    /**
     * Header key for entries whose pinyin does not start with a Latin letter.
     */
    public final char otherLetter;
    public RegionPickCallback pickerCallback;

    public CountryRegionAdapter(ArrayList arrayList) {
        this.holderByView = new WeakHashMap();
        this.items = new ArrayList();
        // Collects header letters so a letter is added once however many regions share it.
        HashSet hashSet = new HashSet();
        this.itemClickHandler = new DispatchHelper(1);
        this.otherLetter = '#';
        this.items.clear();
        this.items.addAll(arrayList);
        hashSet.clear();
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            String string = ((PyEntity)iterator.next()).getPinyin();
            // Entries with null or empty pinyin stay in the list but add no header.
            if (TextUtils.isEmpty(string)) continue;
            char c = string.charAt(0);
            // entries not starting with a Latin letter are grouped under '#'
            if (!CountryRegionAdapter.isAsciiLetter(c)) {
                c = this.otherLetter;
            }
            // The letter keeps its case here and is uppercased only when displayed.
            hashSet.add(new PinyinEntity(Character.toString(c)));
        }
        this.items.addAll(hashSet);
        Collections.sort(this.items, new SortComparator(0, this));
        this.notifyDataSetChanged();
    }

    /**
     * True only for a to z and A to Z; a digit or an accented letter such as é gives false.
     */
    public static boolean isAsciiLetter(char c) {
        boolean bl = ('a' <= c && 'z' >= c) || ('A' <= c && 'Z' >= c);
        return bl;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int n) {
        // Header items give 0 and everything else 1, matching the two layouts chosen in
        // onCreateViewHolder.
        return (this.items.get(n) instanceof PinyinEntity) ^ true ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int n) {
        PyEntity entity = (PyEntity)this.items.get(n);
        View view = baseViewHolder.itemView;
        // Every bound view is recorded and first gets this adapter as listener; region rows then
        // replace it, so only header taps reach onClick.
        this.holderByView.put(view, baseViewHolder);
        view.setOnClickListener(this);
        if (entity instanceof PinyinEntity) {
            String letter = ((PinyinEntity)entity).name;
            TextView textView = ((TextViewHolder)baseViewHolder).textView;
            Locale locale = Locale.getDefault();
            String upper = letter.toUpperCase(locale);
            textView.setText(upper);
        } else {
            CountryCodeViewHolder holder = (CountryCodeViewHolder)baseViewHolder;
            CountryOrRegion region = (CountryOrRegion)entity;
            holder.nameView.setText(region.getName());
            // The phone code is shown with a plus sign, so a code of 86 is displayed as +86.
            holder.codeView.setText("+" + region.getCode());
            ClickActionListener listener = new ClickActionListener(0, this, region);
            view.setOnClickListener(listener);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        // Any type other than 0 inflates a region row and looks up its name and code views once
        // here.
        if (n == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_letter_layout, viewGroup, false);
            return new TextViewHolder(view);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_country_region_layout, viewGroup, false);
        CountryCodeViewHolder holder = new CountryCodeViewHolder(view);
        holder.nameView = (TextView)view.findViewById(R.id.tv_name);
        holder.codeView = (TextView)view.findViewById(R.id.tv_code);
        return holder;
    }

    @Override
    public void onClick(View view) {
        // A view never bound through onBindViewHolder has no holder; the click is logged and
        // ignored.
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)this.holderByView.get(view);
        if (holder == null) {
            Log.e("u1", "Holder onClick event, but why holder == null?");
            return;
        }
        int n = holder.getAdapterPosition();
        PyEntity entity = (PyEntity)this.items.get(n);
        this.itemClickHandler.getClass();
    }
}
