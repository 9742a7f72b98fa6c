/*
 * Shows a full-screen, slide-in dialog of map preferences: a choice among three map layers, a set
 * of on/off switches, a map cache clear action and two entries that lead elsewhere. onViewCreated
 * binds every view field, attaches the click and switch listeners, starts two MapPreferencesJob
 * coroutines and marks the layer given by the MAP_TYPE argument. onResume then reloads each switch
 * from DataStoreUtils. onClick updates the layer selection and mapType, asks before clearing the
 * cache, and sends the barking-sound action under the PreferencesDrawerPopupView result key. Every
 * view access depends on onViewCreated having run first.
 */
package app.dialog;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.Pair;
import app.ui.DialogClickListener;
import app.ui.EventDispatcher;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import androidx.core.os.BundleKt;
import com.jalreza.trdog.utils.DataStoreUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import com.jalreza.trdog.R;
import com.jalreza.trdog.views.SwitchItemView;

import java.util.WeakHashMap;

public final class MapPreferencesDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Every view field stays null until onViewCreated binds it from the layout. Each later read
     * checks for null and throws UninitializedPropertyAccessException naming the field, so a
     * callback that runs before binding fails at once rather than silently.
     */
    public SwitchItemView switchAutoConnectBle;
    public AppCompatTextView cacheSizeTextView;
    /**
     * ClearMapCacheTask's label-1 branch also reads this view and calls setEnabled(true) on it, so
     * it must stay bound for as long as that coroutine can run.
     */
    public View cleanCacheBg;
    public AppCompatImageView defaultLayerImage;
    public AppCompatTextView defaultLayerText;
    public TextView dogBarkingDescTextView;
    public View dogBarkingSound;
    public SwitchItemView switchShowHandheldTrack;
    public TextView mapDogMarkerDscTextView;
    public View mapDogMarkerTitle;
    // Selected layer: 1 default, 4 satellite, 3 terrain.
    public int mapType = 1;
    public SwitchItemView switchNetworkLocation;
    public SwitchItemView switchRecordingReminder;
    public AppCompatImageView satelliteLayerImage;
    public AppCompatTextView satelliteLayerText;
    public SwitchItemView switchShowFence;
    public SwitchItemView switchStayNotice;
    public SwitchItemView switchShowTag;
    public AppCompatImageView terrainLayerImage;
    public AppCompatTextView terrainLayerText;

    /**
     * Routes a click by the view's id. The three layer pairs select a layer, the cache row opens a
     * confirmation, the barking-sound row reports to the parent and closes the dialog, and the
     * marker title row opens a child dialog.
     */
    @Override
    public final void onClick(View v) {
        // A null view gives a null id. Traced through the checks below, every "not this id" test
        // passes and the final equality test fails, so the click does nothing.
        Integer numValueOf = v != null ? Integer.valueOf(v.getId()) : null;
        // Each nested test means "the id is neither of these views". A match drops out of that
        // level and runs the block after it, so the terrain branch follows the third test, the
        // satellite branch follows the second, and the default branch follows the first.
        if ((numValueOf == null || numValueOf.intValue() != R.id.defaultLayerImage)
                && (numValueOf == null || numValueOf.intValue() != R.id.defaultLayerText)) {
            if ((numValueOf == null || numValueOf.intValue() != R.id.satelliteLayerImage)
                    && (numValueOf == null || numValueOf.intValue() != R.id.satelliteLayerText)) {
                if ((numValueOf == null || numValueOf.intValue() != R.id.terrainLayerImage)
                        && (numValueOf == null || numValueOf.intValue() != R.id.terrainLayerText)) {
                    if (numValueOf == null || numValueOf.intValue() != R.id.cleanCacheBg) {
                        if (numValueOf == null || numValueOf.intValue() != R.id.dogBarkingSound) {
                            if (numValueOf != null && numValueOf.intValue() == R.id.mapDogMarkerTitle) {
                                // The dialog is shown with the child fragment manager under a
                                // fixed tag, so it belongs to this dialog and is torn down with
                                // it.
                                new MapDogMarkerTitleDialog().show(getChildFragmentManager(), "MapDogMarkerTitleDialog");
                            }
                            return;
                        }
                        // setFragmentResult posts through the parent fragment manager, so a
                        // listener registered there for PreferencesDrawerPopupView receives
                        // ACTION_DOG_BARKING_SOUND = true. The result is posted before dismiss
                        // closes this dialog.
                        FragmentKt.setFragmentResult(this, "PreferencesDrawerPopupView", BundleKt.bundleOf(new Pair("ACTION_DOG_BARKING_SOUND", Boolean.TRUE)));
                        dismiss();
                        return;
                    }
                    // Clearing the cache needs the user's confirmation. The negative button has no
                    // listener, so Cancel only closes the alert and leaves the cache and the row
                    // as they are.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext());
                    alertDialogBuilder.setTitle(R.string.hint);
                    alertDialogBuilder.setMessage("是否清除地图缓存?");
                    alertDialogBuilder.setNegativeButton(R.string.cancel, null);
                    // Only the OK button leads further, through DialogClickListener with this
                    // fragment and selector 5.
                    alertDialogBuilder.setPositiveButton(R.string.ok, new DialogClickListener(this, 5));
                    alertDialogBuilder.show();
                    return;
                }
                // Terrain branch: clears the selected state on the default and satellite pairs,
                // sets it on both terrain views and records mapType 3. The choice lives only in
                // this field and in the views; nothing is stored or reported here.
                AppCompatImageView appCompatImageView = this.defaultLayerImage;
                if (appCompatImageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("defaultLayerImage");
                    throw null;
                }
                appCompatImageView.setSelected(false);
                AppCompatTextView appCompatTextView = this.defaultLayerText;
                if (appCompatTextView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("defaultLayerText");
                    throw null;
                }
                appCompatTextView.setSelected(false);
                AppCompatImageView appCompatImageView2 = this.satelliteLayerImage;
                if (appCompatImageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("satelliteLayerImage");
                    throw null;
                }
                appCompatImageView2.setSelected(false);
                AppCompatTextView appCompatTextView2 = this.satelliteLayerText;
                if (appCompatTextView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("satelliteLayerText");
                    throw null;
                }
                appCompatTextView2.setSelected(false);
                AppCompatImageView appCompatImageView3 = this.terrainLayerImage;
                if (appCompatImageView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("terrainLayerImage");
                    throw null;
                }
                appCompatImageView3.setSelected(true);
                AppCompatTextView appCompatTextView3 = this.terrainLayerText;
                if (appCompatTextView3 != null) {
                    appCompatTextView3.setSelected(true);
                    this.mapType = 3;
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("terrainLayerText");
                    throw null;
                }
            }
            // Satellite branch: follows the same pattern, selecting only the satellite image and
            // text and recording mapType 4.
            AppCompatImageView appCompatImageView4 = this.defaultLayerImage;
            if (appCompatImageView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("defaultLayerImage");
                throw null;
            }
            appCompatImageView4.setSelected(false);
            AppCompatTextView appCompatTextView4 = this.defaultLayerText;
            if (appCompatTextView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("defaultLayerText");
                throw null;
            }
            appCompatTextView4.setSelected(false);
            AppCompatImageView appCompatImageView5 = this.satelliteLayerImage;
            if (appCompatImageView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satelliteLayerImage");
                throw null;
            }
            appCompatImageView5.setSelected(true);
            AppCompatTextView appCompatTextView5 = this.satelliteLayerText;
            if (appCompatTextView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satelliteLayerText");
                throw null;
            }
            appCompatTextView5.setSelected(true);
            AppCompatImageView appCompatImageView6 = this.terrainLayerImage;
            if (appCompatImageView6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("terrainLayerImage");
                throw null;
            }
            appCompatImageView6.setSelected(false);
            AppCompatTextView appCompatTextView6 = this.terrainLayerText;
            if (appCompatTextView6 != null) {
                appCompatTextView6.setSelected(false);
                this.mapType = 4;
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("terrainLayerText");
                throw null;
            }
        }
        // Default branch, reached when the id is defaultLayerImage or defaultLayerText: selects
        // that pair, deselects the other four views and records mapType 1.
        AppCompatImageView appCompatImageView7 = this.defaultLayerImage;
        if (appCompatImageView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("defaultLayerImage");
            throw null;
        }
        appCompatImageView7.setSelected(true);
        AppCompatTextView appCompatTextView7 = this.defaultLayerText;
        if (appCompatTextView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("defaultLayerText");
            throw null;
        }
        appCompatTextView7.setSelected(true);
        AppCompatImageView appCompatImageView8 = this.satelliteLayerImage;
        if (appCompatImageView8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("satelliteLayerImage");
            throw null;
        }
        appCompatImageView8.setSelected(false);
        AppCompatTextView appCompatTextView8 = this.satelliteLayerText;
        if (appCompatTextView8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("satelliteLayerText");
            throw null;
        }
        appCompatTextView8.setSelected(false);
        AppCompatImageView appCompatImageView9 = this.terrainLayerImage;
        if (appCompatImageView9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("terrainLayerImage");
            throw null;
        }
        appCompatImageView9.setSelected(false);
        AppCompatTextView appCompatTextView9 = this.terrainLayerText;
        if (appCompatTextView9 != null) {
            appCompatTextView9.setSelected(false);
            this.mapType = 1;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("terrainLayerText");
            throw null;
        }
    }

    /**
     * setStyle has to be called before the dialog is built. onCreate runs before that happens, so
     * the full-screen theme applies to this dialog.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 with the full-screen dialog theme.
        setStyle(0, R.style.AppTheme_FullScreenDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws NullPointerException before inflating if the inflater is null.
        inflater.getClass();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.dialog_map_preferences_layout, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After the view is torn down, sets the host window's status bar to the non-light
        // appearance, which draws its icons light-coloured. This is skipped when there is no
        // activity or the activity has no window.
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                // The insets controller for the running API level.
                WindowCompat.getInsetsController(window, decorView).setAppearanceLightStatusBars(false);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads the switches from DataStoreUtils on each resume, after onViewCreated has already
        // bound them and attached their listeners. A missing key reads as false for every switch
        // except AUTO_CONNECT_BLE.
        boolean zBooleanValue = ((Boolean) DataStoreUtils.getSyncData("SHOW_TAG", Boolean.FALSE)).booleanValue();
        SwitchItemView switchItemView = this.switchShowTag;
        if (switchItemView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchShowTag");
            throw null;
        }
        switchItemView.setChecked(zBooleanValue);
        // Each stored value is cast to Boolean, so a value of another type under one of these keys
        // throws ClassCastException here.
        boolean zBooleanValue2 = ((Boolean) DataStoreUtils.getSyncData("SHOW_FENCE", Boolean.FALSE)).booleanValue();
        SwitchItemView switchItemView2 = this.switchShowFence;
        if (switchItemView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchShowFence");
            throw null;
        }
        switchItemView2.setChecked(zBooleanValue2);
        boolean zBooleanValue3 = ((Boolean) DataStoreUtils.getSyncData("SHOW_STAY_NOTICE", Boolean.FALSE)).booleanValue();
        SwitchItemView switchItemView3 = this.switchStayNotice;
        if (switchItemView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchStayNotice");
            throw null;
        }
        switchItemView3.setChecked(zBooleanValue3);
        boolean zBooleanValue4 = ((Boolean) DataStoreUtils.getSyncData("SHOW_AUDIO_DIALOG", Boolean.FALSE)).booleanValue();
        SwitchItemView switchItemView4 = this.switchRecordingReminder;
        if (switchItemView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchRecordingReminder");
            throw null;
        }
        switchItemView4.setChecked(zBooleanValue4);
        boolean zBooleanValue5 = ((Boolean) DataStoreUtils.getSyncData("NETWORK_LOCATION", Boolean.FALSE)).booleanValue();
        SwitchItemView switchItemView5 = this.switchNetworkLocation;
        if (switchItemView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchNetworkLocation");
            throw null;
        }
        switchItemView5.setChecked(zBooleanValue5);
        // This is the only switch that defaults to true, so with no stored value the auto-connect
        // switch shows as on.
        boolean zBooleanValue6 = ((Boolean) DataStoreUtils.getSyncData("AUTO_CONNECT_BLE", Boolean.TRUE)).booleanValue();
        SwitchItemView switchItemView6 = this.switchAutoConnectBle;
        if (switchItemView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchAutoConnectBle");
            throw null;
        }
        switchItemView6.setChecked(zBooleanValue6);
        boolean zBooleanValue7 = ((Boolean) DataStoreUtils.getSyncData("SHOW_HANDHELD_TRACK", Boolean.FALSE)).booleanValue();
        SwitchItemView switchItemView7 = this.switchShowHandheldTrack;
        if (switchItemView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchShowHandheldTrack");
            throw null;
        }
        switchItemView7.setChecked(zBooleanValue7);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not showing as a dialog, and the window can also
        // be null; either case skips the window setup.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 is MATCH_PARENT for both width and height, so the dialog window fills the
                // screen.
                window.setLayout(-1, -1);
                window.setWindowAnimations(R.style.DrawerSlide);
                // With decor fitting turned off, the content lays out behind the system bars, and
                // the insets listener set on the root view in onViewCreated has to handle the
                // insets instead.
                WindowCompat.setDecorFitsSystemWindows(window, false);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Throws NullPointerException for a null view before any binding takes place.
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        // Root view insets are handed to this listener; because onStart turns off decor fitting,
        // the window does not pad the content for the system bars by itself.
        ViewCompat.setOnApplyWindowInsetsListener(view, new EventDispatcher(25, view));
        Bundle arguments = getArguments();
        // When arguments exist but hold no MAP_TYPE, getInt returns 0 and replaces the default 1.
        // For example, an empty Bundle gives 0, so the default pair is not selected. With no
        // arguments at all, mapType keeps 1.
        this.mapType = arguments != null ? arguments.getInt("MAP_TYPE") : this.mapType;
        // Touches on the root view go to DrawerOutsideTouchListener, which receives both the view
        // and this fragment.
        view.setOnTouchListener(new DrawerOutsideTouchListener(view, this));
        // Binds each field by id. getClass throws NullPointerException if the layout lacks the id,
        // and the cast throws ClassCastException for a view of another type. Binding must finish
        // before the listener setup and the selection below, which read these fields.
        View viewFindViewById = view.findViewById(R.id.defaultLayerImage);
        viewFindViewById.getClass();
        this.defaultLayerImage = (AppCompatImageView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.satelliteLayerImage);
        viewFindViewById2.getClass();
        this.satelliteLayerImage = (AppCompatImageView) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.terrainLayerImage);
        viewFindViewById3.getClass();
        this.terrainLayerImage = (AppCompatImageView) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.defaultLayerText);
        viewFindViewById4.getClass();
        this.defaultLayerText = (AppCompatTextView) viewFindViewById4;
        View viewFindViewById5 = view.findViewById(R.id.satelliteLayerText);
        viewFindViewById5.getClass();
        this.satelliteLayerText = (AppCompatTextView) viewFindViewById5;
        View viewFindViewById6 = view.findViewById(R.id.terrainLayerText);
        viewFindViewById6.getClass();
        this.terrainLayerText = (AppCompatTextView) viewFindViewById6;
        View viewFindViewById7 = view.findViewById(R.id.switchShowTag);
        viewFindViewById7.getClass();
        this.switchShowTag = (SwitchItemView) viewFindViewById7;
        View viewFindViewById8 = view.findViewById(R.id.switchShowFence);
        viewFindViewById8.getClass();
        this.switchShowFence = (SwitchItemView) viewFindViewById8;
        View viewFindViewById9 = view.findViewById(R.id.switchRecordingReminder);
        viewFindViewById9.getClass();
        this.switchRecordingReminder = (SwitchItemView) viewFindViewById9;
        View viewFindViewById10 = view.findViewById(R.id.switchStayNotice);
        viewFindViewById10.getClass();
        this.switchStayNotice = (SwitchItemView) viewFindViewById10;
        View viewFindViewById11 = view.findViewById(R.id.switchNetworkLocation);
        viewFindViewById11.getClass();
        SwitchItemView switchItemView = (SwitchItemView) viewFindViewById11;
        this.switchNetworkLocation = switchItemView;
        // 8 is View.GONE, so the network-location switch takes no space. It is still bound, still
        // reloaded in onResume and still given a listener.
        switchItemView.setVisibility(8);
        View viewFindViewById12 = view.findViewById(R.id.switchAutoConnectBle);
        viewFindViewById12.getClass();
        this.switchAutoConnectBle = (SwitchItemView) viewFindViewById12;
        View viewFindViewById13 = view.findViewById(R.id.switchShowHandheldTrack);
        viewFindViewById13.getClass();
        this.switchShowHandheldTrack = (SwitchItemView) viewFindViewById13;
        View viewFindViewById14 = view.findViewById(R.id.cleanCacheBg);
        viewFindViewById14.getClass();
        this.cleanCacheBg = viewFindViewById14;
        View viewFindViewById15 = view.findViewById(R.id.cacheSizeTextView);
        viewFindViewById15.getClass();
        this.cacheSizeTextView = (AppCompatTextView) viewFindViewById15;
        View viewFindViewById16 = view.findViewById(R.id.dogBarkingSound);
        viewFindViewById16.getClass();
        this.dogBarkingSound = viewFindViewById16;
        View viewFindViewById17 = view.findViewById(R.id.dogBarkingDescTextView);
        viewFindViewById17.getClass();
        this.dogBarkingDescTextView = (TextView) viewFindViewById17;
        View viewFindViewById18 = view.findViewById(R.id.mapDogMarkerTitle);
        viewFindViewById18.getClass();
        this.mapDogMarkerTitle = viewFindViewById18;
        View viewFindViewById19 = view.findViewById(R.id.mapDogMarkerDscTextView);
        viewFindViewById19.getClass();
        this.mapDogMarkerDscTextView = (TextView) viewFindViewById19;
        // All nine clickable views share this fragment as their click listener, and onClick tells
        // them apart by id.
        AppCompatImageView appCompatImageView = this.defaultLayerImage;
        if (appCompatImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("defaultLayerImage");
            throw null;
        }
        appCompatImageView.setOnClickListener(this);
        AppCompatImageView appCompatImageView2 = this.satelliteLayerImage;
        if (appCompatImageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("satelliteLayerImage");
            throw null;
        }
        appCompatImageView2.setOnClickListener(this);
        AppCompatImageView appCompatImageView3 = this.terrainLayerImage;
        if (appCompatImageView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("terrainLayerImage");
            throw null;
        }
        appCompatImageView3.setOnClickListener(this);
        AppCompatTextView appCompatTextView = this.defaultLayerText;
        if (appCompatTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("defaultLayerText");
            throw null;
        }
        appCompatTextView.setOnClickListener(this);
        AppCompatTextView appCompatTextView2 = this.satelliteLayerText;
        if (appCompatTextView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("satelliteLayerText");
            throw null;
        }
        appCompatTextView2.setOnClickListener(this);
        AppCompatTextView appCompatTextView3 = this.terrainLayerText;
        if (appCompatTextView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("terrainLayerText");
            throw null;
        }
        appCompatTextView3.setOnClickListener(this);
        View view2 = this.cleanCacheBg;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cleanCacheBg");
            throw null;
        }
        view2.setOnClickListener(this);
        View view3 = this.dogBarkingSound;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dogBarkingSound");
            throw null;
        }
        view3.setOnClickListener(this);
        View view4 = this.mapDogMarkerTitle;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapDogMarkerTitle");
            throw null;
        }
        view4.setOnClickListener(this);
        // Selectors 0 to 5 each give PreferenceSwitchListener a different key, one per switch.
        // Every change is both stored and reported to the parent.
        SwitchItemView switchItemView2 = this.switchShowTag;
        if (switchItemView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchShowTag");
            throw null;
        }
        switchItemView2.setOnCheckedChangeListener(new PreferenceSwitchListener(this, 0));
        SwitchItemView switchItemView3 = this.switchShowFence;
        if (switchItemView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchShowFence");
            throw null;
        }
        switchItemView3.setOnCheckedChangeListener(new PreferenceSwitchListener(this, 1));
        SwitchItemView switchItemView4 = this.switchStayNotice;
        if (switchItemView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchStayNotice");
            throw null;
        }
        switchItemView4.setOnCheckedChangeListener(new PreferenceSwitchListener(this, 2));
        SwitchItemView switchItemView5 = this.switchRecordingReminder;
        if (switchItemView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchRecordingReminder");
            throw null;
        }
        switchItemView5.setOnCheckedChangeListener(new PreferenceSwitchListener(this, 3));
        SwitchItemView switchItemView6 = this.switchNetworkLocation;
        if (switchItemView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchNetworkLocation");
            throw null;
        }
        switchItemView6.setOnCheckedChangeListener(new PreferenceSwitchListener(this, 4));
        SwitchItemView switchItemView7 = this.switchAutoConnectBle;
        if (switchItemView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchAutoConnectBle");
            throw null;
        }
        // The auto-connect switch uses its own listener, which stores the value but posts no
        // fragment result, so the parent hears nothing about this switch.
        switchItemView7.setOnCheckedChangeListener(new AutoConnectBleListener());
        SwitchItemView switchItemView8 = this.switchShowHandheldTrack;
        if (switchItemView8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("switchShowHandheldTrack");
            throw null;
        }
        switchItemView8.setOnCheckedChangeListener(new PreferenceSwitchListener(this, 5));
        // Both jobs run in the view lifecycle scope, which is cancelled when the view is
        // destroyed, so neither job outlives this view.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        viewLifecycleOwner.getClass();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapPreferencesJob(this, 1));
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        viewLifecycleOwner2.getClass();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapPreferencesJob(this, 2));
        // 1 selects the default pair and 3 the terrain pair. Any other value, including 0,
        // selects the satellite pair.
        if (this.mapType == 1) {
            AppCompatImageView appCompatImageView4 = this.defaultLayerImage;
            if (appCompatImageView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("defaultLayerImage");
                throw null;
            }
            appCompatImageView4.setSelected(true);
            AppCompatTextView appCompatTextView4 = this.defaultLayerText;
            if (appCompatTextView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("defaultLayerText");
                throw null;
            }
            appCompatTextView4.setSelected(true);
            AppCompatImageView appCompatImageView5 = this.satelliteLayerImage;
            if (appCompatImageView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satelliteLayerImage");
                throw null;
            }
            appCompatImageView5.setSelected(false);
            AppCompatTextView appCompatTextView5 = this.satelliteLayerText;
            if (appCompatTextView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satelliteLayerText");
                throw null;
            }
            appCompatTextView5.setSelected(false);
            // The terrain views keep whatever selected state the layout gave them on this path.
            return;
        }
        // Reached for every mapType other than 1. The default pair is cleared, and the satellite
        // and terrain pairs are set according to whether mapType is 3.
        AppCompatImageView appCompatImageView6 = this.defaultLayerImage;
        if (appCompatImageView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("defaultLayerImage");
            throw null;
        }
        appCompatImageView6.setSelected(false);
        AppCompatTextView appCompatTextView6 = this.defaultLayerText;
        if (appCompatTextView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("defaultLayerText");
            throw null;
        }
        appCompatTextView6.setSelected(false);
        AppCompatImageView appCompatImageView7 = this.satelliteLayerImage;
        if (appCompatImageView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("satelliteLayerImage");
            throw null;
        }
        // For mapType 4 the satellite pair is selected and the terrain pair is not; mapType 3
        // gives the reverse; 0 or any other value gives the same result as 4.
        appCompatImageView7.setSelected(this.mapType != 3);
        AppCompatTextView appCompatTextView7 = this.satelliteLayerText;
        if (appCompatTextView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("satelliteLayerText");
            throw null;
        }
        appCompatTextView7.setSelected(this.mapType != 3);
        // The terrain views use the opposite test, so exactly one of the satellite and terrain
        // pairs ends up selected.
        this.terrainLayerImage.setSelected(this.mapType == 3);
        this.terrainLayerText.setSelected(this.mapType == 3);
    }
}
