/*
 * Coroutine body that loads the Dog records with delete false and isShow true from the ObjectBox
 * store, ordered by sort, and publishes them on the view model. It sets loadingState to Loading,
 * runs the query synchronously without suspending, posts the list, and then sets Success.
 */
package app.barking;

import androidx.lifecycle.MutableLiveData;

import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.Dog_;
import com.jalreza.trdog.entity.LoadState;

import com.jalreza.trdog.objectbox.ObjectBox;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

public final class LoadDogsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DetailLiveDataViewModel viewModel;

    public LoadDogsSuspend(DetailLiveDataViewModel orderViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = orderViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a new instance bound to the given continuation and runs its body at once;
        // the scope argument is not used.
        return ((LoadDogsSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadDogsSuspend(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure if the coroutine was resumed with a failed result.
        ResultKt.throwOnFailure(obj);
        this.viewModel.loadingState.setValue(new LoadState.Loading(null, 1, null));
        // The query result is published through the view model's errorState LiveData.
        MutableLiveData dogListLiveData = this.viewModel.errorState;
        BoxStore boxStore = ObjectBox.boxStore;
        // ObjectBox.boxStore must be initialized before this runs; otherwise an
        // UninitializedPropertyAccessException naming boxStore is thrown.
        if (boxStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("boxStore");
            throw null;
        }
        QueryBuilder b = boxStore.boxFor(Dog.class).query();
        b.equal(Dog_.delete, false);
        b.equal(Dog_.isShow, true);
        // ObjectBox orders ascending by default, so lower sort values come first.
        b.order(Dog_.sort);
        List list = (List) b.build().find();
        list.getClass();
        dogListLiveData.setValue(list);
        // Success is set only after the list is posted, so observers receive the data before the
        // loading state ends.
        this.viewModel.loadingState.setValue(new LoadState.Success(null, 1, null));
        return Unit.INSTANCE;
    }
}
