/*
 * Coroutine body that switches the view model's loading state to Loading. invoke creates a copy
 * tied to the supplied continuation and runs the body directly, returning Unit because nothing in
 * it suspends.
 */
package app.barking;

import com.jalreza.trdog.entity.LoadState;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PublishLoadingState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DetailLiveDataViewModel viewModel;

    public PublishLoadingState(DetailLiveDataViewModel orderViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = orderViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PublishLoadingState(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast, not used; the cast fails if anything other than a
        // CoroutineScope is passed.
        PublishLoadingState publishLoadingState = (PublishLoadingState) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        publishLoadingState.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Only the loading state changes here; result fields keep whatever they held before.
        this.viewModel.loadingState.setValue(new LoadState.Loading(null, 1, null));
        return Unit.INSTANCE;
    }
}
