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
import androidx.fragment.app.h1_2;
import androidx.fragment.app.m0_2;
import androidx.fragment.app.t_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Instruction;

import q0.a2_2;
import q0.x1_2;
import q0.y1_2;
import q0.z1_2;
import q0.z_2;

import app.databinding.ProgressBinding;
import la.j_2;
import lambdas.Placeholder;
import logging.Logger2;
import w5.g_2;

/**
 * Shows the available commands in a grid. The code of the tapped command is handed back through
 * the parent fragment manager.
 */
public final class InstructionDialogFragment extends t_2 implements w5.e_2 {
    public ProgressBinding binding;

    public final j_2 adapter;

    public InstructionDialogFragment() {
        adapter = new j_2(new Placeholder(4));
    }

    @Override
    public final void U(g_2 baseQuickAdapter, View view, int i) {
        h1_2 parentFragmentManager = getParentFragmentManager();
        Instruction instruction = (Instruction) ((InstructionAdapter) adapter.getValue()).d.get(i);
        // A null entry sends a null code in the bundle.
        Integer instructionCode = instruction != null ? Integer.valueOf(instruction.getInstruction()) : null;

        Bundle bundle = com.bumptech.glide.d_2.f(new la.f_2("INSTRUCTION", instructionCode));

        // The literal INSTRUCTION is used both as the bundle key and as the request key here. A
        // receiver must match both.
        parentFragmentManager.X(bundle, "INSTRUCTION");
        d0(false, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);

        // binding is set in onCreateView and cleared in onDestroyView, so it is only valid between
        // them.
        ProgressBinding progressBarBinding = this.binding;
        progressBarBinding.getClass();

        ((RecyclerView) progressBarBinding.rootView).setLayoutManager(new GridLayoutManager(2));
        RecyclerView recyclerView2 = (RecyclerView) this.binding.rootView;

        recyclerView2.setAdapter((InstructionAdapter) adapter.getValue());
        ((InstructionAdapter) adapter.getValue()).f = this;

        // The order here is display order, not code order: 4 beep, 2 flashing, 3 vibration, 0
        // shock, 1 recording, 6 listening. Codes 0 to 3 match the commandType cases in
        // ControlModeToggleListener.
        Instruction[] elements = new Instruction[6];
        InstructionAdapter instructionAdapter = (InstructionAdapter) adapter.getValue();
        String string = getString(R.string.beep);
        string.getClass();

        Drawable drawable = requireContext().getDrawable(R.drawable.command_beep);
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

        InstructionAdapter.F(instructionAdapter, com.bumptech.glide.e_2.P(elements));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {

        inflater.getClass();
        View view = inflater.inflate(R.layout.dialog_instruction, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.c_2.q(view, R.id.recyclerView);
        if (recyclerView != null) {
            ConstraintLayout root = (ConstraintLayout) view;
            ProgressBinding progressBarBinding = new ProgressBinding(root, recyclerView);
            this.binding = progressBarBinding;
            root.getClass();
            return root;
        }
        // Reached only when dialog_instruction has no recyclerView.
        Logger2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recyclerView)));
        return null;

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the binding does not outlive the destroyed view.
        this.binding = null;
    }

    @Override
    public final void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = l;
        // With no dialog or window there is nothing to size, so the method returns.
        if (dialog == null || (window = dialog.getWindow()) == null) {
            return;
        }

        // The implementation is chosen by SDK level: 35 and up, 30 to 34, 26 to 29, and older.
        z_2 windowInsetsControllerCompat = new z_2(window.getDecorView());
        int sdkInt = Build.VERSION.SDK_INT;
        (sdkInt >= 35 ? new a2_2(window, windowInsetsControllerCompat)
                : sdkInt >= 30 ? new z1_2(window, windowInsetsControllerCompat)
                : sdkInt >= 26 ? new y1_2(window, windowInsetsControllerCompat)
                : new x1_2(window, windowInsetsControllerCompat))
                .Z(true);

        // A second controller is built the same way for the second flag.
        z_2 decorInsets = new z_2(window.getDecorView());
        int sdkInt2 = Build.VERSION.SDK_INT;
        (sdkInt2 >= 35 ? new a2_2(window, decorInsets)
                : sdkInt2 >= 30 ? new z1_2(window, decorInsets)
                : sdkInt2 >= 26 ? new y1_2(window, decorInsets)
                : new x1_2(window, decorInsets))
                .a0(true);

        t4.c_2.a.getClass();
        t4.b_2 calculator = t4.b_2.a;
        t4.d_2 metricsSource = t4.b_2.b;
        metricsSource.getClass();
        m0_2 requireActivity = requireActivity();
        requireActivity.getClass();
        int sdkInt3 = Build.VERSION.SDK_INT;
        // The profile is chosen by SDK level: 34 and up, 30 to 33, and older.
        u4.c_2 versionProfile = sdkInt3 >= 34 ? u4.c_2.i : sdkInt3 >= 30 ? u4.c_2.h : u4.c_2.j;
        u4.e_2 densitySource = metricsSource.b;
        int profileType = versionProfile.b;
        densitySource.getClass();
        t4.a_2 metrics;
        // All three branches currently compute the same bounds and density.
        switch (profileType) {
            case 5: {
                Rect bounds = u4.a_2.a().a(requireActivity);
                s4.a_2 boundsWrapper = new s4.a_2(bounds);
                float density = densitySource.b(requireActivity);
                metrics = new t4.a_2(boundsWrapper, density);
                break;
            }
            case 6: {
                Rect bounds = u4.a_2.a().a(requireActivity);
                s4.a_2 boundsWrapper = new s4.a_2(bounds);
                float density = densitySource.b(requireActivity);
                metrics = new t4.a_2(boundsWrapper, density);
                break;
            }
            default: {
                Rect bounds = u4.a_2.a().a(requireActivity);
                s4.a_2 boundsWrapper = new s4.a_2(bounds);
                float density = densitySource.b(requireActivity);
                metrics = new t4.a_2(boundsWrapper, density);
                break;
            }
        }


        // The width (right minus left) is used for the sizing below. For example, 1080 px gives a
        // dialog 864 px wide, and -2 (WRAP_CONTENT) lets the height follow the content.
        s4.a_2 windowBounds = metrics.a;
        int left = windowBounds.a;
        int top = windowBounds.b;
        int right = windowBounds.c;
        int bottom = windowBounds.d;


        // Dialog takes 80% of the window width
        window.setLayout((int) (new Rect(left, top, right, bottom).width() * 0.8), -2);
    }
}
