/*
 * Maps data-binding layout ids and view tags to binding classes for the single bound layout,
 * compass_view, and delegates every other layout to the base adapters mapper. Both getDataBinder
 * overloads look the layout up, check the root tag and build an ItemDetailBinding, returning null
 * for layouts they do not know. getLayoutId does the reverse lookup from tag to layout id.
 */
package com.jalreza.trdog;


import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBindingComponent;

import app.databinding.ItemDetailBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_COMPASSVIEW = 1;
    /**
     * Maps an app layout id to the local LAYOUT_ constant used in the switch statements.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.compass_view, LAYOUT_COMPASSVIEW);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        /* The input view library is a stand-in (stubs/) with no bound layouts, so it has no mapper; kept as text only:
        result.add(new com.wynsbin.vciv.DataBinderMapperImpl());
        */
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The lookup key is the requested layout, so only views from compass_view are checked
        // against the compass_view tag.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // SparseIntArray.get returns 0 for a missing key, so any layout other than compass_view
        // falls through and the method returns null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout with an untagged view is an error rather than a null result.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                switch(localizedLayoutId) {
                        case LAYOUT_COMPASSVIEW: {
                            // Only the exact tag "layout/compass_view_0" is accepted; any other
                            // tag on this layout throws IllegalArgumentException.
                            if("layout/compass_view_0".equals(tag)) {
                                return new ItemDetailBinding(new View[]{view});
                            }
                            throw new IllegalArgumentException("The tag for compass_view is invalid. Received: " + tag);
                        }
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before views[0] is read, which would otherwise throw.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, but every view in the array goes to the
            // binding.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                switch(localizedLayoutId) {
                        case LAYOUT_COMPASSVIEW: {
                            if("layout/compass_view_0".equals(tag)) {
                                return new ItemDetailBinding(views);
                            }
                            throw new IllegalArgumentException("The tag for compass_view is invalid. Received: " + tag);
                        }
                }
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // Returns 0 for any tag except the compass_view tag.
        return "layout/compass_view_0".equals(tag) ? R.layout.compass_view : 0;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Returns null for every id, so no binding id has a name here.
        return null;
    }
}
