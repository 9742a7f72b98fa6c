/*
 * Runs as a coroutine body whose branch is chosen by index. Case 0 turns each region code held by
 * the b_2 singleton into a CountryOrRegion and sorts the list. Case 1 queries the ObjectBox store
 * for TagEntity rows. g gets a fresh loader through j with the same index, then runs m with m_2.a.
 * Every branch of m first passes its input to throwOnFailure.
 */
package app.ui;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.jalreza.trdog.entity.CountryOrRegion;
import com.jalreza.trdog.entity.TagEntity;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ab.j_2;
import d8.b_2;
import imaging.ImageLoadUtils;
import la.m_2;
import ma.l_2;
import pa.c_2;
import ra.i;
import region.RegionNames;
import util.NavigationHelper;
import za.p_2;

/**
 * Coroutine body with three variants: 0 builds the sorted list of regions,
 * 1 loads all stored tags, any other value does nothing.
 */
public final class CountryTagLoader extends i implements p_2 {
    /**
     * Selects the branch in m, j and g, and j copies it unchanged into each new loader.
     */
    public final int index;

    /**
     * i goes to the superclass with the continuation, and j always passes 2.
     */
    public CountryTagLoader(int i, int i2, c_2 continuation) {
        super(i, continuation);
        this.index = i2;
    }

    @Override
    public final Object m(Object obj) {
        switch (this.index) {
            case 0:
                {
                    NavigationHelper.throwOnFailure(obj);
                    ArrayList arrayList = new ArrayList<>();
                    // The loop reads a read-only view of set c.
                    Iterable iterable = Collections.unmodifiableSet(b_2.d().c);
                    for (String str : (Iterable<String>) iterable) {
                        // getDisplayCountry() with no argument names the region in the default
                        // display locale, not in the language passed to Locale.of.
                        String country = Locale.of(NavigationHelper.getLanguage(), str).getDisplayCountry();
                        b_2 b_2Var = b_2.d();
                        // Upper-casing with Locale.ROOT keeps the lookup key independent of the
                        // device locale.
                        String upperCase = str.toUpperCase(Locale.ROOT);
                        int c = b_2Var.c(upperCase);
                        e_2.K(new Object[]{ImageLoadUtils.concat("countryCode:", NavigationHelper.getCountryCode())});
                        // Chinese users get the localized name from the bundled table when one exists
                        Map names;
                        String name;
                        if (j_2.a(NavigationHelper.getCountryCode(), "cn") && (names = (Map) RegionNames.chineseNames).containsKey(str)) {
                            Object value = names.get(str);
                            // Throws if the table maps the code to null.
                            value.getClass();
                            name = (String) value;
                        } else {
                            name = country;
                        }
                        // Outside the cn branch, country and name hold the same string.
                        arrayList.add(new CountryOrRegion(c, country, name, str));
                    }
                    // Zero or one entry needs no sort.
                    if (arrayList.size() > 1) {
                        l_2.n0(arrayList, new SortComparator2(1));
                    }
                    return arrayList;
                }
            case 1:
                {
                    NavigationHelper.throwOnFailure(obj);
                    BoxStore boxStore = d_2.b;
                    // A missing store stops here, and if j_2.d returns, throw null raises
                    // NullPointerException.
                    if (boxStore == null) {
                        j_2.d("boxStore");
                        throw null;
                    }
                    List list = boxStore.c(TagEntity.class).e().b().c();
                    return list;
                }
            // Any index other than 0 or 1 just returns m_2.a.
            default:
                NavigationHelper.throwOnFailure(obj);
                return m_2.a;
        }
    }

    /**
     * obj is ignored, and a new loader with the current index is built on each call.
     */
    @Override
    public final c_2 j(Object obj, c_2 continuation) {
        switch (this.index) {
            case 0:
                return new CountryTagLoader(2, 0, continuation);
            case 1:
                return new CountryTagLoader(2, 1, continuation);
            default:
                return new CountryTagLoader(2, 2, continuation);
        }
    }

    /**
     * Cases 0 and 1 return whatever m yields, while the default returns m_2.a whatever m does. A
     * wrong argument type ends in ClassCastException.
     */
    @Override
    public final Object g(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                return ((CountryTagLoader) j((kb.v_2) obj, (c_2) obj2)).m(m_2.a);
            case 1:
                return ((CountryTagLoader) j((kb.v_2) obj, (c_2) obj2)).m(m_2.a);
            default:
                {
                    CountryTagLoader countryTagLoader = (CountryTagLoader) j((nb.c_2) obj, (c_2) obj2);
                    m_2 unit = m_2.a;
                    countryTagLoader.m(unit);
                    return unit;
                }
        }
    }
}
