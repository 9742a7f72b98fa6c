/*
 * A dialog that shows six commands in a two-column grid and reports the chosen one's code to the
 * parent fragment manager. onCreateView inflates the layout and stores a ProgressBinding.
 * onViewCreated wires the lazily built InstructionAdapter to the list and fills it, and
 * onDestroyView drops the binding, so binding is non-null only between those calls. A tap puts the
 * code under the key INSTRUCTION with setFragmentResult and dismisses the dialog. onStart makes
 * the system bar icons dark and sizes the window to the activity's window width.
 */
package app.command.coroutines;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Instruction;

import androidx.core.os.BundleKt;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.window.layout.WindowMetrics;
import androidx.window.layout.WindowMetricsCalculator;
import com.chad.library.adapter4.BaseQuickAdapter;

import app.databinding.ProgressBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class InstructionDialogFragment extends DialogFragment implements BaseQuickAdapter.OnItemClickListener<Instruction> {
    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated depends on it being set.
     */
    public ProgressBinding binding;

    /**
     * The adapter is created on the first getValue, and every later getValue returns that same
     * object, so the click handler reads the list the grid shows.
     */
    public final Lazy adapter;

    public InstructionDialogFragment() {
        adapter = LazyKt.lazy(InstructionAdapter::new);
    }

    @Override
    public final void onClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        FragmentManager parentFragmentManager = getParentFragmentManager();
        // i is the tapped position in the adapter's current items.
        Instruction instruction = (Instruction) ((InstructionAdapter) adapter.getValue()).getItems().get(i);
        // A null item yields a null code, which is still put into the bundle under the key.
        Integer instructionCode = instruction != null ? Integer.valueOf(instruction.getInstruction()) : null;

        Bundle bundle = BundleKt.bundleOf(new Pair("INSTRUCTION", instructionCode));

        // The result is sent before dismiss, and a listener registered on the parent fragment
        // manager for INSTRUCTION receives the bundle.
        parentFragmentManager.setFragmentResult("INSTRUCTION", bundle);
        dismiss();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);

        ProgressBinding progressBarBinding = this.binding;
        // Fails with a NullPointerException if reached while binding is unset.
        progressBarBinding.getClass();

        ((RecyclerView) progressBarBinding.rootView).setLayoutManager(new GridLayoutManager(getContext(), 2));
        RecyclerView recyclerView2 = (RecyclerView) this.binding.rootView;

        recyclerView2.setAdapter((InstructionAdapter) adapter.getValue());
        ((InstructionAdapter) adapter.getValue()).setOnItemClickListener(this);

        // List order differs from the codes: beep 4, flashing 2, vibration 3, electric shock 0,
        // recording 1 and listening 6. Codes 0 to 3 match the commandType cases of
        // ControlModeToggleListener, whose labels are shock, recording, flashing and vibration.
        Instruction[] elements = new Instruction[6];
        InstructionAdapter instructionAdapter = (InstructionAdapter) adapter.getValue();
        String string = getString(R.string.beep);
        string.getClass();

        Drawable drawable = requireContext().getDrawable(R.drawable.command_beep);
        // getDrawable can return null for a missing resource, and getClass stops here with a
        // NullPointerException instead of building an Instruction without an image.
        drawable.getClass();
        elements[0] = new Instruction(4, string, drawable);


        String string2 = getString(R.string.flashing);
        string2.getClass();


        Drawable drawable2 = requireContext().getDrawable(R.drawable.command_led);
        drawable2.getClass();
        elements[1] = new Instruction(2, string2, drawable2);
        String string3 = getString(R.string.vibration);
        string3.getClass();

        Drawable drawable3 = requireContext().getDrawable(R.drawable.command_vibration);
        drawable3.getClass();
        elements[2] = new Instruction(3, string3, drawable3);
        String string4 = getString(R.string.electric_shock);
        string4.getClass();

        Drawable drawable4 = requireContext().getDrawable(R.drawable.command_ele_shock);
        drawable4.getClass();
        elements[3] = new Instruction(0, string4, drawable4);

        String string5 = getString(R.string.recording);
        string5.getClass();

        Drawable drawable5 = requireContext().getDrawable(R.drawable.command_recording);
        drawable5.getClass();
        elements[4] = new Instruction(1, string5, drawable5);
        String string6 = getString(R.string.listening);
        string6.getClass();

        Drawable drawable6 = requireContext().getDrawable(R.drawable.command_listening);
        drawable6.getClass();
        elements[5] = new Instruction(6, string6, drawable6);

        // The adapter receives a new ArrayList holding the six entries.
        instructionAdapter.submitList(CollectionsKt.arrayListOf(elements));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {

        inflater.getClass();
        // attachToRoot is false, so the parent is used only for layout parameters and the root is
        // returned unattached.
        View view = inflater.inflate(R.layout.dialog_instruction, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView != null) {
            ConstraintLayout root = (ConstraintLayout) view;
            ProgressBinding progressBarBinding = new ProgressBinding(root, recyclerView);
            this.binding = progressBarBinding;
            root.getClass();
            return root;
        }
        // Without a child with ID recyclerView, creation fails with that ID's full resource name
        // in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recyclerView)));

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the views so the binding does not outlive the fragment's view.
        this.binding = null;
    }

    @Override
    public final void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        // There is nothing to style when there is no dialog or no window yet.
        if (dialog == null || (window = dialog.getWindow()) == null) {
            return;
        }

        View windowInsetsControllerCompat = window.getDecorView();
        int sdkInt = Build.VERSION.SDK_INT;
        new WindowInsetsControllerCompat(window, windowInsetsControllerCompat)
                .setAppearanceLightStatusBars(true);

        View decorInsets = window.getDecorView();
        int sdkInt2 = Build.VERSION.SDK_INT;
        new WindowInsetsControllerCompat(window, decorInsets)
                .setAppearanceLightNavigationBars(true);

        FragmentActivity requireActivity = requireActivity();
        requireActivity.getClass();
        int sdkInt3 = Build.VERSION.SDK_INT;
        // profileType is 6 from API 34, 5 from API 30 and 0 below. Each branch derives the metrics
        // from the activity's current window bounds through WindowMetricsCalculator.
        int profileType = sdkInt3 >= 34 ? 6 : sdkInt3 >= 30 ? 5 : 0;
        WindowMetrics metrics;
        switch (profileType) {
            case 5: {
                Rect bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity).getBounds();
                androidx.window.core.Bounds boundsWrapper = new androidx.window.core.Bounds(bounds);
                float density = requireActivity.getResources().getDisplayMetrics().density;
                metrics = new WindowMetrics(boundsWrapper);
                break;
            }
            case 6: {
                Rect bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity).getBounds();
                androidx.window.core.Bounds boundsWrapper = new androidx.window.core.Bounds(bounds);
                float density = requireActivity.getResources().getDisplayMetrics().density;
                metrics = new WindowMetrics(boundsWrapper);
                break;
            }
            default: {
                Rect bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity).getBounds();
                androidx.window.core.Bounds boundsWrapper = new androidx.window.core.Bounds(bounds);
                float density = requireActivity.getResources().getDisplayMetrics().density;
                metrics = new WindowMetrics(boundsWrapper);
                break;
            }
        }


        Rect windowBounds = metrics.getBounds();
        int left = windowBounds.left;
        int top = windowBounds.top;
        int right = windowBounds.right;
        int bottom = windowBounds.bottom;


        // Dialog takes 80% of the window width
        window.setLayout((int) (new Rect(left, top, right, bottom).width() * 0.8), -2);
    }
}
