/*
 * Click handler for SubmitOrderFragment. Type 0 sends a back press to the host activity. Any other
 * type submits the selected SIMs through checkedGoodsSubmit on the fragment's OrderViewModel.
 */
package app.listener;

import android.view.View;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.Unit;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.ui.order.SubmitOrderFragment;

import java.util.ArrayList;

public final class SubmitOrderClickListener implements View.OnClickListener {
    public final int type;
    public final SubmitOrderFragment fragment;

    public SubmitOrderClickListener(SubmitOrderFragment submitOrderFragment, int i) {
        this.type = i;
        this.fragment = submitOrderFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    // A detached fragment has no activity, so the click then does nothing.
                    OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            default:
                // With an empty selection only a toast is shown and no request starts.
                if (this.fragment.selectedSims.isEmpty()) {
                    ExpansionKt.showToast(this.fragment, "请选择需要充值的设备");
                    return;
                }
                OrderViewModel viewModel = this.fragment.getViewModel();
                // ErrorLoadStateAction type 1 is passed along as the error handler; when invoked
                // it writes an error state to detailError.
                ArrayList arrayList = this.fragment.selectedSims;
                arrayList.getClass();
                ExpansionKt.launch(viewModel, (scope, cont) -> CheckedGoodsSubmitKt.checkedGoodsSubmit(viewModel, arrayList, cont), new ErrorLoadStateAction(viewModel, 1), () -> Unit.INSTANCE);
                return;
        }
    }
}
