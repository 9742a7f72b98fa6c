/*
 * Lets the user name an offline map area and optionally pick a default or satellite layer, then
 * returns the choice to the caller. onViewCreated reads the two corner positions from the
 * arguments and launches OfflineMapAreaTask on the IO dispatcher. It then binds the views and
 * shows the layer picker only when "SHOW_LAYER_TYPE" is set. onClick keeps each layer's image and
 * label selected together. A download tap is gated on maxAreaSize; if it passes, the name and a
 * layer code are published under request key "CreateOfflineMapDialog".
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.input.InputTextWatcher;

import kotlinx.coroutines.BuildersKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import androidx.core.os.BundleCompat;
import androidx.core.os.BundleKt;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Position;

public final class CreateOfflineMapDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Download is refused while this exceeds 500 * 1024 * 1024 = 524,288,000. Exactly that value
     * still passes. It stays -1 until the estimate has finished, and a tap before then is ignored.
     */
    public long maxAreaSize = -1;
    /**
     * Every view field is null until onViewCreated binds it. Each access checks for null and
     * throws UninitializedPropertyAccessException naming a property.
     */
    public AppCompatTextView areaNameView;
    public AppCompatImageView defaultLayerImageView;
    public AppCompatImageView satelliteLayerImageView;
    public AppCompatButton actionDownloadButton;
    public AppCompatTextView defaultLayerTextView;
    public AppCompatTextView satelliteLayerTextView;
    public AppCompatEditText areaEditText;

    /**
     * Receives taps from the download button and, when the layer picker is shown, from both layer
     * images and both labels. Selection moves in pairs: the default image with its label, the
     * satellite image with its label. The opposite pair is always cleared, so at download time
     * isSelected on the default image alone decides the layer.
     */
    @Override
    public void onClick(View layerImageView) {
        Integer valueOf = layerImageView != null ? Integer.valueOf(layerImageView.getId()) : null;
        if (valueOf != null && valueOf.intValue() == R.id.defaultLayerImage) {
            if (defaultLayerImageView == null) {
                // The Kotlin helper throws, so the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("defaultLayerImage");
                throw null;
            }
            defaultLayerImageView.setSelected(true);
            if (defaultLayerTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("defaultLayerText");
                throw null;
            }
            defaultLayerTextView.setSelected(true);
            if (satelliteLayerImageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satelliteLayerImage");
                throw null;
            }
            satelliteLayerImageView.setSelected(false);
            if (satelliteLayerTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satelliteLayerText");
                throw null;
            }
            satelliteLayerTextView.setSelected(false);
            return;
        }
        // A tap on a label behaves exactly like a tap on its image.
        if (valueOf != null && valueOf.intValue() == R.id.defaultLayerText) {
            if (defaultLayerImageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("defaultLayerImage");
                throw null;
            }
            defaultLayerImageView.setSelected(true);
            if (defaultLayerTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("defaultLayerText");
                throw null;
            }
            defaultLayerTextView.setSelected(true);
            if (satelliteLayerImageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satelliteLayerImage");
                throw null;
            }
            satelliteLayerImageView.setSelected(false);
            if (satelliteLayerTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satelliteLayerText");
                throw null;
            }
            satelliteLayerTextView.setSelected(false);
            return;
        }

        if (valueOf != null && valueOf.intValue() == R.id.satelliteLayerImage) {
            if (defaultLayerImageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("defaultLayerImage");
                throw null;
            }
            defaultLayerImageView.setSelected(false);
            if (defaultLayerTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("defaultLayerText");
                throw null;
            }
            defaultLayerTextView.setSelected(false);
            if (satelliteLayerImageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satelliteLayerImage");
                throw null;
            }
            satelliteLayerImageView.setSelected(true);
            if (satelliteLayerTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satelliteLayerText");
                throw null;
            }
            satelliteLayerTextView.setSelected(true);
            return;

        }

        if (valueOf != null && valueOf.intValue() == R.id.satelliteLayerText) {
            if (defaultLayerImageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("defaultLayerImage");
                throw null;
            }
            defaultLayerImageView.setSelected(false);
            if (defaultLayerTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("defaultLayerText");
                throw null;
            }
            defaultLayerTextView.setSelected(false);
            if (satelliteLayerImageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satelliteLayerImage");
                throw null;
            }
            satelliteLayerImageView.setSelected(true);
            if (satelliteLayerTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satelliteLayerText");
                throw null;
            }
            satelliteLayerTextView.setSelected(true);
            return;
        }

        // Any other id, including the null id from a null view, returns here without effect.
        if (valueOf == null || valueOf.intValue() != R.id.actionDownload) {
            return;
        }

        if (maxAreaSize < 0) {
            return;
        }
        // Example: an estimate of 600 * 1024 * 1024 = 629,145,600 shows the too-large toast and
        // keeps the dialog open, and the name field is never read.
        if (maxAreaSize > 500L * 1024 * 1024) {
            Toast.makeText(getContext(), R.string.area_is_too_large_hint, Toast.LENGTH_SHORT).show();
            return;
        }

        if (areaEditText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("areaEditText");
            throw null;
        }
        // The name is passed on as typed; this method does no emptiness check.
        String offlineMapName = String.valueOf(areaEditText.getText());
        if (defaultLayerImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("defaultLayerImage");
            throw null;
        }
        // The layer code is "m" when the default image is selected and "y" otherwise. Without
        // SHOW_LAYER_TYPE, this class never selects the default image.
        String layerType = defaultLayerImageView.isSelected() ? "m" : "y";
        // Listeners registered on the request key "CreateOfflineMapDialog" get both values in one
        // bundle, set before the dialog dismisses itself.
        FragmentKt.setFragmentResult(this, "CreateOfflineMapDialog",
                BundleKt.bundleOf(new Pair("OFFLINE_MAP_NAME", offlineMapName),
                        new Pair("LAYER_TYPE", layerType)));
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws NullPointerException for a null inflater. The layout is inflated without
        // attaching it to the container.
        inflater.getClass();
        return inflater.inflate(R.layout.dialog_create_offlinemap_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);

        // Without arguments no area task is started. This class itself never assigns maxAreaSize,
        // so download taps are then ignored.
        Bundle args = getArguments();
        if (args != null) {

            Object parcelable = BundleCompat.getParcelable(args, "TOP_LEFT_POSITION", Position.class);
            // Each corner must be present in the arguments; a missing one throws
            // NullPointerException here.
            parcelable.getClass();

            Position topLeft = (Position) parcelable;

            parcelable = BundleCompat.getParcelable(args, "BOTTOM_RIGHT_POSITION", Position.class);
            parcelable.getClass();

            // The task gets this dialog, both corners and the root view. It runs on the IO
            // dispatcher in the fragment's lifecycle scope, so it is cancelled when that lifecycle
            // is destroyed. It is launched before the view fields below are bound.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this),
                    Dispatchers.getIO(), CoroutineStart.DEFAULT, new OfflineMapAreaTask(this, topLeft, (Position) parcelable, view,
                            null, 0
                    )
            );
        }

        // Each lookup throws NullPointerException when the id is absent from the inflated layout,
        // and ClassCastException when the view has another type.
        View findViewById = view.findViewById(R.id.areaName);
        findViewById.getClass();
        areaNameView = (AppCompatTextView) findViewById;

        findViewById = view.findViewById(R.id.defaultLayerImage);
        findViewById.getClass();
        defaultLayerImageView = (AppCompatImageView) findViewById;

        findViewById = view.findViewById(R.id.satelliteLayerImage);
        findViewById.getClass();
        satelliteLayerImageView = (AppCompatImageView) findViewById;

        findViewById = view.findViewById(R.id.defaultLayerText);
        findViewById.getClass();
        defaultLayerTextView = (AppCompatTextView) findViewById;

        findViewById = view.findViewById(R.id.satelliteLayerText);
        findViewById.getClass();
        satelliteLayerTextView = (AppCompatTextView) findViewById;

        findViewById = view.findViewById(R.id.areaEditText);
        findViewById.getClass();
        areaEditText = (AppCompatEditText) findViewById;

        findViewById = view.findViewById(R.id.actionDownload);
        findViewById.getClass();
        actionDownloadButton = (AppCompatButton) findViewById;
        // Only the download button is always wired; the layer views get this listener only in the
        // SHOW_LAYER_TYPE branch below.
        actionDownloadButton.setOnClickListener(this);

        Bundle args2 = getArguments();
        // With SHOW_LAYER_TYPE, the area name row is re-anchored under the default layer label.
        // The four layer views are shown and made clickable, and the default layer starts
        // selected.
        if (args2 != null && args2.getBoolean("SHOW_LAYER_TYPE")) {
            if (areaNameView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("areaNameTextView");
                throw null;
            }
            ViewGroup.LayoutParams params = areaNameView.getLayoutParams();
            params.getClass();
            // The cast requires areaName's parent to be a ConstraintLayout; otherwise it throws
            // ClassCastException.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
            layoutParams.topToBottom = R.id.defaultLayerText;
            if (areaNameView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("areaNameTextView");
                throw null;
            }
            // setLayoutParams is needed so the changed constraint takes effect in a new layout
            // pass.
            areaNameView.setLayoutParams(layoutParams);
            if (defaultLayerImageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("defaultLayerImage");
                throw null;
            }
            defaultLayerImageView.setVisibility(View.VISIBLE);
            if (satelliteLayerImageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satelliteLayerImage");
                throw null;
            }
            satelliteLayerImageView.setVisibility(View.VISIBLE);
            if (defaultLayerTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("defaultLayerText");
                throw null;
            }
            defaultLayerTextView.setVisibility(View.VISIBLE);
            if (satelliteLayerTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satelliteLayerText");
                throw null;
            }
            satelliteLayerTextView.setVisibility(View.VISIBLE);

            if (defaultLayerImageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("defaultLayerImage");
                throw null;
            }
            defaultLayerImageView.setOnClickListener(this);
            if (satelliteLayerImageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satelliteLayerImage");
                throw null;
            }
            satelliteLayerImageView.setOnClickListener(this);
            if (defaultLayerTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("defaultLayerText");
                throw null;
            }
            defaultLayerTextView.setOnClickListener(this);
            if (satelliteLayerTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satelliteLayerText");
                throw null;
            }
            satelliteLayerTextView.setOnClickListener(this);
            if (defaultLayerImageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("defaultLayerImage");
                throw null;
            }
            // Preselecting the default pair makes "m" the layer code if the user never taps a
            // layer.
            defaultLayerImageView.setSelected(true);
            if (defaultLayerTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("defaultLayerText");
                throw null;
            }
            defaultLayerTextView.setSelected(true);
        }
        if (actionDownloadButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actionDownloadButton");
            throw null;
        }
        // Download starts disabled whatever the arguments.
        actionDownloadButton.setEnabled(false);

        // The watcher is built with kind 3 and this dialog, and it receives every text change of
        // the name field.
        InputTextWatcher inputListener = new InputTextWatcher(3, this);
        if (areaEditText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("areaEditText");
            throw null;
        }
        areaEditText.addTextChangedListener(inputListener);
    }

}
