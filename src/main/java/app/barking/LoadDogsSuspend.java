package app.barking;

import androidx.lifecycle.MutableLiveData;

import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.Dog_;
import com.jalreza.trdog.entity.LoadState;

import core.Unit;
import coroutines.Continuation;
import functions.Function2;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;
import jvm.Intrinsics;
import result.NavigationHelper;
import kb.CoroutineScope;
import suspension.ContinuationImpl;

import java.util.List;

/**
 * Coroutine body that reads dogs from ObjectBox. It sets Loading, then the dog list, then Success,
 * in that order.
 */
public final class LoadDogsSuspend extends ContinuationImpl implements Function2 {
    public final OrderViewModel viewModel;

    public LoadDogsSuspend(OrderViewModel orderViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = orderViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadDogsSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance bound to the same view model.
        return new LoadDogsSuspend(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        NavigationHelper.checkResult(obj);
        // LiveData.setValue must run on the main thread, so this body and its query run there.
        this.viewModel.loadState.setValue(new LoadState.Loading(null, 1, null));
        MutableLiveData dogListLiveData = this.viewModel.dogList;
        BoxStore boxStore = com.bumptech.glide.d_2.b;
        // boxStore must be initialised before dogs are loaded, or this throws.
        if (boxStore == null) {
            Intrinsics.throwUninitialized("boxStore");
            throw null;
        }
        QueryBuilder b = boxStore.c(Dog.class).e();
        b.h(Dog_.delete, false);
        b.h(Dog_.isShow, true);
        b.o(Dog_.sort);
        List list = (List) b.b().c();
        list.getClass();
        // The list is published before Success, so observers reacting to Success already have it.
        dogListLiveData.setValue(list);
        this.viewModel.loadState.setValue(new LoadState.Success(null, 1, null));
        return Unit.INSTANCE;
    }
}
