// Stand-in for library country-region picker (not served by the registry): an entry sorted and grouped by the
// first letter of its pinyin (its Latin spelling).
package com.sahooz.library.countryregionpicker;

public interface PyEntity {
    String getPinyin();
}
