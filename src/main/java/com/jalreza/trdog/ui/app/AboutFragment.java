/*
 * Shows an about screen. onViewCreated applies window insets to the root, sets the toolbar title
 * and navigation listener, makes two items visible, registers this fragment as click listener on
 * four items and fills a version line. onClick then dispatches by view id: it opens a web view, a
 * PDF destination or a map screen, or shows a contact dialog. Every binding access goes through
 * getBinding, which asks the delegate for the current value.
 */
package com.jalreza.trdog.ui.app;


import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalreza.trdog.ui.base.BaseFragment;

import app.databinding.ItemViewsBinding;

import com.jalreza.trdog.R;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

import app.net.tls.Closeables;


import kotlin.reflect.KProperty;

import kotlin.jvm.internal.PropertyReference1Impl;

import app.ui.AboutBindingFactory;
import app.ui.NavigationClickListener;
import com.jalreza.trdog.expansion.ExpansionKt;
import androidx.navigation.fragment.NavHostFragment;

public final class AboutFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Holds the property reference that the delegate's getValue receives; getBinding reads entry
     * 0, the only one.
     */
    public static final KProperty[] properties = {new PropertyReference1Impl(AboutFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentAboutBinding;", 0)};
    /**
     * Created at construction; getBinding asks it for the binding, which the delegate produces
     * through the factory.
     */
    public final ViewBindingDelegate binding = ExpansionKt.viewBinding(this, AboutBindingFactory.INSTANCE);

    public AboutFragment() {
        super(R.layout.fragment_about);
    }

    public final ItemViewsBinding getBinding() {
        return (ItemViewsBinding) this.binding.getValue(this, properties[0]);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ConstraintLayout rootLayout = getBinding().rootView;
        Closeables.applyInsets(rootLayout);
        getBinding().toolbar.setTitle(getString(R.string.about));
        getBinding().toolbar.setNavigationOnClickListener(new NavigationClickListener(0, this));
        getBinding().thirdItem.setOnClickListener(this);
        // Visibility 0 is View.VISIBLE, so these two items show whatever the layout's default is.
        getBinding().secondItem.setVisibility(0);
        getBinding().secondItem.setOnClickListener(this);
        getBinding().fourthItem.setVisibility(0);
        getBinding().fourthItem.setOnClickListener(this);
        getBinding().firstItem.setOnClickListener(this);
        // The localized label gets a fixed suffix, giving the label text followed by ":V5.0".
        getBinding().statusText.setText(getString(R.string.version) + ":V5.0");
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A null view maps to a null id, which fails every check below, so the click does nothing.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        // The checks are nested in the order privacy, user agreement, contact, map; a tap matching
        // none of them returns without action.
        if (valueOf == null || valueOf.intValue() != R.id.actionPrivacy) {
            if (valueOf == null || valueOf.intValue() != R.id.actionUserAgreement) {
                if (valueOf == null || valueOf.intValue() != R.id.actionContactUs) {
                    if (valueOf != null && valueOf.intValue() == R.id.actionAboutMap) {
                        NavHostFragment.findNavController(this).navigate(R.id.action_about_to_about_map, (Bundle) null);
                        return;
                    }
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                builder.setTitle(R.string.contact_us);
                // The message is a literal string rather than a resource, so it does not change
                // with the device language.
                builder.setMessage("如果你有疑问或建议，可选择通过以下方式联系我们：发送邮件至\nsupport@vendor.example\n我们将尽快审核你提出的问题或建议。");
                builder.setPositiveButton(getString(R.string.ok), null);
                builder.show();
                return;
            }
            NavHostFragment.findNavController(this).navigate(R.id.action_about_to_pdf, (Bundle) null);
            return;
        }
        String language = Locale.getDefault().getLanguage();
        // Lowercasing with Locale.ROOT keeps the comparison free of the device locale's case
        // rules.
        String lowerCase = language.toLowerCase(Locale.ROOT);
        // every language currently opens the same privacy page
        String str = lowerCase.equals("zh") ? "https://mobile.vendor.example/privacy-zh" : "https://mobile.vendor.example/privacy-zh";
        Bundle bundle = new Bundle();
        // The address reaches the web view destination under the key "WEB_URL".
        bundle.putString("WEB_URL", str);
        NavHostFragment.findNavController(this).navigate(R.id.action_features_to_web_view, bundle);
    }
}
