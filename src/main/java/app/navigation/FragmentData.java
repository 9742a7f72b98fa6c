package app.navigation;

import android.widget.TextView;

import com.jalreza.trdog.ui.app.RegisterFragment;

import app.databinding.LoginFormBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Takes the phone code stored for RegisterFragment (kind 2): keeps it as the fragment's country
 * code and shows it with a plus, e.g. 86 as "+86".
 */
public final class FragmentData implements Function1 {
    public final int kind;
    public final RegisterFragment fragment;

    public FragmentData(int kind, RegisterFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer code = (Integer) obj;
        this.fragment.countryCode = code;
        LoginFormBinding binding = this.fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) binding.hintView).setText("+" + code);
        return Unit.INSTANCE;
    }
}
