package app.barking;

import com.jalreza.trdog.entity.LoadState;

import core.Unit;
import coroutines.Continuation;
import functions.Function2;
import result.NavigationHelper;
import kb.CoroutineScope;
import suspension.ContinuationImpl;

/**
 * Coroutine body that only switches loadState to Loading. It completes without suspending.
 */
public final class ShowLoadingSuspend extends ContinuationImpl implements Function2 {

    public final OrderViewModel viewModel;

    public ShowLoadingSuspend(OrderViewModel orderViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = orderViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowLoadingSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance bound to the same view model.
        return new ShowLoadingSuspend(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        NavigationHelper.checkResult(obj);
        // LiveData.setValue must run on the main thread.
        this.viewModel.loadState.setValue(new LoadState.Loading(null, 1, null));
        return Unit.INSTANCE;
    }
}
