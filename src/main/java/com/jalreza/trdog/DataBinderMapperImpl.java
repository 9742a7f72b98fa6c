package com.jalreza.trdog;

import app.ui.DispatchHelper;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import o2.DataBindingLogger;

import app.databinding.ItemDetailBinding;

import x0.DataBinderMapper;
import x0.ViewDataBinding;

/**
 * Maps the compass_view layout to its binding and chains to the library mappers returned by a().
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_COMPASSVIEW = 1;
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.compass_view, LAYOUT_COMPASSVIEW);
    }

    @Override
    public final List<DataBinderMapper> a() {
        // Mappers for library modules that have their own bound layouts.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.wynsbin.vciv.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding b(View view) {
        // The lookup key is fixed, so every view is checked against the compass_view tag, whatever
        // layout it came from.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(R.layout.compass_view);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A view with no tag throws; a tag that does not match is reported and the method
            // returns null.
            if(tag == null) {
                DispatchHelper.throwRuntimeException("view must have a tag");
            } else {
                switch(localizedLayoutId) {
                        case LAYOUT_COMPASSVIEW: {
                            if("layout/compass_view_0".equals(tag)) {
                                return new ItemDetailBinding(new View[]{view});
                            }
                            DataBindingLogger.reportInvalid(tag, "The tag for compass_view is invalid. Received: ");
                        }
                    break;
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding c(View[] views) {
        // An empty array returns null before views[0] is read.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(R.layout.compass_view);
        if(localizedLayoutId > 0) {
            // Only the first view's tag decides the binding.
            final Object tag = views[0].getTag();
            if(tag == null) {
                DispatchHelper.throwRuntimeException("view must have a tag");
            } else {
                switch(localizedLayoutId) {
                        case LAYOUT_COMPASSVIEW: {
                            if("layout/compass_view_0".equals(tag)) {
                                return new ItemDetailBinding(views);
                            }
                            DataBindingLogger.reportInvalid(tag, "The tag for compass_view is invalid. Received: ");
                        }
                    break;
                }
            }
        }
        return null;
    }

}
