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
import app.map.marker.MapMarker;
import app.map2.MapController;

import java.util.HashMap;

/**
 * One click handler serves several screens. The action value fixes the runtime types of target and
 * payload, and a mismatch throws ClassCastException on click.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int action;
    public final Object payload;
    public final Object target;

    /**
     * The second argument becomes target and the third becomes payload.
     */
    public ClickActionListener(int n, Object object, Object object2) {
        this.action = n;
        this.target = object;
        this.payload = object2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default: {
                SetHandleNameDialog dialog = (SetHandleNameDialog)this.target;
                View view2 = (View)this.payload;
                EditText editText = dialog.editText;
                if (editText == null) {
                    ab.j_2.d("editText");
                    throw null;
                }
                CharSequence text = editText.getText();
                // Null or empty text only shows a hint and leaves the dialog open. Otherwise the
                // name and the argument IMEI (null without arguments) are passed under
                // "SetHandleNameDialog", and the dialog is dismissed.
                if (text != null && text.length() != 0) {
                    EditText editText2 = dialog.editText;
                    if (editText2 == null) {
                        ab.j_2.d("editText");
                        throw null;
                    }
                    String name = editText2.getText().toString();
                    BaseBundle arguments = dialog.getArguments();
                    la.f_2[] pairArray = new la.f_2[]{new la.f_2("INPUT_TEXT", name), new la.f_2("HANDHELD_IMEI", arguments == null ? null : arguments.getString("HANDHELD_IMEI"))};
                    ec.h_2.H(dialog, "SetHandleNameDialog", com.bumptech.glide.d_2.f(pairArray));
                    dialog.d0(false, false);
                    break;
                }
                Context context = view2.getContext();
                String message = view2.getContext().getString(R.string.please_enter_a_name);
                com.bumptech.glide.f_2.Z(context, message);
                break;
            }
            case 4: {
                PrivacyDialogFragment privacyDialogFragment = (PrivacyDialogFragment)this.target;
                View view3 = (View)this.payload;
                View radioButton = privacyDialogFragment.radioButton;
                if (radioButton == null) {
                    ab.j_2.d("radioButton");
                    throw null;
                }
                // The dialog closes only while the radio button is selected. Otherwise a short
                // toast asks the user to check the privacy item.
                if (radioButton.isSelected()) {
                    la.f_2[] pairArray = new la.f_2[]{new la.f_2("ACTION_AGREE", Boolean.TRUE)};
                    ec.h_2.H(privacyDialogFragment, "PrivacyDialog", com.bumptech.glide.d_2.f(pairArray));
                    privacyDialogFragment.d0(false, false);
                    break;
                }
                Context context = view3.getContext();
                Toast.makeText(context, R.string.please_check_privacy, Toast.LENGTH_SHORT).show();
                break;
            }
            case 3: {
                HandleNameNotSetDialog dialog = (HandleNameNotSetDialog)this.target;
                String string = (String)this.payload;
                // The payload is the IMEI string, forwarded unchanged under
                // "HandleNameNotSetDialog".
                la.f_2[] pairArray = new la.f_2[]{new la.f_2("HANDHELD_IMEI", string)};
                ec.h_2.H(dialog, "HandleNameNotSetDialog", com.bumptech.glide.d_2.f(pairArray));
                dialog.d0(false, false);
                break;
            }
            case 2: {
                View dialogView = (View)this.target;
                AMapTrackPlayBackFragment aMapTrackPlayBackFragment = (AMapTrackPlayBackFragment)this.payload;
                String name = ((EditText)dialogView.findViewById(R.id.edittext)).getText().toString();
                // Only an empty name is rejected, so a name made only of spaces passes this check.
                if (name.length() == 0) {
                    com.bumptech.glide.f_2.a0(aMapTrackPlayBackFragment, R.string.please_enter_the_name_of_the_favorite_track);
                    break;
                }
                // Any pending dialog is dismissed before the block runs with the entered name.
                h.d0_2 dialog = aMapTrackPlayBackFragment.pendingTask;
                if (dialog != null) {
                    dialog.dismiss();
                }
                kb.y_2.k(androidx.lifecycle.v0_2.e(aMapTrackPlayBackFragment), null, new FragmentSuspendBlock(aMapTrackPlayBackFragment, name, null, 12), 3);
                break;
            }
            case 1: {
                DogInfoAdapter adapter = (DogInfoAdapter)this.target;
                e4.k1_2 holder = (DogViewHolder)this.payload;
                MapFragmentHandler listener = adapter.onItemListener;
                if (listener != null) {
                    int index = holder.c();
                    AMapFragment fragment = listener.fragment;
                    Dog dog = fragment.selectedDog;
                    HashMap dogMarkers = fragment.dogMarkers;
                    // The previously selected dog's marker drops back to z-index 3 before the new
                    // one gets 4. This keeps only the selected marker on top.
                    if (dog != null) {
                        MapMarker mapMarker = (MapMarker)dogMarkers.get(dog.getImei());
                        if (mapMarker != null) {
                            Marker marker = mapMarker.marker;
                            if (marker != null) {
                                marker.setZIndex(3.0f);
                            }
                        }
                    }
                    Dog selected = (Dog)fragment.dogList.get(index);
                    fragment.selectedDog = selected;
                    MapMarker selectedMarker = (MapMarker)dogMarkers.get(selected.getImei());
                    if (selectedMarker != null) {
                        Marker marker = selectedMarker.marker;
                        if (marker != null) {
                            marker.setZIndex(4.0f);
                        }
                    }
                    // The dog's stored latitude and longitude pass through wgs84ToGcj02 before
                    // they become the map LatLng.
                    la.f_2 converted = MapImageUtils.wgs84ToGcj02(selected.getLatitude(), selected.getLongitude());
                    LatLng latLng = new LatLng(((Number)converted.a).doubleValue(), ((Number)converted.b).doubleValue());
                    MapController mapTool = fragment.mapTool;
                    if (mapTool == null) {
                        ab.j_2.d("mapTool");
                        throw null;
                    }
                    Position position = new Position(latLng.latitude, latLng.longitude, 0.0, 0L, 0.0f, 0L, 60, null);
                    MapController mapTool2 = fragment.mapTool;
                    if (mapTool2 == null) {
                        ab.j_2.d("mapTool");
                        throw null;
                    }
                    // The animation never zooms out below 16. A current zoom of 12 animates to 16,
                    // while 18 stays at 18.
                    float zoom = mapTool2.getZoom();
                    float f2 = 16.0f;
                    if (!(zoom < f2)) {
                        MapController mapTool3 = fragment.mapTool;
                        if (mapTool3 == null) {
                            ab.j_2.d("mapTool");
                            throw null;
                        }
                        f2 = mapTool3.getZoom();
                    }
                    mapTool.animateToPosition(position, f2);
                    // Follow mode is reset after the camera move has been started.
                    fragment.resetFollowMode();
                }
                break;
            }
            case 0: {
                CountryRegionAdapter adapter = (CountryRegionAdapter)this.target;
                CountryOrRegion region = (CountryOrRegion)this.payload;
                RegionPickCallback callback = adapter.pickerCallback;
                if (callback != null) {
                    RegionPickFragment fragment = callback.fragment;
                    // The region code is stored under "PHONE_CODE" only when both the entry and
                    // its saved state exist. Back navigation is still dispatched when they are
                    // missing.
                    y3.h_2 entry = a.a_2.s(fragment).b();
                    if (entry != null) {
                        androidx.lifecycle.t0_2 savedState = entry.a();
                        if (savedState != null) {
                            savedState.b(region.getCode(), "PHONE_CODE");
                        }
                    }
                    b.p_2 activity = fragment.getActivity();
                    if (activity != null) {
                        b.l0 dispatcher = activity.getOnBackPressedDispatcher();
                        if (dispatcher != null) {
                            dispatcher.c();
                        }
                    }
                }
                break;
            }
        }
    }
}
