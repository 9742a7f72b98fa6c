/*
 * Shows a permissions screen with album, Bluetooth, camera and location rows, and refreshes their
 * status text from the current grants each time the fragment resumes. onCreateView inflates the
 * layout, checks that every required child view exists, and keeps the needed ones in a MapBinding.
 * onViewCreated then wires the toolbar navigation and points four bound views at onClick, which
 * opens the system app details page. Closing that page resumes the fragment, so onResume re-reads
 * the location, Bluetooth and camera grants and writes the turned_on or set_up string into the
 * matching binding field. Every callback after onCreateView reads binding, so onCreateView must
 * have set it first.
 */
package com.jalreza.trdog.ui.app;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.MapBinding;
import app.net.tls.Closeables;
import app.ui.NavigationClickListener;

import com.jalreza.trdog.ui.base.BaseFragment;

import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.R;

import androidx.core.content.ContextCompat;


public final class PermissionFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Assigned only in onCreateView. Each later read checks it for null and throws
     * UninitializedPropertyAccessException naming "binding", so a call made before the view exists
     * fails with the property name instead of a bare NullPointerException.
     */
    public MapBinding binding;

    /**
     * Passes the same layout id that onCreateView inflates by hand.
     */
    public PermissionFragment() {
        super(R.layout.fragment_permission);
    }

    /**
     * Every registered view lands here, and the view argument is ignored, so each row opens the
     * same place: the system app details settings screen for this app. Permission changes made
     * there show up through onResume when the user comes back.
     */
    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package scheme plus the running app's package name selects which app's details page
        // opens. requireActivity throws if the fragment is not attached, so this only works while
        // the fragment is on screen.
        intent.setData(Uri.fromParts("package", requireActivity().getPackageName(), null));
        startActivity(intent);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_permission, container, false);
        // Tracks the id that was looked up last, for the error message
        int missingId = R.id.albumPermissionArrow;
        // Each lookup is nested inside the previous one, so the first absent view ends the chain
        // with missingId already naming it. For example, if albumPermissionImage is absent,
        // missingId was set to that id just before its lookup, and the exception below names it.
        // The arrow, description, image and title views are only checked for presence and are not
        // kept afterwards.
        if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.albumPermissionArrow)) != null) {
            missingId = R.id.albumPermissionDes;
            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.albumPermissionDes)) != null) {
                missingId = R.id.albumPermissionImage;
                if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.albumPermissionImage)) != null) {
                    missingId = R.id.albumPermissionStatus;
                    // The status label and the row view of each group are held in locals because
                    // they are passed to the binding constructor. The other four lookups per row
                    // only prove the view exists.
                    TextView albumStatus = (TextView) ViewBindings.findChildViewById(inflate, R.id.albumPermissionStatus);
                    if (albumStatus != null) {
                        missingId = R.id.albumPermissionTitle;
                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.albumPermissionTitle)) != null) {
                            missingId = R.id.albumPermissionView;
                            View albumView = ViewBindings.findChildViewById(inflate, R.id.albumPermissionView);
                            if (albumView != null) {
                                missingId = R.id.blePermissionArrow;
                                if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.blePermissionArrow)) != null) {
                                    missingId = R.id.blePermissionDes;
                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.blePermissionDes)) != null) {
                                        missingId = R.id.blePermissionImage;
                                        if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.blePermissionImage)) != null) {
                                            missingId = R.id.blePermissionStatus;
                                            TextView bleStatus = (TextView) ViewBindings.findChildViewById(inflate, R.id.blePermissionStatus);
                                            if (bleStatus != null) {
                                                missingId = R.id.blePermissionTitle;
                                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.blePermissionTitle)) != null) {
                                                    missingId = R.id.blePermissionView;
                                                    View bleView = ViewBindings.findChildViewById(inflate, R.id.blePermissionView);
                                                    if (bleView != null) {
                                                        missingId = R.id.cameraPermissionArrow;
                                                        if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.cameraPermissionArrow)) != null) {
                                                            missingId = R.id.cameraPermissionDes;
                                                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.cameraPermissionDes)) != null) {
                                                                missingId = R.id.cameraPermissionImage;
                                                                if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.cameraPermissionImage)) != null) {
                                                                    missingId = R.id.cameraPermissionStatus;
                                                                    TextView cameraStatus = (TextView) ViewBindings.findChildViewById(inflate, R.id.cameraPermissionStatus);
                                                                    if (cameraStatus != null) {
                                                                        missingId = R.id.cameraPermissionTitle;
                                                                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.cameraPermissionTitle)) != null) {
                                                                            missingId = R.id.cameraPermissionView;
                                                                            View cameraView = ViewBindings.findChildViewById(inflate, R.id.cameraPermissionView);
                                                                            if (cameraView != null) {
                                                                                missingId = R.id.locationPermissionArrow;
                                                                                if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.locationPermissionArrow)) != null) {
                                                                                    missingId = R.id.locationPermissionDes;
                                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.locationPermissionDes)) != null) {
                                                                                        missingId = R.id.locationPermissionImage;
                                                                                        if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.locationPermissionImage)) != null) {
                                                                                            missingId = R.id.locationPermissionStatus;
                                                                                            TextView locationStatus = (TextView) ViewBindings.findChildViewById(inflate, R.id.locationPermissionStatus);
                                                                                            if (locationStatus != null) {
                                                                                                missingId = R.id.locationPermissionTitle;
                                                                                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.locationPermissionTitle)) != null) {
                                                                                                    missingId = R.id.locationPermissionView;
                                                                                                    View locationView = ViewBindings.findChildViewById(inflate, R.id.locationPermissionView);
                                                                                                    if (locationView != null) {
                                                                                                        // The root is cast to ConstraintLayout, which throws
                                                                                                        // ClassCastException if the layout's root is another
                                                                                                        // type. The same object is passed twice to the
                                                                                                        // binding, as its root and as a second layout
                                                                                                        // argument.
                                                                                                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                                                                        missingId = R.id.toolbar;
                                                                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                                                                                        if (toolbar != null) {
                                                                                                            // Reached only after all 25 lookups found their
                                                                                                            // view: six for each of the album, Bluetooth, camera
                                                                                                            // and location rows, plus the toolbar. The binding
                                                                                                            // keeps the root, the four status labels, the four
                                                                                                            // row views and the toolbar.
                                                                                                            this.binding = new MapBinding(constraintLayout, albumStatus, albumView, bleStatus, bleView, cameraStatus, cameraView, locationStatus, locationView, constraintLayout, toolbar);
                                                                                                            return constraintLayout;
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null. getResourceName turns missingId into its
        // full package:type/entry name, so the message identifies the first view the layout lacks.
        String concat = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId));
        throw new NullPointerException(concat);
    }

    /**
     * Runs every time the fragment becomes visible again, including after the settings page from
     * onClick is closed, so the labels follow the grants as they are now. Each check writes
     * turned_on when granted and set_up otherwise.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Location counts as on only when both coarse and fine are granted; 0 is
        // PackageManager.PERMISSION_GRANTED. Granting only coarse location therefore still shows
        // set_up.
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0 && ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
            MapBinding mapBinding = this.binding;
            if (mapBinding == null) {
                // throwUninitializedPropertyAccessException always throws, so the throw null that
                // follows is never reached and only marks the branch as ending. The same pair
                // recurs after every binding read in this class.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) mapBinding.mapScaleView).setText(getString(R.string.turned_on));
        } else {
            MapBinding mapBinding2 = this.binding;
            if (mapBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) mapBinding2.mapScaleView).setText(getString(R.string.set_up));
        }
        // From API 31, Bluetooth access is split into the runtime permissions BLUETOOTH_CONNECT
        // and BLUETOOTH_SCAN. Below that, the older BLUETOOTH and BLUETOOTH_ADMIN pair is checked
        // instead. In both cases both members of the pair must be granted for turned_on.
        if (Build.VERSION.SDK_INT >= 31) {
            if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.BLUETOOTH_CONNECT") == 0 && ContextCompat.checkSelfPermission(requireContext(), "android.permission.BLUETOOTH_SCAN") == 0) {
                MapBinding mapBinding3 = this.binding;
                if (mapBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                mapBinding3.subtitleText.setText(getString(R.string.turned_on));
            } else {
                MapBinding mapBinding4 = this.binding;
                if (mapBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                mapBinding4.subtitleText.setText(getString(R.string.set_up));
            }
        } else if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.BLUETOOTH") == 0 && ContextCompat.checkSelfPermission(requireContext(), "android.permission.BLUETOOTH_ADMIN") == 0) {
            MapBinding mapBinding5 = this.binding;
            if (mapBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            mapBinding5.subtitleText.setText(getString(R.string.turned_on));
        } else {
            MapBinding mapBinding6 = this.binding;
            if (mapBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            mapBinding6.subtitleText.setText(getString(R.string.set_up));
        }
        MapBinding mapBinding7 = this.binding;
        if (mapBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // titleText gets turned_on with no permission check, so this label reads the same on every
        // resume.
        mapBinding7.titleText.setText(getString(R.string.turned_on));
        // Camera depends on a single permission. The early return in the granted branch skips the
        // set_up write that follows.
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.CAMERA") == 0) {
            MapBinding mapBinding8 = this.binding;
            if (mapBinding8 != null) {
                ((TextView) mapBinding8.imageThird).setText(getString(R.string.turned_on));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        MapBinding mapBinding9 = this.binding;
        if (mapBinding9 != null) {
            ((TextView) mapBinding9.imageThird).setText(getString(R.string.set_up));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Runs after onCreateView has returned a view, so binding is already set for every read
        // below.
        super.onViewCreated(view, bundle);
        MapBinding mapBinding = this.binding;
        if (mapBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout constraintLayout = mapBinding.rootView;
        // The root is handed to Closeables.applyInsets before any listener is attached.
        Closeables.applyInsets(constraintLayout);
        MapBinding mapBinding2 = this.binding;
        if (mapBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        mapBinding2.toolbar.setNavigationOnClickListener(new NavigationClickListener(10, this));
        MapBinding mapBinding3 = this.binding;
        if (mapBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // All four views share this fragment as their listener, so tapping any of them runs the
        // same onClick and opens the same settings page, whichever row the view belongs to.
        mapBinding3.mapView.setOnClickListener(this);
        MapBinding mapBinding4 = this.binding;
        if (mapBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        mapBinding4.imageSecond.setOnClickListener(this);
        MapBinding mapBinding5 = this.binding;
        if (mapBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        mapBinding5.imageFirst.setOnClickListener(this);
        MapBinding mapBinding6 = this.binding;
        if (mapBinding6 != null) {
            mapBinding6.imageFourth.setOnClickListener(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
