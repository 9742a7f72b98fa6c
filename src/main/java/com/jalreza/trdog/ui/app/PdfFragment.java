/*
 * Shows a document screen whose title and content depend on an optional HelpBean in the arguments.
 * With a bean, it uses the bean's title and starts a coroutine task for it with an error handler.
 * Without one, it shows the user-agreement title and starts a task given the context. Both tasks
 * run in the view lifecycle's scope, so they are cancelled when the view is destroyed.
 */
package com.jalreza.trdog.ui.app;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import app.ui.SuspendTask;
import app.ui.IntentExtras;
import app.ui.LaunchErrorHandler;
import app.ui.PdfFragmentBinder;

import kotlin.jvm.internal.PropertyReference1Impl;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;

import com.jalreza.trdog.ui.base.BaseFragment;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.HelpBean;

import app.net.tls.Closeables;

import kotlin.reflect.KProperty;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.databinding.FragmentPdfBinding;

import app.ui.NavigationClickListener;
import com.jalreza.trdog.expansion.ExpansionKt;

public final class PdfFragment extends BaseFragment {
    /**
     * Holds the property reference that the binding delegate receives in getBinding.
     */
    public static final KProperty[] bindingDelegates;
    /**
     * The binding comes from a delegate built with PdfFragmentBinder, not from an onCreateView
     * override. It is read through getBinding.
     */
    public final ViewBindingDelegate binding = ExpansionKt.viewBinding(this, PdfFragmentBinder.INSTANCE);

    static {
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(PdfFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentPdfBinding;", 0);
        bindingDelegates = new KProperty[]{bindingProperty};
    }

    public PdfFragment() {
        super(R.layout.fragment_pdf);
    }

    public final FragmentPdfBinding getBinding() {
        return (FragmentPdfBinding) this.binding.getValue(this, bindingDelegates[0]);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        HelpBean helpBean;
        super.onViewCreated(view, savedInstanceState);
        ConstraintLayout rootLayout = getBinding().rootLayout;
        Closeables.applyEdgeToEdge(rootLayout);
        // On API 33 and above the bean is read through IntentExtras. Below that, it is read with
        // the older getParcelable call under HELP_BEAN, the key HelpFragment writes.
        if (Build.VERSION.SDK_INT >= 33) {
            Bundle arguments = getArguments();
            helpBean = arguments != null ? (HelpBean) IntentExtras.getHelpBean(arguments) : null;
        } else {
            Bundle arguments2 = getArguments();
            helpBean = arguments2 != null ? (HelpBean) arguments2.getParcelable("HELP_BEAN") : null;
        }
        // Missing arguments, or no bean under the key, lead to the user-agreement title and the
        // fallback task below.
        if (helpBean != null) {
            getBinding().toolbar.setTitle(helpBean.getTitle());
        } else {
            getBinding().toolbar.setTitle(getString(R.string.user_agreement));
        }
        getBinding().toolbar.setNavigationOnClickListener(new NavigationClickListener(9, this));
        if (helpBean != null) {
            // Only this branch passes a LaunchErrorHandler built on CoroutineExceptionHandler.Key.
            // The fallback launch uses an empty context.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), new LaunchErrorHandler(CoroutineExceptionHandler.Key), CoroutineStart.DEFAULT, new SuspendTask(this, helpBean, null, 0));
        } else {
            Context context = getContext();
            // If the fragment is not attached to a context, no task is started and only the title
            // and toolbar are set.
            if (context != null) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(this, context, null, 1));
            }
        }
    }
}
