/*
 * Coroutine body that publishes a finished list to the view model. invoke builds a fresh instance
 * bound to the given continuation and runs its body at once. That body stores the list as the
 * result and then marks loading as a success.
 */
package app.barking;

import com.jalreza.trdog.entity.LoadState;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PublishListSuccess extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList list;
    public final DetailLiveDataViewModel viewModel;

    public PublishListSuccess(DetailLiveDataViewModel orderViewModel, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.viewModel = orderViewModel;
        this.list = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PublishListSuccess(this.viewModel, this.list, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PublishListSuccess publishListSuccess = (PublishListSuccess) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        publishListSuccess.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any state is touched.
        ResultKt.throwOnFailure(obj);
        DetailLiveDataViewModel orderViewModel = this.viewModel;
        // The list is set before the success state, so anything reacting to the success already
        // finds the new result in place.
        orderViewModel.resultState.setValue(this.list);
        orderViewModel.loadingState.setValue(new LoadState.Success(null, 1, null));
        return Unit.INSTANCE;
    }
}
