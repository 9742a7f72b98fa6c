/*
 * Shows a live compass whose needle follows the device's rotation-vector sensor and whose markers
 * point from the user's last known location toward each tracked dog, with a two-column list of the
 * dogs beside it. The binding is created in onCreateView and must exist before any other callback
 * touches it. onViewCreated then gets the sensor manager, builds the list and markers from the
 * shared DogBle.dogs list, and registers the fragment as a DogBle listener until onDestroyView.
 * onResume/onPause start and stop sensor updates, and onStart/onStop register with the default
 * EventBus so location events reach locationChanged. BLE callbacks such as onListUpdated,
 * onTrackDataChanged, onDogRemoved and onReset keep adapter rows, marker angles, colours and the
 * selected marker in step with DogBle.dogs.
 */
package com.jalreza.trdog.ui.compass;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.navigation.fragment.NavHostFragment;

import app.ui.EventDispatcher;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;
import androidx.activity.OnBackPressedDispatcher;

import kotlin.jvm.functions.Function0;

import com.jalreza.trdog.ui.base.BaseFragment;

import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.App;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Azimuth;
import com.jalreza.trdog.entity.DisplayRotation;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogPoint;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.entity.RotationVector;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.entity.TrainAudio;
import com.jalreza.trdog.entity.eventbus.LocationChanged;
import com.jalreza.trdog.views.CompassView;

import kotlin.NoWhenBranchMatchedException;

import androidx.recyclerview.widget.RecyclerView.ItemAnimator;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.clj.fastble.data.BleDevice;

import app.net.tls.Closeables;
import com.jalreza.trdog.utils.MathUtils;



import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import app.ble3.DogBle;
import app.ble3.DogEventListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.map.MapImageUtils;

import org.greenrobot.eventbus.ThreadMode;

import com.jalreza.trdog.databinding.FragmentCompassBinding;


import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The fragment is its own sensor, BLE and click listener, so every callback reads and writes the
 * same fields. Most DogEventListener methods have empty bodies because this screen reacts only to
 * list, dog state, track data, removal, reset, init and session-end events.
 */
public final class CompassFragment extends BaseFragment implements SensorEventListener, DogEventListener, View.OnClickListener {
    /**
     * Index into DogBle.dogs of the highlighted dog. It is reset to 0 when the view is destroyed
     * and when the selected dog is removed. It is passed to get() without a bounds check, so it
     * must stay below the list size whenever the list is non-empty.
     */
    public int selectedIndex;
    /**
     * IMEI of the selected dog, compared in onDogRemoved to decide whether a new selection is
     * needed. Intrinsics.areEqual treats a null value as matching only a null IMEI.
     */
    public String selectedImei;
    /**
     * User's last known location, taken from App.instance when the view is created and replaced on
     * each visible LocationChanged event. While it is null, every marker angle falls back to 0 and
     * updateDistances does nothing.
     */
    public Position position;
    /**
     * Set in onCreateView. Each access is null-checked and throws an uninitialized-property
     * exception naming binding if a callback runs before the view exists.
     */
    public FragmentCompassBinding binding;
    /**
     * Holds the dog list adapter lazily. The constructor supplies the factory, so the adapter is
     * built on the first getAdapter call and the same instance is returned after that.
     */
    public final Lazy adapter;
    /**
     * Assigned in onViewCreated. onResume and onPause rely on the lifecycle calling onViewCreated
     * first; otherwise they throw an uninitialized-property exception.
     */
    public SensorManager sensorManager;

    public final CompassDogListAdapter getAdapter() {
        return (CompassDogListAdapter) this.adapter.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        View inflate = inflater.inflate(R.layout.fragment_compass, container, false);
        // missingId is updated before each lookup, so when a child is absent the exception names
        // exactly that view. For example, if the compass view is missing, the message carries the
        // resource name of R.id.compass.
        int missingId = R.id.actionBackToMap;
        AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.actionBackToMap);
        if (textView != null) {
            missingId = R.id.actionToBle;
            AppCompatTextView textView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.actionToBle);
            if (textView2 != null) {
                missingId = R.id.compass;
                CompassView compassView = (CompassView) ViewBindings.findChildViewById(inflate, R.id.compass);
                if (compassView != null) {
                    ConstraintLayout root = (ConstraintLayout) inflate;
                    missingId = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recyclerView);
                    if (recyclerView != null) {
                        // The binding is built only after all four required children have been
                        // found.
                        this.binding = FragmentCompassBinding.bind(inflate);
                        root.getClass();
                        return root;
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops BLE events reaching this fragment once its view is gone. onViewCreated registers
        // it again for the next view.
        DogBle.removeListener(this);
        // A recreated view starts with the first dog selected.
        this.selectedIndex = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        SensorManager sensorManager = this.sensorManager;
        if (sensorManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sensorManager");
            throw null;
        }
        // Pairs with the registration in onResume, so sensor events stop while the fragment is
        // paused.
        sensorManager.unregisterListener(this);
        ExpansionKt.myLog(new Object[]{"Stopped compass"});
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorManager sensorManager = this.sensorManager;
        if (sensorManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sensorManager");
            throw null;
        }
        // Type 11 is Sensor.TYPE_ROTATION_VECTOR. On devices without it the needle never moves,
        // but the button state and dog list below are still updated.
        Sensor sensor = sensorManager.getDefaultSensor(11);
        if (sensor == null) {
            ExpansionKt.myLog(new Object[]{"Rotation vector sensor not available"});
        } else {
            SensorManager sensorManager2 = this.sensorManager;
            if (sensorManager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sensorManager");
                throw null;
            }
            // Rate 0 is SensorManager.SENSOR_DELAY_FASTEST, the highest event rate. A false return
            // is only logged.
            if (!sensorManager2.registerListener(this, sensor, 0)) {
                ExpansionKt.myLog(new Object[]{"Could not enable rotation vector sensor"});
            }
        }
        ExpansionKt.myLog(new Object[]{"Started compass"});

        FragmentCompassBinding itemBarkingBinding = this.binding;
        if (itemBarkingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AppCompatTextView actionToBle = (AppCompatTextView) itemBarkingBinding.actionToBle;
        // The button's selected state mirrors the BLE connection on every resume.
        actionToBle.setSelected(DogBle.isConnected());

        boolean isConnected = DogBle.isConnected();
        FragmentCompassBinding itemBarkingBinding2 = this.binding;
        // When disconnected, the button turns red and every dog's offline, status and sensor
        // values are cleared to 0, so the list shows no stale live data. The early return skips
        // the black colour used for the connected case.
        if (!isConnected) {
            if (itemBarkingBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AppCompatTextView actionToBle2 = (AppCompatTextView) itemBarkingBinding2.actionToBle;
            actionToBle2.setTextColor(requireContext().getColor(R.color.red));
            for (Dog dog : (CopyOnWriteArrayList<Dog>) DogBle.dogs) {
                dog.setOffline(0);
                dog.setStatus(0);
                dog.setSensor(0);
            }
            getAdapter().notifyDataSetChanged();
            return;
        }
        if (itemBarkingBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AppCompatTextView actionToBle3 = (AppCompatTextView) itemBarkingBinding2.actionToBle;
        actionToBle3.setTextColor(requireContext().getColor(R.color.black));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Display display;
        Integer rotationValue;
        DisplayRotation displayRotation;

        event.getClass();
        // Only rotation-vector events are handled; any other type is logged and dropped.
        if (event.sensor.getType() != 11) {
            ExpansionKt.myLog(new Object[]{"Unexpected sensor changed event of type " + event.sensor.getType()});
            return;
        }
        // Only the x, y and z components are copied from the event.
        RotationVector rotationVector = new RotationVector(event.values[0], event.values[1], event.values[2]);

        // Context.getDisplay exists from API 30; older versions go through the activity's
        // WindowManager. Both paths give null when the fragment has no context or activity.
        if (Build.VERSION.SDK_INT >= 30) {
            Context context = getContext();
            if (context != null) {
                display = context.getDisplay();
            } else {
                display = null;
            }
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                WindowManager windowManager = activity.getWindowManager();
                if (windowManager != null) {
                    display = windowManager.getDefaultDisplay();
                } else {
                    display = null;
                }
            } else {
                display = null;
            }
        }
        if (display != null) {
            rotationValue = Integer.valueOf(display.getRotation());
        } else {
            rotationValue = null;
        }
        // Maps Surface rotation codes 1, 2 and 3 to 90, 180 and 270 degrees; 0 or a null display
        // falls back to ROTATION_0. For example, a landscape screen reporting 1 gets ROTATION_90.
        if (rotationValue == null || rotationValue.intValue() != 1) {
            if (rotationValue == null || rotationValue.intValue() != 2) {
                if (rotationValue == null || rotationValue.intValue() != 3) {
                    displayRotation = DisplayRotation.ROTATION_0;
                } else {
                    displayRotation = DisplayRotation.ROTATION_270;
                }
            } else {
                displayRotation = DisplayRotation.ROTATION_180;
            }
        } else {
            displayRotation = DisplayRotation.ROTATION_90;
        }
        displayRotation.getClass();

        float[] inR = new float[9];
        float[] array = rotationVector.toArray();
        SensorManager.getRotationMatrixFromVector(inR, array);

        // Remap the device axes to match the current screen rotation
        float[] outR;
        switch (displayRotation) {
            case ROTATION_0:
                outR = new float[9];
                // 1 and 2 are AXIS_X and AXIS_Y, so an upright portrait screen keeps the matrix as
                // it is.
                SensorManager.remapCoordinateSystem(inR, 1, 2, outR);
                break;
            case ROTATION_90:
                outR = new float[9];
                // 2 and 129 are AXIS_Y and AXIS_MINUS_X: with the screen turned 90 degrees, the
                // device's Y axis becomes screen X.
                SensorManager.remapCoordinateSystem(inR, 2, 129, outR);
                break;
            case ROTATION_180:
                outR = new float[9];
                // 129 and 130 are AXIS_MINUS_X and AXIS_MINUS_Y, flipping both axes for an
                // upside-down screen.
                SensorManager.remapCoordinateSystem(inR, 129, 130, outR);
                break;
            case ROTATION_270:
                outR = new float[9];
                // 130 and 1 are AXIS_MINUS_Y and AXIS_X, for the 270-degree turn.
                SensorManager.remapCoordinateSystem(inR, 130, 1, outR);
                break;
            default:
                // Every path above assigns one of the four handled values, so this branch is not
                // taken.
                throw new NoWhenBranchMatchedException();
        }

        float[] orientation = new float[3];
        // getOrientation puts the azimuth at index 0 in radians, from -pi to pi, so the needle
        // gets -180 to 180 degrees. For example, -pi/2 becomes -90.
        float azimuthDegrees = (float) Math.toDegrees(SensorManager.getOrientation(outR, orientation)[0]);
        Azimuth azimuth = new Azimuth(azimuthDegrees);
        FragmentCompassBinding itemBarkingBinding = this.binding;
        if (itemBarkingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((CompassView) itemBarkingBinding.compass).setAzimuth(azimuth);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Location location;

        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        FragmentCompassBinding itemBarkingBinding = this.binding;
        if (itemBarkingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout root = itemBarkingBinding.getRoot();
        root.getClass();
        Closeables.enableEdgeToEdge(root);

        // "sensor" is the value of Context.SENSOR_SERVICE, which returns a SensorManager.
        Object systemService = requireActivity().getSystemService("sensor");
        systemService.getClass();
        this.sensorManager = (SensorManager) systemService;

        FragmentCompassBinding itemBarkingBinding2 = this.binding;
        if (itemBarkingBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((AppCompatTextView) itemBarkingBinding2.actionBackToMap).setOnClickListener(this);

        FragmentCompassBinding itemBarkingBinding3 = this.binding;
        if (itemBarkingBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AppCompatTextView actionToBle = (AppCompatTextView) itemBarkingBinding3.actionToBle;
        actionToBle.setOnClickListener(this);

        // Seeds position from the location stored on the App singleton, so markers can be angled
        // before a new LocationChanged event arrives. If nothing is stored, position keeps its
        // earlier value.
        App app = App.instance;
        LocationChanged locationChanged = app.locationChanged;
        if (locationChanged != null && (location = locationChanged.getLocation()) != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            this.position = new Position(latitude, longitude, 0.0d, 0L, 0.0f, 0L, 60, null);
        }

        FragmentCompassBinding itemBarkingBinding4 = this.binding;
        if (itemBarkingBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = (RecyclerView) itemBarkingBinding4.recyclerView;
        // Turning off change animations means the frequent notifyItemChanged calls from BLE
        // callbacks redraw rows without the change animation.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            FragmentCompassBinding itemBarkingBinding5 = this.binding;
            if (itemBarkingBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView recyclerView2 = (RecyclerView) itemBarkingBinding5.recyclerView;
            ItemAnimator itemAnimator = recyclerView2.getItemAnimator();
            itemAnimator.getClass();
            SimpleItemAnimator noChangeItemAnimator = (SimpleItemAnimator) itemAnimator;
            noChangeItemAnimator.setSupportsChangeAnimations(false);
        }
        FragmentCompassBinding itemBarkingBinding6 = this.binding;
        if (itemBarkingBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView3 = (RecyclerView) itemBarkingBinding6.recyclerView;
        recyclerView3.setLayoutManager(new GridLayoutManager(getContext(), 2));

        FragmentCompassBinding itemBarkingBinding7 = this.binding;
        if (itemBarkingBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) itemBarkingBinding7.recyclerView).setAdapter(getAdapter());
        getAdapter().setOnItemClickListener(new EventDispatcher(2, this));
        CopyOnWriteArrayList dogs = DogBle.dogs;
        // The code below indexes DogBle.dogs by selectedIndex, so it runs only when the list has
        // entries. An empty list leaves the compass without markers until a later onListUpdated
        // adds them.
        if (!dogs.isEmpty()) {
            // All selection flags are cleared first, so only the dog at selectedIndex ends up
            // selected.
            for (Dog dog : (CopyOnWriteArrayList<Dog>) dogs) {
                dog.setSelected(false);
            }
            CopyOnWriteArrayList dogs2 = DogBle.dogs;
            ((Dog) dogs2.get(this.selectedIndex)).setSelected(true);
            getAdapter().setList(dogs2);
            for (Dog dog2 : (CopyOnWriteArrayList<Dog>) dogs2) {
                int color;
                // Offline dogs are drawn in gray, the others in their own color
                if (dog2.getOffline() == 0) {
                    color = getResources().getColor(R.color.gray, getContext() != null ? getContext().getTheme() : null);
                } else {
                    color = Color.parseColor(dog2.getColor());
                }
                // Dog coordinates go through wgs84ToGcj02 before the bearing is taken; the user
                // position is used as received.
                Pair pairWgs84ToGcj02 = MapImageUtils.wgs84ToGcj02(dog2.getLatitude(), dog2.getLongitude());
                double latitude2 = ((Number) pairWgs84ToGcj02.getFirst()).doubleValue();
                double longitude2 = ((Number) pairWgs84ToGcj02.getSecond()).doubleValue();
                Position position = this.position;
                // Without a user position, each marker sits at angle 0.
                float fDegrees = position == null ? 0.0f : (float) MathUtils.INSTANCE.calculateAngle(position.getLat(), this.position.getLng(), latitude2, longitude2);
                FragmentCompassBinding itemBarkingBinding8 = this.binding;
                if (itemBarkingBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((CompassView) itemBarkingBinding8.compass).addPoint(dog2.getImei(), color, fDegrees);
            }
            FragmentCompassBinding itemBarkingBinding9 = this.binding;
            if (itemBarkingBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            CompassView compassView = (CompassView) itemBarkingBinding9.compass;
            String imei = ((Dog) DogBle.dogs.get(this.selectedIndex)).getImei();
            compassView.selectPoint(imei);
        }
        // Registered after the first markers are added; onDestroyView removes it.
        DogBle.addListener(this);
    }

    @Override
    public void onClick(View view) {
        Integer num;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        } else {
            num = null;
        }
        // The back button goes through the activity's back dispatcher, so it acts like a system
        // back press. The BLE button navigates to the Bluetooth screen. Clicks on any other view,
        // or a null view, do nothing.
        if (num == null || num.intValue() != R.id.actionBackToMap) {
            if (num != null && num.intValue() == R.id.actionToBle) {
                NavHostFragment.findNavController(this).navigate(R.id.action_compass_to_bluetooth, (Bundle) null);
                return;
            }
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                onBackPressedDispatcher.onBackPressed();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so location events arrive only while the
        // fragment is started. locationChanged also checks isVisible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it can update views and the adapter directly. It is ignored
     * when the fragment is not visible or the event has no location.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void locationChanged(LocationChanged event) {
        Location location;
        event.getClass();
        if (isVisible() && (location = event.getLocation()) != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            this.position = new Position(latitude, longitude, 0.0d, 0L, 0.0f, 0L, 60, null);
            // Only distances are refreshed here. Marker angles keep the old bearings until another
            // callback recomputes them from the new position.
            updateDistances(this.position);
        }
    }

    /**
     * Sets each dog's distance in metres from the given position, read from results[0] after
     * Location.distanceBetween, then redraws the whole list once. A null position makes this a
     * no-op. Dogs whose latitude or longitude is exactly 0 are skipped and keep their previous
     * distance.
     */
    public final void updateDistances(Position position) {
        if (position != null) {
            for (Dog dog : (CopyOnWriteArrayList<Dog>) DogBle.dogs) {
                if (dog.getLatitude() != 0.0d && dog.getLongitude() != 0.0d) {
                    Pair pairWgs84ToGcj02 = MapImageUtils.wgs84ToGcj02(dog.getLatitude(), dog.getLongitude());
                    float[] results = new float[1];
                    Location.distanceBetween(position.getLat(), position.getLng(), ((Number) pairWgs84ToGcj02.getFirst()).doubleValue(), ((Number) pairWgs84ToGcj02.getSecond()).doubleValue(), results);
                    dog.setDistance(results[0]);
                }
            }
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onTrackSelected(DogTrack dogTrack, int index) {
    }

    @Override
    public void onTrackChanged(DogTrack dogTrack) {
    }

    @Override
    public void onHeartbeat() {
    }

    @Override
    public void onDogStateChanged(Dog dog, int index) {
        // Refreshes the row at index, then moves the marker of the dog at that same index in
        // DogBle.dogs to its current bearing. Here the marker is always drawn gray, whatever the
        // dog's own colour. index must be valid for both the adapter and DogBle.dogs.
        getAdapter().notifyItemChanged(index);
        Pair pairWgs84ToGcj02 = MapImageUtils.wgs84ToGcj02(dog.getLatitude(), dog.getLongitude());
        double latitude = ((Number) pairWgs84ToGcj02.getFirst()).doubleValue();
        double longitude = ((Number) pairWgs84ToGcj02.getSecond()).doubleValue();
        Position position = this.position;
        float fDegrees = position == null ? 0.0f : (float) MathUtils.INSTANCE.calculateAngle(position.getLat(), this.position.getLng(), latitude, longitude);
        FragmentCompassBinding itemBarkingBinding = this.binding;
        if (itemBarkingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        CompassView compassView = (CompassView) itemBarkingBinding.compass;
        String imei = ((Dog) DogBle.dogs.get(index)).getImei();
        compassView.updatePoint(imei, getResources().getColor(R.color.gray, getContext() != null ? getContext().getTheme() : null), fDegrees);
    }

    @Override
    public void onDogTrackAssigned(Dog dog, DogTrack dogTrack) {
    }

    @Override
    public void onDogConnected(Dog dog) {
    }

    @Override
    public void onDogRemoved(Dog dog) {
        dog.getClass();
        // Computed before the adapter removal, while the removed dog's IMEI can still be compared
        // with the selection.
        boolean wasSelected = Intrinsics.areEqual(this.selectedImei, dog.getImei());
        getAdapter().remove(dog);
        FragmentCompassBinding itemBarkingBinding = this.binding;
        if (itemBarkingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        CompassView compassView = (CompassView) itemBarkingBinding.compass;
        String imei = dog.getImei();
        imei.getClass();
        // Drop the removed dog's marker from the compass
        HashMap points = compassView.pointsByName;
        // An IMEI with no marker is ignored, so a second removal of the same dog leaves the
        // compass unchanged.
        if (points.containsKey(imei)) {
            DogPoint point = (DogPoint) points.get(imei);
            if (point != null) {
                compassView.removeView(point.getImageView());
            }
            points.remove(imei);
        }
        // The selected dog was removed: select the first one instead
        if (wasSelected) {
            // Falls back to the first dog in DogBle.dogs, which must still hold at least one entry
            // for get(0) to succeed. The selected IMEI and the highlighted marker are moved to
            // that dog as well.
            this.selectedIndex = 0;
            CopyOnWriteArrayList dogs = DogBle.dogs;
            ((Dog) dogs.get(0)).setSelected(true);
            this.selectedImei = ((Dog) dogs.get(this.selectedIndex)).getImei();
            FragmentCompassBinding itemBarkingBinding2 = this.binding;
            if (itemBarkingBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((CompassView) itemBarkingBinding2.compass).selectPoint(((Dog) dogs.get(this.selectedIndex)).getImei());
        }
    }

    @Override
    public void onDogUpdated(Dog dog) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onDetached() {
    }

    @Override
    public void onSessionStart(BleDevice bluetoothDeviceInfo) {
    }

    @Override
    public void onSessionEnd(BleDevice bluetoothDeviceInfo) {
        // After a BLE session ends, only the button's selected state and colour are refreshed;
        // unlike onReset, dog data and markers are left as they are.
        FragmentCompassBinding itemBarkingBinding = this.binding;
        if (itemBarkingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((AppCompatTextView) itemBarkingBinding.actionToBle).setSelected(DogBle.isConnected());

        FragmentCompassBinding itemBarkingBinding2 = this.binding;
        if (itemBarkingBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((AppCompatTextView) itemBarkingBinding2.actionToBle).setTextColor(requireContext().getColor(R.color.black));
    }

    @Override
    public void onMessage(String text) {
    }

    @Override
    public void onRecordAdded(int code, String first, String second, long time) {
        // The parameters are only null-checked: a null argument throws NullPointerException,
        // otherwise nothing happens.
        first.getClass(); second.getClass();
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onResult(String text, boolean enabled) {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onDisplay(String text) {
        text.getClass();
    }

    @Override
    public void onReset() {
        // Treats a reset like a disconnect. The button turns red, each dog's live fields are
        // zeroed and its handheld flag cleared, each marker is redrawn gray at its current
        // bearing, and the list is redrawn once after the loop rather than once per dog.
        FragmentCompassBinding itemBarkingBinding = this.binding;
        if (itemBarkingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((AppCompatTextView) itemBarkingBinding.actionToBle).setSelected(DogBle.isConnected());

        FragmentCompassBinding itemBarkingBinding2 = this.binding;
        if (itemBarkingBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((AppCompatTextView) itemBarkingBinding2.actionToBle).setTextColor(requireContext().getColor(R.color.red));
        for (Dog dog : (CopyOnWriteArrayList<Dog>) DogBle.dogs) {
            dog.setOffline(0);
            dog.setStatus(0);
            dog.setSensor(0);
            dog.setConnectedHandheld(false);
            Pair pair = MapImageUtils.wgs84ToGcj02(dog.getLatitude(), dog.getLongitude());
            double latitude = ((Number) pair.getFirst()).doubleValue();
            double longitude = ((Number) pair.getSecond()).doubleValue();
            Position position = this.position;
            float fDegrees = position == null ? 0.0f : (float) MathUtils.INSTANCE.calculateAngle(position.getLat(), this.position.getLng(), latitude, longitude);
            FragmentCompassBinding itemBarkingBinding3 = this.binding;
            if (itemBarkingBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            CompassView compassView = (CompassView) itemBarkingBinding3.compass;
            String imei = dog.getImei();
            compassView.updatePoint(imei, getResources().getColor(R.color.gray, getContext() != null ? getContext().getTheme() : null), fDegrees);
        }
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onBytesReceived(byte[] data) {
    }

    @Override
    public void onDataReceived(int code, String text) {
    }

    @Override
    public void onCommand(int code, String text) {
    }

    @Override
    public void onErrorCode(int code) {
    }

    @Override
    public void onInit() {
        // Redraws the list and removes every compass marker; markers return only through a path
        // that adds them again, such as onListUpdated.
        getAdapter().notifyDataSetChanged();

        FragmentCompassBinding itemBarkingBinding = this.binding;
        if (itemBarkingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((CompassView) itemBarkingBinding.compass).removeAllPoints();
    }

    @Override
    public void onNotify(String content) {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onStatus(String text) {
    }

    @Override
    public void onNameChanged(String text) {
    }

    @Override
    public void onTagRead(TagEntity tagEntity) {
    }

    @Override
    public void onTrackDataChanged(DogTrack dogTrack, int index) {
        // The row is refreshed before the checks, so it updates even when the marker does not. A
        // track with latitude or longitude exactly 0, or stamped earlier than the dog's stored
        // time, leaves the marker alone. For example, a track at time 100 for a dog at time 200 is
        // skipped.
        getAdapter().notifyItemChanged(index);
        Dog dog = (Dog) DogBle.dogs.get(index);
        dog.getClass();
        Dog dog2 = dog;
        if (dogTrack.getLatitude() == 0.0d || dogTrack.getLongitude() == 0.0d || dogTrack.getTime() < dog2.getTime()) {
            return;
        }
        // The bearing uses the dog's stored coordinates rather than the track's, so it reflects
        // the position the Dog object holds when this runs.
        Pair resultLocation = MapImageUtils.wgs84ToGcj02(dog2.getLatitude(), dog2.getLongitude());
        double latitude = ((Number) resultLocation.getFirst()).doubleValue();
        double longitude = ((Number) resultLocation.getSecond()).doubleValue();
        Position position = this.position;
        float mDegree = 0.0f;
        if (position != null) {
            mDegree = (float) MathUtils.INSTANCE.calculateAngle(position.getLat(), this.position.getLng(), latitude, longitude);
        }
        FragmentCompassBinding itemBarkingBinding = this.binding;
        if (itemBarkingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        CompassView compassView = (CompassView) itemBarkingBinding.compass;
        String imei = dog2.getImei();
        // Here the marker takes the dog's own colour string. Color.parseColor throws
        // IllegalArgumentException for a format it does not recognise.
        compassView.updatePoint(imei, Color.parseColor(dog2.getColor()), mDegree);
        // After the marker moves, distances for all dogs are recomputed from the current user
        // position.
        updateDistances(this.position);
    }

    @Override
    public void onUpdate() {
    }

    @Override
    public void onListLoaded(List list) {
        list.getClass();
    }

    @Override
    public void onListReceived(List list) {
        list.getClass();
    }

    @Override
    public void onListUpdated(CopyOnWriteArrayList dogs, boolean updated) {
        // Rebuilds the compass from scratch: the list is redrawn, all markers are removed, and one
        // gray marker is added for each dog in DogBle.dogs; the dogs argument is only
        // null-checked. The dog at selectedIndex is flagged selected and its marker highlighted.
        dogs.getClass();
        getAdapter().notifyDataSetChanged();
        FragmentCompassBinding itemBarkingBinding = this.binding;
        if (itemBarkingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        CompassView compassView = (CompassView) itemBarkingBinding.compass;
        compassView.removeAllPoints();
        CopyOnWriteArrayList dogs2 = DogBle.dogs;
        // An empty list leaves the compass with no markers and no highlighted point.
        if (!dogs2.isEmpty()) {
            Dog dog = (Dog) dogs2.get(this.selectedIndex);
            dog.setSelected(true);

            for (Dog dog2 : (CopyOnWriteArrayList<Dog>) dogs2) {
                int colorId = getResources().getColor(R.color.gray, getContext() != null ? getContext().getTheme() : null);
                Pair wgs_gcj02 = MapImageUtils.wgs84ToGcj02(dog2.getLatitude(), dog2.getLongitude());
                double latitude = ((Number) wgs_gcj02.getFirst()).doubleValue();
                double longitude = ((Number) wgs_gcj02.getSecond()).doubleValue();
                Position position = this.position;
                float degree = position == null ? 0.0f : (float) MathUtils.INSTANCE.calculateAngle(position.getLat(), this.position.getLng(), latitude, longitude);
                FragmentCompassBinding itemBarkingBinding2 = this.binding;
                if (itemBarkingBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((CompassView) itemBarkingBinding2.compass).addPoint(dog2.getImei(), colorId, degree);
            }

            FragmentCompassBinding itemBarkingBinding3 = this.binding;
            if (itemBarkingBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            CompassView compassView2 = (CompassView) itemBarkingBinding3.compass;
            String imei = ((Dog) DogBle.dogs.get(this.selectedIndex)).getImei();
            compassView2.selectPoint(imei);
        }
    }

    @Override
    public void onTrainAudioLoaded(TrainAudio trainAudio) {
    }

    @Override
    public void onSync() {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onEnabled() {
    }

    @Override
    public void onBusy() {
    }

    @Override
    public void onMapLoaded(HashMap hashMap) {
        // Only null-checked: a null map throws NullPointerException, otherwise nothing happens.
        hashMap.getClass();
    }

    @Override
    public void onReadyFlagChanged() {
    }

    @Override
    public void onRefresh() {
    }

    public CompassFragment() {
        // The layout id goes to the base constructor.
        super(R.layout.fragment_compass);
        Function0 placeholder = CompassDogListAdapter::new;
        // The lazy wrapper delays building CompassDogListAdapter until getAdapter first runs, and
        // then keeps that instance.
        this.adapter = LazyKt.lazy(placeholder);
    }
}
