package app.listener;

import android.view.View;

import tasks.l0;

import callback.Placeholder;
import format.DistanceFormatter;

import com.bumptech.glide.f_2;
import com.jalreza.trdog.ui.order.SubmitOrderFragment;

import java.util.ArrayList;

/**
 * Type 0 is the back button. Any other type submits the selected SIMs.
 */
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
                b.p_2 activity = this.fragment.getActivity();
                if (activity != null) {
                    l0 onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.c();
                        return;
                    }
                    return;
                }
                return;
            default:
                // An empty selection shows a hint and sends no request.
                if (this.fragment.selectedSims.isEmpty()) {
                    f_2.b0(this.fragment, "请选择需要充值的设备");
                    return;
                }
                OrderViewModel viewModel = this.fragment.getViewModel();
                ArrayList arrayList = this.fragment.selectedSims;
                arrayList.getClass();
                // The fragment's own list object is passed to CheckedGoodsSubmit. Failures are
                // reported through payError by ErrorLoadStateAction type 1.
                DistanceFormatter.launchRequest(viewModel, new CheckedGoodsSubmit(viewModel, arrayList, null), new ErrorLoadStateAction(viewModel, 1), new Placeholder(19));
                return;
        }
    }
}
