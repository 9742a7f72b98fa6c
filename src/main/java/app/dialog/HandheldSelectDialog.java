/*
 * Shows a list of IMEI strings passed under "IMEI_LIST" and reports the tapped one. onCreateDialog
 * builds an alert dialog around a RecyclerView with a SelectionAdapter whose target is the
 * "CURRENT_IMEI" argument. This dialog is the adapter's item click listener. onItemClick publishes
 * the chosen item under request key "HandheldSelectDialog" with key "SELECTED_IMEI", then
 * dismisses.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.barking.SelectionAdapter;

import com.jalreza.trdog.R;

import java.util.List;

import androidx.appcompat.app.AlertDialog;
import androidx.core.os.BundleKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.fragment.app.FragmentKt;

public final class HandheldSelectDialog extends DialogFragment implements OnItemClickListener {

    public RecyclerView recyclerView;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the adapter's data at the tapped position, so it is whatever setList
        // received from IMEI_LIST.
        Object IMEI = adapter.getData().get(position);
        FragmentKt.setFragmentResult(this, "HandheldSelectDialog", BundleKt.bundleOf(new Pair("SELECTED_IMEI", IMEI)));
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        // With no attached activity there is no inflater or builder context, so the superclass
        // dialog is returned.
        if (activity != null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            View rootView = activity.getLayoutInflater().inflate(R.layout.dialog_handheld_select, null);
            View findViewById = rootView.findViewById(R.id.recyclerView);
            findViewById.getClass();
            RecyclerView rv = (RecyclerView) findViewById;
            recyclerView = rv;
            rv.addItemDecoration(new DividerItemDecoration(rootView.getContext(), DividerItemDecoration.VERTICAL));
            SelectionAdapter selectionAdapter = new SelectionAdapter((List) null, 3);
            selectionAdapter.target = "";
            selectionAdapter.setOnItemClickListener(this);
            Bundle args = getArguments();
            if (args != null) {
                String host = args.getString("CURRENT_IMEI");
                // A missing CURRENT_IMEI becomes an empty string; target also stays empty when
                // there are no arguments at all.
                String o = host != null ? host : "";
                selectionAdapter.target = o;
            }
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
            recyclerView.setAdapter(selectionAdapter);
            Bundle args2 = getArguments();
            selectionAdapter.setList(args2 != null ? args2.getStringArrayList("IMEI_LIST") : null);
            dialogBuilder.setView(rootView);
            return dialogBuilder.create();
        }
        return super.onCreateDialog(savedInstanceState);
    }
}
