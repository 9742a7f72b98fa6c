// Stand-in for library XPopup (not served by the registry): the base of every popup, shown in an Android Dialog;
// the subclass's getImplLayoutId() layout is inflated into it on the first show(), then onCreate() runs. Its
// lifecycle is resumed while shown, stopped while dismissed, and destroyed with the activity that shows it.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public PopupPosition popupPosition;
    public XPopupCallback popupCallback;

    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private Dialog dialog;
    private boolean created;
    private Runnable afterDismiss;

    public BasePopupView(Context context) {
        super(context);
        // Taps on the popup itself must not reach the shadow behind it, which dismisses.
        setClickable(true);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** 0 means no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** 0 means the popup kind's default width. */
    protected int getPopupWidth() {
        return 0;
    }

    /** 0 means the popup kind's default height. */
    protected int getPopupHeight() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Size and place of the popup in the full-window dialog. */
    protected abstract FrameLayout.LayoutParams getPopupLayoutParams();

    public BasePopupView show() {
        if (dialog != null) {
            return this;
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            if (getContext() instanceof LifecycleOwner) {
                ((LifecycleOwner) getContext()).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        dismiss();
                        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                    }
                });
            }
            if (popupCallback != null) popupCallback.onCreated(this);
        }
        FrameLayout shadow = new FrameLayout(getContext());
        if (hasShadowBg) shadow.setBackgroundColor(0x7F000000);
        shadow.setOnClickListener(v -> {
            if (dismissOnTouchOutside) dismiss();
        });
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        shadow.addView(this, getPopupLayoutParams());
        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(shadow);
        dialog.setCancelable(dismissOnBackPressed);
        // The back key cancels the dialog: that is a dismiss of this popup.
        dialog.setOnCancelListener(d -> dismiss());
        dialog.show();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        onShow();
        if (popupCallback != null) popupCallback.onShow(this);
        return this;
    }

    public void dismiss() {
        Dialog showing = dialog;
        if (showing == null) {
            return;
        }
        dialog = null;
        showing.dismiss();
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onDismiss();
        if (popupCallback != null) popupCallback.onDismiss(this);
        Runnable task = afterDismiss;
        afterDismiss = null;
        if (task != null) task.run();
    }

    /** Dismisses, then runs the task. */
    public void dismissWith(Runnable task) {
        afterDismiss = task;
        dismiss();
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public boolean isShow() {
        return dialog != null;
    }

    public boolean isDismiss() {
        return dialog == null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = getMaxHeight();
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (max > 0 && (mode == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(heightMeasureSpec) > max)) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    FrameLayout.LayoutParams params(int defaultWidth, int defaultHeight, int gravity) {
        return new FrameLayout.LayoutParams(getPopupWidth() > 0 ? getPopupWidth() : defaultWidth,
                getPopupHeight() > 0 ? getPopupHeight() : defaultHeight, gravity);
    }
}
