/*
 * Coroutine body that publishes a finished LinkedHashMap as the view model's selected item and
 * then reports loading as a success. invoke re-creates the lambda for the given continuation and
 * runs it synchronously.
 */
package app.barking;

import com.jalreza.trdog.entity.LoadState;

import java.util.LinkedHashMap;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PublishMapSuccess extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LinkedHashMap map;
    public final DetailLiveDataViewModel viewModel;

    public PublishMapSuccess(DetailLiveDataViewModel orderViewModel, LinkedHashMap linkedHashMap, Continuation continuation) {
        super(2, continuation);
        this.viewModel = orderViewModel;
        this.map = linkedHashMap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy receives the same view model and map references, so every run publishes the
        // very same map instance.
        return new PublishMapSuccess(this.viewModel, this.map, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PublishMapSuccess publishMapSuccess = (PublishMapSuccess) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        publishMapSuccess.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        DetailLiveDataViewModel orderViewModel = this.viewModel;
        // The map is published before the success state, so observers of the success see the
        // updated selection rather than the previous one.
        orderViewModel.selectedItem.setValue(this.map);
        orderViewModel.loadingState.setValue(new LoadState.Success(null, 1, null));
        return Unit.INSTANCE;
    }
}
