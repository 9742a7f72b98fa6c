/*
 * Coroutine body that only sets the view model's loadingState to Loading and finishes without
 * suspending; it does no loading itself.
 */
package app.barking;

import com.jalreza.trdog.entity.LoadState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ShowLoadingSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DetailLiveDataViewModel viewModel;

    public ShowLoadingSuspend(DetailLiveDataViewModel orderViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = orderViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke creates a new instance for the given continuation and runs it immediately;
        // the scope argument is not used.
        return ((ShowLoadingSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowLoadingSuspend(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // MutableLiveData.setValue requires the main thread, so this body must be launched on a
        // main-thread dispatcher.
        this.viewModel.loadingState.setValue(new LoadState.Loading(null, 1, null));
        return Unit.INSTANCE;
    }
}
