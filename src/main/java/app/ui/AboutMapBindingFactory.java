package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalreza.trdog.R;

import app.databinding.HeaderBinding;
import functions.Function1;
import internal.FunctionReferenceBase;
import logging.Logger2;

public final class AboutMapBindingFactory extends FunctionReferenceBase implements Function1 {
    public static final AboutMapBindingFactory INSTANCE = new AboutMapBindingFactory(1, HeaderBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentAboutMapBinding;", 0);

    @Override
    public final Object invoke(Object obj) {
        int missingId;
        View view = (View) obj;
        int id = R.id.linearLayout;
        LinearLayout linearLayout = (LinearLayout) com.bumptech.glide.c_2.q(view, R.id.linearLayout);
        if (linearLayout != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            Toolbar toolbar = (Toolbar) com.bumptech.glide.c_2.q(view, R.id.toolbar);
            if (toolbar != null) {
                return new HeaderBinding(linearLayout, constraintLayout, toolbar);
            }
            missingId = R.id.toolbar;
        } else {
            missingId = id;
        }
        Logger2.error("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    public AboutMapBindingFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
