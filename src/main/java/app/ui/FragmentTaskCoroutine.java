package app.ui;

import com.jalreza.trdog.ui.bluetooth.BluetoothFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * A fragment's UI step, launched on the main dispatcher. Kind 4: the Bluetooth screen heard an error
 * code (-3: the handheld refused the password and the link is dropped); its loading indicator is
 * dismissed. The user is told why by MainActivity.
 */
public final class FragmentTaskCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object target;
    public final int state;
    public final int kind;

    public FragmentTaskCoroutine(Object target, int state, Continuation continuation, int kind) {
        super(2, continuation);
        this.target = target;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FragmentTaskCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FragmentTaskCoroutine(this.target, this.state, continuation, this.kind);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ((BluetoothFragment) this.target).dismissDialog();
        return Unit.INSTANCE;
    }
}
