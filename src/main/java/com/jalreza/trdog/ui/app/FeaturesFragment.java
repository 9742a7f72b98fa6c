/*
 * Shows the app's feature menu as a three-column grid and sends a tapped tile to its screen.
 * onViewCreated builds Feature tiles from string resources and drawables, adds About or Account
 * depending on the language, and gives the list to the adapter. onItemClick compares the tapped
 * tile's title with the same strings to choose a navigation action. Between onStart and onStop the
 * fragment is registered on the default EventBus, and two sticky main-thread events there pop it
 * off the back stack. It also observes a LOGIN_SUCCESS flag in the current back stack entry's
 * saved state.
 */
package com.jalreza.trdog.ui.app;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import app.databinding.RecyclerToolbarBinding;
import app.net.tls.Closeables;
import app.ui.FeaturesBinder;
import app.ui.NavigationClickListener;
import app.ui.ViewTypeAdapter;

import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.ui.base.BaseFragment;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.Dog_;
import com.jalreza.trdog.entity.Feature;
import com.jalreza.trdog.entity.eventbus.Move2Tag;
import com.jalreza.trdog.entity.eventbus.ToMap;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.utils.CountryUtils;

import kotlin.reflect.KProperty;

import kotlin.text.StringsKt;

import io.objectbox.BoxStore;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import androidx.navigation.fragment.NavHostFragment;

public final class FeaturesFragment extends BaseFragment implements OnItemClickListener {
    public static final KProperty[] properties = {new PropertyReference1Impl(FeaturesFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentFeaturesBinding;", 0)};
    /**
     * Null until onViewCreated; every read checks it and throws if it is still unset.
     */
    public ViewTypeAdapter adapter;
    public final ViewBindingDelegate binding = ExpansionKt.viewBinding(this, FeaturesBinder.FEATURES_BINDER);

    public FeaturesFragment() {
        super(R.layout.fragment_features);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseItemAdapter, View view, int position) {
        String title;
        // Items are cast to Feature; a null item gives a null title, which matches no branch.
        Object item = baseItemAdapter.getData().get(position);
        if (item != null) {
            title = ((Feature) item).getTitle();
        } else {
            title = null;
        }

        if (Intrinsics.areEqual(title, this.getString(R.string.device_list))) {
            BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
            if (boxStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                throw null;
            }
            // Counts only dogs that are not deleted and are shown, ordered by sort; the list is
            // fetched just to check whether it is empty.
            QueryBuilder builder = boxStore.boxFor(Dog.class).query();
            Property property = Dog_.delete;
            builder.equal(property, false);
            property = Dog_.isShow;
            builder.equal(property, true);
            property = Dog_.sort;
            builder.order(property);
            List dogs = builder.build().find();
            dogs.getClass();
            // With no matching dog, a toast appears instead of navigation; for example, if every
            // stored dog has delete set to true, the list stays empty.
            if (dogs.size() <= 0) {
                String hint = this.getString(R.string.no_dog_hint);
                hint.getClass();
                ExpansionKt.showToast(this, hint);
                return;
            }
            // Forwards this fragment's own arguments to the device list destination.
            NavHostFragment.findNavController(this).navigate(R.id.action_features_to_dog, this.getArguments());
            return;
        }

        if (Intrinsics.areEqual(title, this.getString(R.string.track_history))) {
            BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
            if (boxStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                throw null;
            }
            // Same query as the device list branch, so the same dogs decide whether track history
            // opens.
            QueryBuilder builder = boxStore.boxFor(Dog.class).query();
            Property property = Dog_.delete;
            builder.equal(property, false);
            property = Dog_.isShow;
            builder.equal(property, true);
            property = Dog_.sort;
            builder.order(property);
            List dogs = builder.build().find();
            dogs.getClass();
            if (dogs.size() <= 0) {
                String hint = this.getString(R.string.no_dog_hint);
                hint.getClass();
                ExpansionKt.showToast(this, hint);
                return;
            }

            try {
                NavHostFragment.findNavController(this).navigate(R.id.action_features_to_amap_track, null);
            } catch (IllegalStateException | IllegalArgumentException ignored) {
                // Navigation failures are ignored.
            }

            return;
        }

        if (Intrinsics.areEqual(title, this.getString(R.string.offline_map))) {
            NavHostFragment.findNavController(this).navigate(R.id.action_features_to_select_map_type, this.getArguments());
            return;
        }

        if (Intrinsics.areEqual(title, this.getString(R.string.fence))) {
            NavHostFragment.findNavController(this).navigate(R.id.action_features_to_fence_list, this.getArguments());
            return;
        }

        if (Intrinsics.areEqual(title, this.getString(R.string.tag))) {
            NavHostFragment.findNavController(this).navigate(R.id.action_features_to_tag_list, null);
            return;
        }

        if (Intrinsics.areEqual(title, this.getString(R.string.product))) {
            Bundle webArgs = new Bundle();
            // The web view receives its address through the WEB_URL argument key.
            webArgs.putString("WEB_URL", "https://www.vendor.example");
            NavHostFragment.findNavController(this).navigate(R.id.action_features_to_web_view, webArgs);
            return;
        }

        if (Intrinsics.areEqual(title, this.getString(R.string.about))) {
            try {
                NavHostFragment.findNavController(this).navigate(R.id.action_features_map_to_about, null);
            } catch (IllegalStateException | IllegalArgumentException ignored) {
                // Navigation failures are ignored.
            }
            return;
        }

        // Matched against a fixed literal rather than a string resource; the same literal names
        // the tile when the list is built, so the match holds in every locale.
        if (Intrinsics.areEqual(title, "SIM卡")) {
            try {
                NavHostFragment.findNavController(this).navigate(R.id.action_features_to_sim_info, null);
            } catch (IllegalStateException | IllegalArgumentException ignored) {
                // Navigation failures are ignored.
            }
            return;
        }

        if (Intrinsics.areEqual(title, this.getString(R.string.internet_package))) {
            try {
                NavHostFragment.findNavController(this).navigate(R.id.action_features_to_current_package_info, null);
            } catch (IllegalStateException | IllegalArgumentException ignored) {
                // Navigation failures are ignored.
            }
            return;
        }

        if (Intrinsics.areEqual(title, this.getString(R.string.recordings))) {
            try {
                NavHostFragment.findNavController(this).navigate(R.id.action_features_to_record_list, null);
            } catch (IllegalStateException | IllegalArgumentException ignored) {
                // Navigation failures are ignored.
            }
            return;
        }

        // Last branch; a title that matches none of them does nothing.
        if (Intrinsics.areEqual(title, this.getString(R.string.account))) {
            try {
                NavHostFragment.findNavController(this).navigate(R.id.action_features_to_account, null);
            } catch (IllegalStateException | IllegalArgumentException ignored) {
                // Navigation failures are ignored.
            }
        }
    }

    public final RecyclerToolbarBinding getBinding() {
        KProperty property = properties[0];
        return (RecyclerToolbarBinding) this.binding.getValue(this, property);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void move2Tag(Move2Tag event) {
        event.getClass();
        NavHostFragment.findNavController(this).popBackStack();
    }

    @Override
    public final void onStart() {
        EventBus eventBus = EventBus.getDefault();
        // Registration in onStart and removal in onStop mean events arrive only while the fragment
        // is started.
        eventBus.register(this);
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus eventBus = EventBus.getDefault();
        eventBus.unregister(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        List items;
        view.getClass();
        super.onViewCreated(view, savedInstanceState);

        ConstraintLayout rootLayout = this.getBinding().rootView;
        rootLayout.getClass();
        Closeables.applyWindowInsets(rootLayout);
        this.getBinding().toolbar.setTitle(this.getString(R.string.feature));
        this.getBinding().toolbar.setNavigationOnClickListener(new NavigationClickListener(6, this));

        // The grid set up next has three columns, one row for every three tiles.
        this.adapter = new ViewTypeAdapter(3, 0, null);
        this.getBinding().listView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        RecyclerView listView = this.getBinding().listView;
        ViewTypeAdapter listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        listView.setAdapter(listAdapter);
        BaseQuickAdapter clickAdapter = this.adapter;
        if (clickAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        clickAdapter.setOnItemClickListener(this);
        // Tiles in display order: device list, track history, offline map, fence, tag, product, SIM,
        // recordings, then exactly one of About or Account. The list therefore always has nine
        // entries.
        List features = new ArrayList();
        String deviceListTitle = this.getString(R.string.device_list);
        deviceListTitle.getClass();
        Drawable deviceListIcon = this.requireContext().getDrawable(R.drawable.main_fun_devicelist);
        deviceListIcon.getClass();
        features.add(new Feature(deviceListTitle, deviceListIcon));

        String trackTitle = this.getString(R.string.track_history);
        trackTitle.getClass();
        Drawable trackIcon = this.requireContext().getDrawable(R.drawable.main_fun_track);
        trackIcon.getClass();
        features.add(new Feature(trackTitle, trackIcon));

        String offlineMapTitle = this.getString(R.string.offline_map);
        offlineMapTitle.getClass();
        Drawable offlineMapIcon = this.requireContext().getDrawable(R.drawable.main_fun_offline_map);
        offlineMapIcon.getClass();
        features.add(new Feature(offlineMapTitle, offlineMapIcon));

        String fenceTitle = this.getString(R.string.fence);
        fenceTitle.getClass();
        Drawable fenceIcon = this.requireContext().getDrawable(R.drawable.main_fun_fence);
        fenceIcon.getClass();
        features.add(new Feature(fenceTitle, fenceIcon));

        String tagTitle = this.getString(R.string.tag);
        tagTitle.getClass();
        Drawable tagIcon = this.requireContext().getDrawable(R.drawable.main_fun_tag);
        tagIcon.getClass();
        features.add(new Feature(tagTitle, tagIcon));

        String productTitle = this.getString(R.string.product);
        productTitle.getClass();
        Drawable productIcon = this.requireContext().getDrawable(R.drawable.main_fun_product);
        productIcon.getClass();
        features.add(new Feature(productTitle, productIcon));

        // The SIM tile uses the same literal title that onItemClick matches.
        Drawable simCardIcon = this.requireContext().getDrawable(R.drawable.main_fun_sim_card);
        simCardIcon.getClass();
        features.add(new Feature("SIM卡", simCardIcon));

        String recordingsTitle = this.getString(R.string.recordings);
        recordingsTitle.getClass();
        Drawable recordingsIcon = this.requireContext().getDrawable(R.drawable.main_fun_audio);
        recordingsIcon.getClass();
        features.add(new Feature(recordingsTitle, recordingsIcon));

        // These languages get the About entry instead of the Account entry.
        if (StringsKt.contains(CountryUtils.INSTANCE.getLanguage(), "sv", false) || StringsKt.contains(CountryUtils.INSTANCE.getLanguage(), "es", false) || StringsKt.contains(CountryUtils.INSTANCE.getLanguage(), "pt", false) || StringsKt.contains(CountryUtils.INSTANCE.getLanguage(), "pl", false) || StringsKt.contains(CountryUtils.INSTANCE.getLanguage(), "hr", false) || StringsKt.contains(CountryUtils.INSTANCE.getLanguage(), "bg", false)) {
            String aboutTitle = this.getString(R.string.about);
            aboutTitle.getClass();
            Drawable aboutIcon = this.requireContext().getDrawable(R.drawable.main_fun_about_us);
            aboutIcon.getClass();
            features.add(new Feature(aboutTitle, aboutIcon));

            items = features;
        } else {
            String accountTitle = this.getString(R.string.account);
            accountTitle.getClass();
            Drawable accountIcon = this.requireContext().getDrawable(R.drawable.main_fun_account);
            accountIcon.getClass();
            features.add(new Feature(accountTitle, accountIcon));
            items = features;
        }

        ViewTypeAdapter itemsAdapter = this.adapter;
        if (itemsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        // setList replaces the adapter's data with the newly built tiles.
        itemsAdapter.setList(items);

        // Observe the login result handed back through the back stack entry's saved state.
        NavBackStackEntry backStackEntry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        if (backStackEntry != null) {
            SavedStateHandle savedStateHandle = backStackEntry.getSavedStateHandle();
            if (savedStateHandle != null) {
                // getLiveData creates the key's entry if it is absent, so the observer is attached
                // even before any result is set.
                MutableLiveData loginSuccess = savedStateHandle.getLiveData("LOGIN_SUCCESS");
                LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
                // A login handed back here is taken once.
                loginSuccess.observe(viewLifecycleOwner, success -> {
                    if (Boolean.TRUE.equals(success)) {
                        savedStateHandle.set("LOGIN_SUCCESS", false);
                    }
                });
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void toMap(ToMap map) {
        map.getClass();
        // Removing the sticky event first keeps it from being redelivered at the next registration
        // before the back stack is popped.
        EventBus.getDefault().removeStickyEvent(map);
        NavHostFragment.findNavController(this).popBackStack();
    }
}
