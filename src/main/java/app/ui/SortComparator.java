package app.ui;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.jalreza.trdog.entity.PyEntity;

import java.util.Comparator;

/**
 * Behaviour depends on kind. delegate must be the type that kind casts to: CountryRegionAdapter
 * for 0, ValueRanker for 1, MaterialButtonToggleGroup otherwise.
 */
public final class SortComparator implements Comparator {
    public final int kind;
    public final Object delegate;

    public SortComparator(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // Letters come first; among the others, PinyinEntity items starting with otherLetter come first
                CountryRegionAdapter countryRegionAdapter = (CountryRegionAdapter) this.delegate;
                PyEntity firstEntity = (PyEntity) first;
                PyEntity secondEntity = (PyEntity) second;
                String lowerCase = firstEntity.getPinyin().toLowerCase();
                String lowerCase2 = secondEntity.getPinyin().toLowerCase();
                // Every pinyin must be non-empty, since charAt(0) throws on an empty string.
                char firstChar = lowerCase.charAt(0);
                char secondChar = lowerCase2.charAt(0);
                if (CountryRegionAdapter.isAsciiLetter(firstChar) && CountryRegionAdapter.isAsciiLetter(secondChar)) {
                    return lowerCase.compareTo(lowerCase2);
                }
                if (!CountryRegionAdapter.isAsciiLetter(firstChar) || CountryRegionAdapter.isAsciiLetter(secondChar)) {
                    if (CountryRegionAdapter.isAsciiLetter(firstChar) || !CountryRegionAdapter.isAsciiLetter(secondChar)) {
                        if (firstChar != countryRegionAdapter.otherLetter || !(firstEntity instanceof PinyinEntity)) {
                            return (secondChar != countryRegionAdapter.otherLetter || !(secondEntity instanceof PinyinEntity)) ? lowerCase.compareTo(lowerCase2) : 1;
                        }
                        return (secondChar == countryRegionAdapter.otherLetter && secondEntity instanceof PinyinEntity) ? lowerCase.compareTo(lowerCase2) : -1;
                    }
                    // Reached when only the second starts with a letter.
                    return 1;
                }
                // Reached only when the first starts with a letter and the second does not.
                return -1;
            case 1:
                /* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
                // Descending by rank
                ranking.ValueRanker valueRanker = (ranking.ValueRanker) this.delegate;
                // Operands are reversed for descending order. Ranks 3 and 5 give 5 - 3 = 2, so the
                // second sorts first.
                return valueRanker.rank(second) - valueRanker.rank(first);
                */
            default:
                // Unchecked before checked, then unpressed before pressed, then by child position
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.delegate;
                MaterialButton materialButton = (MaterialButton) first;
                MaterialButton materialButton2 = (MaterialButton) second;
                int compareTo = Boolean.valueOf(materialButton.isChecked()).compareTo(Boolean.valueOf(materialButton2.isChecked()));
                if (compareTo == 0) {
                    compareTo = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()));
                    if (compareTo == 0) {
                        // Distinct children of the group never tie here. Buttons outside the group
                        // both get -1 from indexOfChild.
                        compareTo = Integer.compare(materialButtonToggleGroup.indexOfChild(materialButton), materialButtonToggleGroup.indexOfChild(materialButton2));
                    }
                }
                return compareTo;
        }
    }
}
