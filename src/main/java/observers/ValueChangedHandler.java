package observers;

import com.jalreza.trdog.ui.app.SendCodeFragment;

import app.databinding.ItemBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Takes the phone code stored for SendCodeFragment (kind 3): keeps it as the fragment's phone code
 * and shows it with a plus, e.g. 86 as "+86".
 */
public final class ValueChangedHandler implements Function1 {
    public final int kind;
    public final SendCodeFragment fragment;

    public ValueChangedHandler(int kind, SendCodeFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer code = (Integer) obj;
        this.fragment.phoneCode = code;
        ItemBinding binding = this.fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.countryCodeView.setText("+" + code);
        return Unit.INSTANCE;
    }
}
