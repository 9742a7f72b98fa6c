// Stand-in for library XPopup (not served by the registry): a title, a message and cancel/confirm buttons
// (layout xpopup_confirm); each button calls its listener, then dismisses.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalreza.trdog.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final CharSequence title;
    private final CharSequence content;
    private final CharSequence cancelBtnText;
    private final CharSequence confirmBtnText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean isHideCancel;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelBtnText,
            CharSequence confirmBtnText, OnConfirmListener confirmListener, OnCancelListener cancelListener,
            boolean isHideCancel) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelBtnText = cancelBtnText;
        this.confirmBtnText = confirmBtnText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_confirm;
    }

    @Override
    protected void onCreate() {
        TextView titleView = findViewById(R.id.xpopup_title);
        titleView.setText(title);
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.xpopup_content)).setText(content);
        TextView cancelView = findViewById(R.id.xpopup_cancel);
        if (cancelBtnText != null) cancelView.setText(cancelBtnText);
        cancelView.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
        cancelView.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        });
        TextView confirmView = findViewById(R.id.xpopup_confirm);
        if (confirmBtnText != null) confirmView.setText(confirmBtnText);
        confirmView.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm();
            dismiss();
        });
    }
}
