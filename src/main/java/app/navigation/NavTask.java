package app.navigation;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
/* Nothing in the app builds these kinds (library code R8 merged in); kept as text only:
import androidx.lifecycle.e1_2;
import androidx.lifecycle.f1_2;
import androidx.lifecycle.h1_2;
import androidx.lifecycle.p_2;
import androidx.lifecycle.v0_2;
*/
import androidx.navigation.fragment.NavHostFragment;

import com.jalreza.trdog.ui.bluetooth.BleDeviceAdapter;

/* Nothing in the app builds these kinds (library code R8 merged in); kept as text only:
import checks.Requirements;
*/

/* Nothing in the app builds these kinds (library code R8 merged in); kept as text only:
import collections.ArrayQueue;
import collections.ListUtils;

import com.amap.api.col.util.d6_2;
*/
import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.bluetooth.BluetoothFragment;
/* Nothing in the app builds these kinds (library code R8 merged in); kept as text only:
import com.rajat.pdfviewer.PinchZoomRecyclerView;
*/
import com.yalantis.ucrop.view.ControlLayout;

/* Kind 9's component; nothing builds kind 9 (kept as text only):
import component.OwnedComponent;
*/

/* Nothing in the app builds these kinds (library code R8 merged in); kept as text only:
import datastore.DataStoreCache;
*/

/* Kind 9's component; nothing builds kind 9 (kept as text only):
import dogcomponent.SelectDogComponent;
*/
/* Nothing in the app builds these kinds (library code R8 merged in); kept as text only:
import dogcomponent.TrackDogListComponent;
*/

import app.dialog.SelectDogDialog;
/* Nothing in the app builds these kinds (library code R8 merged in); kept as text only:
import app.dialog.TrackDogListDialogFragment;
*/

/* Nothing in the app builds these kinds (library code R8 merged in); kept as text only:
import errors.Logger2;
*/

import kotlin.jvm.functions.Function0;

/* Nothing in the app builds these kinds (library code R8 merged in); kept as text only:
import http2.ErrorCode;
import http2.ModelLoader;
*/

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/* Nothing in the app builds these kinds (library code R8 merged in); kept as text only:
import javax.net.ssl.SSLPeerUnverifiedException;
*/

/* Nothing in the app builds these kinds (library code R8 merged in); kept as text only:
import lang.Unit;
*/

/* Nothing in the app builds these kinds (library code R8 merged in); kept as text only:
import navcore.BackStackViewModel;
import navcore.BackStackViewModelFactories;
import navcore.NavController;
import navcore.NavControllerHolder;
import navcore.NavDestinationArgs;
import navcore.NavigatorRegistry;
import navcore.SavedBackStackEntry;

import navimpl.NavBackStackEntryState;
import navimpl.NavControllerCore;
import navimpl.SavedStateViewModel;
*/

/* Nothing in the app builds these kinds (library code R8 merged in); kept as text only:
import owners.ObservedOwner;
import owners.OwnerObserver;

import prefs.FileSupplier;
*/


/* Nothing in the app builds these kinds (library code R8 merged in); kept as text only:
import runtime.Intrinsics;
import runtime.KClass;
import runtime.Reflection;

import support.FetchParams;
import support.StringConcat;

import text.Strings;

import viewmodel.EmptyExtras;
*/
/* Used by the kinds above that nothing builds (kept as text only):
import viewmodel.ViewModelFactory;
*/

/**
 * One no-argument function whose behaviour is picked by kind. The payload is cast to the type that
 * kind expects, so a mismatched pair fails with ClassCastException only when execute runs.
 */
public final class NavTask implements Function0 {

    public final int kind;
    public final Object payload;

    public NavTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 14 are matched explicitly. Any other value falls to default, which expects a
        // NavController payload.
        switch (this.kind) {
            /* Nothing in the app builds these kinds (library code R8 merged in); kept as text only:
            case 0: {
                NavHostFragment navHostFragment = (NavHostFragment) this.payload;
                Context context = navHostFragment.getContext();
                // A null context means the fragment is not attached yet, so the failure is
                // reported and no holder is returned.
                if (context == null) {
                    Logger2.checkFailed("NavController cannot be created before the fragment is attached");
                    return null;
                }
                NavControllerHolder holder = new NavControllerHolder(context);
                NavControllerCore core = holder.core;
                NavLifecycleObserver observer = core.lifecycleObserver;
                NavigatorRegistry navigators = core.navigators;
                // When the host differs from the recorded owner, the previous owner's lifecycle is
                // handled before lifecycleOwner is overwritten, because afterwards it can no
                // longer be reached. An equal owner skips both steps.
                if (!navHostFragment.equals(core.lifecycleOwner)) {
                    LifecycleOwner previousOwner = core.lifecycleOwner;
                    if (previousOwner != null) {
                        Lifecycle previousLifecycle = previousOwner.getLifecycle();
                        if (previousLifecycle != null) {
                            previousLifecycle.b(observer);
                        }
                    }
                    core.lifecycleOwner = navHostFragment;
                    navHostFragment.getLifecycle().a(observer);
                }
                ViewModelStore viewModelStore = navHostFragment.getViewModelStore();
                viewModelStore.getClass();
                BackStackViewModel currentViewModel = core.viewModel;
                ViewModelFactory factory = BackStackViewModelFactories.FACTORY;
                EmptyExtras extras = EmptyExtras.INSTANCE;
                factory.getClass();
                extras.getClass();
                FetchParams fetchParams = new FetchParams(viewModelStore, factory, extras);
                KClass modelClass = Reflection.kotlinClass(BackStackViewModel.class);
                String qualifiedName = com.bumptech.glide.e_2.B(modelClass);
                if (qualifiedName == null) {
                    Logger2.requireFailed("Local and anonymous classes can not be ViewModels");
                    return null;
                }
                // The key is the fixed prefix plus the qualified class name, so one store resolves
                // one instance per model class.
                BackStackViewModel value = (BackStackViewModel) fetchParams.getViewModel(modelClass,
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
                // A different view model may only be installed while backQueue is empty. Once
                // entries exist, swapping the store is refused.
                if (!Intrinsics.areEqual(currentViewModel, value)) {
                    if (!core.backQueue.isEmpty()) {
                        Logger2.checkFailed("ViewModelStore should be set before setGraph call");
                        return null;
                    }
                    // This uses the same store, factory, extras and key as the lookup above, so it
                    // resolves the same instance as value.
                    FetchParams fetchParams2 = new FetchParams(viewModelStore, factory, extras);
                    KClass modelClass2 = Reflection.kotlinClass(BackStackViewModel.class);
                    String qualifiedName2 = com.bumptech.glide.e_2.B(modelClass2);
                    if (qualifiedName2 == null) {
                        Logger2.requireFailed("Local and anonymous classes can not be ViewModels");
                        return null;
                    }
                    core.viewModel = (BackStackViewModel) fetchParams2.getViewModel(modelClass2,
                            "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName2));
                }
                navigators.addNavigator(new FragmentDialogNavigator(Objects.requireNonNull(navHostFragment.requireContext()),
                        Objects.requireNonNull(navHostFragment.getChildFragmentManager())));
                // An id of 0 (no container) or -1 (View.NO_ID) cannot address a container, so the
                // page navigator falls back to R.id.nav_host_fragment_container.
                int id = navHostFragment.getId();
                navigators.addNavigator(new FragmentPageNavigator(Objects.requireNonNull(navHostFragment.requireContext()),
                        Objects.requireNonNull(navHostFragment.getChildFragmentManager()),
                        (id == 0 || id == -1) ? R.id.nav_host_fragment_container : id));
                // A null bundle skips the whole restore block and leaves the controller's restore
                // fields untouched.
                Bundle savedState = navHostFragment.getSavedStateRegistry().a("android-support-nav:fragment:navControllerState");
                if (savedState != null) {
                    // The class loader is set before nested bundles are read, so parcelled
                    // contents resolve with the app's classes.
                    savedState.setClassLoader(context.getClassLoader());
                    LinkedHashMap linkedHashMap = core.savedBackStackStates;
                    Bundle navigatorState;
                    // For every key below, an absent key leaves the field null, while a key that
                    // is present but maps to null ends in a throw.
                    if (savedState.containsKey("android-support-nav:controller:navigatorState")) {
                        navigatorState = savedState.getBundle("android-support-nav:controller:navigatorState");
                        if (navigatorState == null) {
                            com.bumptech.glide.e_2.L("android-support-nav:controller:navigatorState");
                            throw null;
                        }
                    } else {
                        navigatorState = null;
                    }
                    core.navigatorStateToRestore = navigatorState;
                    Bundle[] bundleArr;
                    if (savedState.containsKey("android-support-nav:controller:backStack")) {
                        Class bundleClass = Reflection.kotlinClass(Bundle.class).jClass;
                        bundleClass.getClass();
                        Collection backStackBundles = com.bumptech.glide.c_2.y(savedState,
                                "android-support-nav:controller:backStack", bundleClass);
                        if (backStackBundles == null) {
                            com.bumptech.glide.e_2.L("android-support-nav:controller:backStack");
                            throw null;
                        }
                        bundleArr = (Bundle[]) backStackBundles.toArray(new Bundle[0]);
                    } else {
                        bundleArr = null;
                    }
                    core.backStackToRestore = bundleArr;
                    // Cleared before refilling, so only states from this bundle remain.
                    linkedHashMap.clear();
                    // Both keys must be present. The two lists are parallel: the destination id at
                    // index i pairs with the string at index i. For example, ids [5, 7] with ["a",
                    // ""] give 5→"a" and 7→null. A shorter string list throws
                    // IndexOutOfBoundsException.
                    if (savedState.containsKey("android-support-nav:controller:backStackDestIds")
                            && savedState.containsKey("android-support-nav:controller:backStackIds")) {
                        int[] intArray = savedState.getIntArray("android-support-nav:controller:backStackDestIds");
                        if (intArray == null) {
                            com.bumptech.glide.e_2.L("android-support-nav:controller:backStackDestIds");
                            throw null;
                        }
                        List stringArrayList = savedState.getStringArrayList("android-support-nav:controller:backStackIds");
                        if (stringArrayList == null) {
                            com.bumptech.glide.e_2.L("android-support-nav:controller:backStackIds");
                            throw null;
                        }
                        int index = 0;
                        for (int destinationId : intArray) {
                            int next = index + 1;
                            Integer destinationKey = destinationId;
                            // an empty id is stored as null
                            core.backStackMap.put(destinationKey,
                                    !Intrinsics.areEqual(stringArrayList.get(index), "")
                                    ? (String) stringArrayList.get(index) : null);
                            index = next;
                        }
                    }
                    // Each listed state id is looked up under the prefix plus that id. Ids without
                    // their own key are skipped.
                    if (savedState.containsKey("android-support-nav:controller:backStackStates")) {
                        ArrayList<String> stateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates");
                        if (stateIds == null) {
                            com.bumptech.glide.e_2.L("android-support-nav:controller:backStackStates");
                            throw null;
                        }
                        int size = stateIds.size();
                        int stateIndex = 0;
                        while (stateIndex < size) {
                            Object stateItem = stateIds.get(stateIndex);
                            stateIndex++;
                            String stateId = (String) stateItem;
                            if (savedState.containsKey("android-support-nav:controller:backStackStates:" + stateId)) {
                                String stateKey = StringConcat.concat("android-support-nav:controller:backStackStates:",
                                        stateId);
                                Class bundleClass = Reflection.kotlinClass(Bundle.class).jClass;
                                bundleClass.getClass();
                                ArrayList entryBundles = com.bumptech.glide.c_2.y(savedState, stateKey, bundleClass);
                                if (entryBundles == null) {
                                    com.bumptech.glide.e_2.L(stateKey);
                                    throw null;
                                }
                                // Entries are appended in saved order, so the queue keeps the
                                // original back-stack order.
                                ArrayQueue entries = new ArrayQueue(entryBundles.size());
                                int entryCount = entryBundles.size();
                                int entryIndex = 0;
                                while (entryIndex < entryCount) {
                                    Object entryItem = entryBundles.get(entryIndex);
                                    entryIndex++;
                                    Bundle entryBundle = (Bundle) entryItem;
                                    entries.addLast(new SavedBackStackEntry(entryBundle));
                                }
                                linkedHashMap.put(stateId, entries);
                            }
                        }
                    }
                    // The outcome has three states: absent, true or false. Only a key that is
                    // present keeps its stored value.
                    boolean handled = savedState.getBoolean("android-support-nav:controller:deepLinkHandled", false);
                    Boolean deepLinkHandled;
                    // a missing key reads false with one default and true with the other
                    if (!handled && savedState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                        deepLinkHandled = null;
                    } else {
                        deepLinkHandled = handled;
                    }
                    // An absent key resolves to false here.
                    holder.deepLinkHandled = deepLinkHandled != null ? deepLinkHandled.booleanValue() : false;
                }
                // The task is registered under the same key that was just read, so the state
                // restored above and the state saved next share one key.
                navHostFragment.getSavedStateRegistry().c("android-support-nav:fragment:navControllerState", new SavedStateTask(0, holder));
                Bundle graphIdState = navHostFragment.getSavedStateRegistry().a("android-support-nav:fragment:graphId");
                if (graphIdState != null) {
                    navHostFragment.c = graphIdState.getInt("android-support-nav:fragment:graphId");
                }
                navHostFragment.getSavedStateRegistry().c("android-support-nav:fragment:graphId", new SavedStateTask(1, navHostFragment));
                int graphId = navHostFragment.c;
                // A nonzero id from saved state wins. Only when it is 0 are the arguments read,
                // and a 0 there leaves the graph unset.
                if (graphId != 0) {
                    core.setGraph(holder.getInflater().inflate(graphId), null);
                } else {
                    Bundle arguments = navHostFragment.getArguments();
                    int argumentGraphId = arguments != null ? arguments.getInt("android-support-nav:fragment:graphId") : 0;
                    Bundle startArgs = arguments != null
                            ? arguments.getBundle("android-support-nav:fragment:startDestinationArgs")
                            : null;
                    if (argumentGraphId != 0) {
                        core.setGraph(holder.getInflater().inflate(argumentGraphId), startArgs);
                    }
                }
                return holder;
            }

            case 1: {
                ModelLoader connection = (ModelLoader) this.payload;
                connection.getClass();
                try {
                    // lets the checked exception be caught
                    if (false) {
                        throw (IOException) null;
                    }
                    // Any IOException from this write aborts the connection with PROTOCOL_ERROR
                    // for both codes. Unit is returned either way.
                    connection.writer.write(2, 0, false);
                } catch (IOException e10) {
                    ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                    connection.abort(errorCode, errorCode, e10);
                }
                return Unit.INSTANCE;
            }
            case 2:
                return v0_2.f((h1_2) this.payload);

            case 3: {
                File invoke = (File) ((FileSupplier) this.payload).execute();
                String name = invoke.getName();
                // The extension is the text after the last dot, and a name without a dot gives "".
                // For example, "settings.preferences_pb" yields "preferences_pb".
                int dotIndex = Strings.lastIndexOf(name, '.', 0, 6);
                String extension = dotIndex != -1 ? name.substring(dotIndex + 1, name.length()) : "";
                // Any other extension, including none, fails the requirement below and returns
                // null.
                if (extension.equals("preferences_pb")) {
                    File canonicalFile = invoke.getAbsoluteFile();
                    canonicalFile.getClass();
                    return canonicalFile;
                }
                Requirements.require(invoke, " does not match required extension for Preferences file: preferences_pb", "File extension for file: ");
                return null;
            }

            case 4:
                return new NavDestinationArgs((String) this.payload, null, null);

            */
            case 5: {
                BluetoothFragment bluetoothFragment = (BluetoothFragment) this.payload;
                BleDeviceAdapter adapter = new BleDeviceAdapter();
                // The fragment hears the taps on the listed devices.
                adapter.setOnItemClickListener(bluetoothFragment);
                return adapter;
            }
            case 6:
                return ControlLayout.a((Context) this.payload);

            /* Nothing in the app builds these kinds (library code R8 merged in); kept as text only:
            case 7: {
                LifecycleOwner owner = (ObservedOwner) this.payload;
                // The observer is built with the same owner whose lifecycle it is attached to.
                owner.getLifecycle().a(new OwnerObserver(0, owner));
                return Unit.INSTANCE;
            }
            case 8:
                return this.payload;
            */
            /* Nothing in the app builds kind 9 (SelectDogDialog lists its dogs itself); kept as text only:
            case 9: {
                SelectDogDialog selectDogDialog = (SelectDogDialog) this.payload;
                OwnedComponent component = new SelectDogComponent(null, 3);
                component.owner = selectDogDialog;
                return component;
            }
            /* Nothing in the app builds these kinds (library code R8 merged in); kept as text only:
            case 10: {
                TrackDogListDialogFragment trackDogListDialogFragment = (TrackDogListDialogFragment) this.payload;
                OwnedComponent component = new TrackDogListComponent(null, 3);
                component.owner = trackDogListDialogFragment;
                return component;
            }
            case 11: {
                PinchZoomRecyclerView pinchZoomRecyclerView = (PinchZoomRecyclerView) this.payload;
                int ignored = PinchZoomRecyclerView.n1;
                return pinchZoomRecyclerView.getZoomScale();
            }
            case 12: {
                NoArgFunction noArgFunction = (NoArgFunction) this.payload;
                List list;
                try {
                    // lets the checked exception be caught
                    if (false) {
                        // Only a failed peer verification is turned into an empty list. Any other
                        // exception from the supplier propagates.
                        throw (SSLPeerUnverifiedException) null;
                    }
                    list = (List) noArgFunction.execute();
                } catch (SSLPeerUnverifiedException e11) {
                    list = ListUtils.empty;
                }
                return list;
            }
            case 13:
                return (List) this.payload;

            case 14: {
                File file = (File) this.payload;
                // The removal holds DataStoreCache.LOCK, and the cache is keyed by absolute path.
                synchronized (DataStoreCache.LOCK) {
                    DataStoreCache.cache.remove(file.getAbsolutePath());
                }
                return Unit.INSTANCE;
            }
            default: {
                NavBackStackEntryState navBackStackEntryState = ((NavController) this.payload).entryState;
                // The entry must already be attached to the back stack and not destroyed before
                // its SavedStateHandle is reached. Either violation is reported and null is
                // returned.
                if (!navBackStackEntryState.attached) {
                    Logger2.checkFailed("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).");
                    return null;
                }
                if (navBackStackEntryState.lifecycleRegistry.d == p_2.DESTROYED) {
                    Logger2.checkFailed("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.");
                    return null;
                }
                // The model is looked up in the entry's own owner, with the same
                // prefix-plus-class-name key form as the back-stack model above.
                f1_2 provider = d6_2.o(navBackStackEntryState.owner, (e1_2) navBackStackEntryState.defaultFactory.getValue());
                KClass modelClass = Reflection.kotlinClass(SavedStateViewModel.class);
                FetchParams fetchParams = (FetchParams) provider.a;
                String qualifiedName = com.bumptech.glide.e_2.B(modelClass);
                if (qualifiedName == null) {
                    Logger2.requireFailed("Local and anonymous classes can not be ViewModels");
                    return null;
                }
                return ((SavedStateViewModel) fetchParams.getViewModel(modelClass,
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName))).handle;
            }
            */
        }
        return null;
    }
}
