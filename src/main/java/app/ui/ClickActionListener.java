/*
 * Handles clicks for several unrelated screens in one View.OnClickListener, choosing the behaviour
 * by the action code given at construction and casting target and payload to the types that action
 * expects. Dialog actions check input, publish a fragment result under the dialog's own key and
 * dismiss; the track action starts a save coroutine; the dog-list action reselects a dog and moves
 * the map; the region action hands a phone code back to the previous navigation entry and goes
 * back. A code paired with the wrong objects fails with ClassCastException on the first click, not
 * at construction.
 */
package app.ui;

import android.content.Context;
import android.os.BaseBundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.CountryOrRegion;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.ui.app.RegionPickFragment;
import com.jalreza.trdog.ui.map.AMapFragment;
import com.jalreza.trdog.ui.track.AMapTrackPlayBackFragment;

import app.dialog.HandleNameNotSetDialog;
import app.dialog.PrivacyDialogFragment;
import app.dialog.SetHandleNameDialog;
import app.map.MapImageUtils;
import app.map.listener.DogInfoAdapter;
import app.map.listener.DogViewHolder;
import app.map.listener.MapFragmentHandler;
import app.map2.MapController;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import androidx.fragment.app.FragmentKt;
import androidx.core.os.BundleKt;
import com.jalreza.trdog.expansion.ExpansionKt;
import androidx.appcompat.app.AppCompatDialog;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.navigation.NavBackStackEntry;
import androidx.lifecycle.SavedStateHandle;
import androidx.fragment.app.FragmentActivity;
import androidx.activity.OnBackPressedDispatcher;
import com.jalreza.trdog.map.model.MyMarker;

public final class ClickActionListener implements View.OnClickListener {
    public final int action;
    public final Object payload;
    public final Object target;

    /**
     * The second argument becomes target and the third payload, so ClickActionListener(0, adapter,
     * region) makes the adapter the target; swapping them only fails when clicked.
     */
    public ClickActionListener(int n, Object object, Object object2) {
        this.action = n;
        this.target = object;
        this.payload = object2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Any code other than 0 to 4 means the set-handle-name dialog, with target the dialog
            // and payload the clicked view, used only for its context.
            default: {
                SetHandleNameDialog dialog = (SetHandleNameDialog)this.target;
                View view2 = (View)this.payload;
                EditText editText = dialog.editText;
                // If editText was never set, the Kotlin lateinit check throws
                // UninitializedPropertyAccessException instead of going on with null.
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editText");
                    throw null;
                }
                CharSequence text = editText.getText();
                // A null or empty text keeps the dialog open and shows a toast; whitespace-only
                // text still counts as a name.
                if (text != null && text.length() != 0) {
                    EditText editText2 = dialog.editText;
                    if (editText2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editText");
                        throw null;
                    }
                    String name = editText2.getText().toString();
                    BaseBundle arguments = dialog.getArguments();
                    // The IMEI is copied from the dialog's own arguments so the receiver knows
                    // which handheld the name belongs to; with no arguments it is null in the
                    // bundle.
                    Pair[] pairArray = new Pair[]{new Pair("INPUT_TEXT", name), new Pair("HANDHELD_IMEI", arguments == null ? null : arguments.getString("HANDHELD_IMEI"))};
                    // A listener must use the key SetHandleNameDialog to receive INPUT_TEXT and
                    // HANDHELD_IMEI.
                    FragmentKt.setFragmentResult(dialog, "SetHandleNameDialog", BundleKt.bundleOf(pairArray));
                    dialog.dismiss();
                    break;
                }
                Context context = view2.getContext();
                String message = view2.getContext().getString(R.string.please_enter_a_name);
                ExpansionKt.showToast(context, message);
                break;
            }
            case 4: {
                PrivacyDialogFragment privacyDialogFragment = (PrivacyDialogFragment)this.target;
                View view3 = (View)this.payload;
                View radioButton = privacyDialogFragment.radioButton;
                if (radioButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("radioButton");
                    throw null;
                }
                // Agreement is reported only while the radio button is selected; otherwise the
                // dialog stays open and a short toast is shown.
                if (radioButton.isSelected()) {
                    Pair[] pairArray = new Pair[]{new Pair("ACTION_AGREE", Boolean.TRUE)};
                    FragmentKt.setFragmentResult(privacyDialogFragment, "PrivacyDialog", BundleKt.bundleOf(pairArray));
                    privacyDialogFragment.dismiss();
                    break;
                }
                Context context = view3.getContext();
                Toast.makeText(context, R.string.please_check_privacy, Toast.LENGTH_SHORT).show();
                break;
            }
            case 3: {
                HandleNameNotSetDialog dialog = (HandleNameNotSetDialog)this.target;
                String string = (String)this.payload;
                // Payload is the IMEI string, and the result carries only that under
                // HANDHELD_IMEI.
                Pair[] pairArray = new Pair[]{new Pair("HANDHELD_IMEI", string)};
                FragmentKt.setFragmentResult(dialog, "HandleNameNotSetDialog", BundleKt.bundleOf(pairArray));
                dialog.dismiss();
                break;
            }
            case 2: {
                // Here target is the dialog layout holding the edittext and payload the track
                // playback fragment.
                View dialogView = (View)this.target;
                AMapTrackPlayBackFragment aMapTrackPlayBackFragment = (AMapTrackPlayBackFragment)this.payload;
                String name = ((EditText)dialogView.findViewById(R.id.edittext)).getText().toString();
                // An empty name shows a toast and leaves the dialog open, so nothing is saved.
                if (name.length() == 0) {
                    ExpansionKt.showToast(aMapTrackPlayBackFragment, R.string.please_enter_the_name_of_the_favorite_track);
                    break;
                }
                // The fragment's pendingTask dialog is dismissed before the save starts; when it
                // is null this step is skipped.
                AppCompatDialog dialog = aMapTrackPlayBackFragment.pendingTask;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The save runs as a SuspendTask on the fragment's lifecycle scope, so it is
                // cancelled when that lifecycle is destroyed; the entered name is passed in.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(aMapTrackPlayBackFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(aMapTrackPlayBackFragment, name, null, 12));
                break;
            }
            case 1: {
                // Dog-list row click: target is the adapter and payload the row's holder; with no
                // onItemListener set the click does nothing.
                DogInfoAdapter adapter = (DogInfoAdapter)this.target;
                RecyclerView.ViewHolder holder = (DogViewHolder)this.payload;
                MapFragmentHandler listener = adapter.onItemListener;
                if (listener != null) {
                    // The holder position indexes fragment.dogList directly, so the adapter rows
                    // and dogList must stay in the same order.
                    int index = holder.getBindingAdapterPosition();
                    AMapFragment fragment = listener.fragment;
                    Dog dog = fragment.selectedDog;
                    HashMap dogMarkers = fragment.dogMarkers;
                    // The previous dog's marker drops back to z-index 3 and the new one rises to
                    // 4, so only the selected dog draws above the rest; a dog with no marker is
                    // skipped.
                    if (dog != null) {
                        MyMarker mapMarker = (MyMarker)dogMarkers.get(dog.getImei());
                        if (mapMarker != null) {
                            Marker marker = mapMarker.getAMarker();
                            if (marker != null) {
                                marker.setZIndex(3.0f);
                            }
                        }
                    }
                    Dog selected = (Dog)fragment.dogList.get(index);
                    fragment.selectedDog = selected;
                    MyMarker selectedMarker = (MyMarker)dogMarkers.get(selected.getImei());
                    if (selectedMarker != null) {
                        Marker marker = selectedMarker.getAMarker();
                        if (marker != null) {
                            marker.setZIndex(4.0f);
                        }
                    }
                    // The dog's coordinates go through MapImageUtils.wgs84ToGcj02 before the
                    // camera moves, and the returned pair is unpacked into a LatLng.
                    Pair converted = MapImageUtils.wgs84ToGcj02(selected.getLatitude(), selected.getLongitude());
                    LatLng latLng = new LatLng(((Number)converted.getFirst()).doubleValue(), ((Number)converted.getSecond()).doubleValue());
                    MapController mapTool = fragment.mapTool;
                    if (mapTool == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                        throw null;
                    }
                    // Only the converted latitude and longitude come from the dog; the other
                    // Position fields get fixed values.
                    Position position = new Position(latLng.latitude, latLng.longitude, 0.0, 0L, 0.0f, 0L, 60, null);
                    MapController mapTool2 = fragment.mapTool;
                    if (mapTool2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                        throw null;
                    }
                    // The zoom never goes below 16: at zoom 12 the map animates to 16, at zoom 18
                    // it stays at 18.
                    float zoom = mapTool2.getZoom();
                    float f2 = 16.0f;
                    if (!(zoom < f2)) {
                        MapController mapTool3 = fragment.mapTool;
                        if (mapTool3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mapTool");
                            throw null;
                        }
                        f2 = mapTool3.getZoom();
                    }
                    mapTool.animateToPosition(position, f2);
                    fragment.resetFollowMode();
                }
                break;
            }
            case 0: {
                // Region row click: target is the region adapter and payload the clicked
                // CountryOrRegion; nothing happens while pickerCallback is null.
                CountryRegionAdapter adapter = (CountryRegionAdapter)this.target;
                CountryOrRegion region = (CountryOrRegion)this.payload;
                RegionPickCallback callback = adapter.pickerCallback;
                if (callback != null) {
                    RegionPickFragment fragment = callback.fragment;
                    // The code is stored under PHONE_CODE in the previous back stack entry's
                    // SavedStateHandle, where the screen that opened the picker can read it; with
                    // no previous entry it is dropped.
                    NavBackStackEntry entry = NavHostFragment.findNavController(fragment).getPreviousBackStackEntry();
                    if (entry != null) {
                        SavedStateHandle savedState = entry.getSavedStateHandle();
                        if (savedState != null) {
                            savedState.set("PHONE_CODE", region.getCode());
                        }
                    }
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        // Going back through the dispatcher closes the picker only after the value
                        // is stored, so the previous screen finds PHONE_CODE when it returns.
                        OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                        if (dispatcher != null) {
                            dispatcher.onBackPressed();
                        }
                    }
                }
                break;
            }
        }
    }
}
