// Stand-in for library country-region picker (not served by the registry): a list of entries under letter
// headers: entries whose pinyin starts with a Latin letter by that letter, the others under the special letter
// at the end; the subclass makes and binds the two kinds of rows.
package com.sahooz.library.countryregionpicker;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class PyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int TYPE_LETTER = 0;
    public static final int TYPE_OTHER = 1;

    public final ArrayList<PyEntity> entityList = new ArrayList<>();
    private final char specialLetter;

    public PyAdapter(List<? extends PyEntity> entities, char specialLetter) {
        this.specialLetter = specialLetter;
        Set<LetterEntity> letters = new LinkedHashSet<>();
        for (PyEntity entity : entities) {
            entityList.add(entity);
            letters.add(new LetterEntity(String.valueOf(letterOf(entity))));
        }
        entityList.addAll(letters);
        Collections.sort(entityList, (a, b) -> {
            char la = letterOf(a);
            char lb = letterOf(b);
            if (la != lb) {
                return la == specialLetter ? 1 : lb == specialLetter ? -1 : Character.compare(la, lb);
            }
            if (a instanceof LetterEntity != b instanceof LetterEntity) {
                return a instanceof LetterEntity ? -1 : 1;
            }
            return a.getPinyin().toLowerCase().compareTo(b.getPinyin().toLowerCase());
        });
    }

    private char letterOf(PyEntity entity) {
        if (entity instanceof LetterEntity) return ((LetterEntity) entity).letter.charAt(0);
        String pinyin = entity.getPinyin();
        char first = pinyin == null || pinyin.isEmpty() ? specialLetter : Character.toLowerCase(pinyin.charAt(0));
        return first >= 'a' && first <= 'z' ? first : specialLetter;
    }

    /** Position of the letter's header, or -1. */
    public int getLetterPosition(String letter) {
        return entityList.indexOf(new LetterEntity(letter));
    }

    @Override
    public int getItemCount() {
        return entityList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return entityList.get(position) instanceof LetterEntity ? TYPE_LETTER : TYPE_OTHER;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_LETTER ? onCreateLetterHolder(parent, viewType) : onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        PyEntity entity = entityList.get(position);
        if (entity instanceof LetterEntity) {
            onBindLetterHolder(holder, (LetterEntity) entity, position);
        } else {
            onBindHolder(holder, entity, position);
        }
    }

    public abstract VH onCreateLetterHolder(ViewGroup parent, int viewType);

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public void onBindHolder(VH holder, PyEntity entity, int position) {
    }

    public abstract void onBindLetterHolder(VH holder, LetterEntity entity, int position);

    /** A letter header; letters are equal regardless of case. */
    public static final class LetterEntity implements PyEntity {
        public final String letter;

        public LetterEntity(String letter) {
            this.letter = letter.toLowerCase();
        }

        @Override
        public String getPinyin() {
            return letter;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof LetterEntity && ((LetterEntity) other).letter.equals(letter);
        }

        @Override
        public int hashCode() {
            return letter.hashCode();
        }
    }
}
