/*
 * Runs one of two synchronous updates on a TrainAudioFragment's train list for one dog, matching
 * rows by imei. Mode 0 finds the dog's section row flagged offline, clears the flag and refreshes
 * only that row. Any other mode finds the dog's first row and, if it is a section, removes it
 * together with any expanded children. invoke builds a fresh copy through create and runs
 * invokeSuspend straight away, so the coroutine never suspends and the adapter is changed on the
 * calling thread.
 */
package app.command.coroutines;

import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.TrainItem;
import com.jalreza.trdog.ui.control.TrainAudioFragment;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.ranges.IntRange;

/**
 * Coroutine body for a dog's train section: mode 0 marks the section online again,
 * any other mode toggles the section's expansion.
 */
public final class TrainSectionSync extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Picks the branch in invoke, create and invokeSuspend: 0 for the offline reset, any other
     * value for removal; create stores every nonzero mode as 1.
     */
    public final int mode;
    public final TrainAudioFragment fragment;
    public final Dog dog;

    public TrainSectionSync(TrainAudioFragment fragment, Dog dog, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.fragment = fragment;
        this.dog = dog;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Both branches do the same thing: a new instance bound to the given completion runs to
        // its end with Unit, and Unit is returned, because invokeSuspend has no suspension point.
        int mode = this.mode;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation completion = (Continuation) continuation;
        switch (mode) {
            case 0:
                {
                    TrainSectionSync lambda = (TrainSectionSync) create(coroutineScope, completion);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    TrainSectionSync lambda = (TrainSectionSync) create(coroutineScope, completion);
                    Unit unit = Unit.INSTANCE;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; only fragment, dog and the normalised mode are carried
        // into the new instance.
        switch (mode) {
            case 0:
                {
                    Dog dog = this.dog;
                    return new TrainSectionSync(fragment, dog, continuation, 0);
                }
            default:
                {
                    Dog dog = this.dog;
                    return new TrainSectionSync(fragment, dog, continuation, 1);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        Dog dog = this.dog;
        TrainAudioFragment fragment = this.fragment;
        int noChildren = 0;
        switch (mode) {
            case 0:
                {
                    // Rethrows the failure if the coroutine was resumed with one, before the
                    // adapter is touched.
                    ResultKt.throwOnFailure(result);
                    // The size is read once; the loop stops at the first section of this dog whose
                    // offline value is 1, so at most one row is changed and refreshed.
                    int size = fragment.getAdapter().getItems().size();
                    for (int i = 0; i < size; i++) {
                        TrainItem trainItem = (TrainItem) fragment.getAdapter().getItems().get(i);
                        if (trainItem.isSection() && Intrinsics.areEqual(trainItem.getImei(), dog.getImei()) && trainItem.getOffline() == 1) {
                            trainItem.setOffline(0);
                            fragment.getAdapter().notifyItemChanged(i);
                            break;
                        }
                    }
                    return unit;
                }
            default:
                {
                    ResultKt.throwOnFailure(result);
                    // Finds the first row with the dog's imei, section or not; index ends as -1
                    // when none matches, and then nothing is removed.
                    int size = fragment.getAdapter().getItems().size();
                    int index = 0;
                    while (true) {
                        if (index >= size) {
                            index = -1;
                            break;
                        }
                        if (Intrinsics.areEqual(((TrainItem) fragment.getAdapter().getItems().get(index)).getImei(), dog.getImei())) {
                            break;
                        }
                        index++;
                    }
                    if (index != -1) {
                        TrainItem trainItem = (TrainItem) fragment.getAdapter().getItems().get(index);
                        // If the first match is not a section row, nothing is removed.
                        if (trainItem.isSection()) {
                            if (trainItem.isExpanded()) {
                                List<TrainItem> childNode;
                                // IntRange is inclusive: a section at 3 with 2 children gives
                                // 3..5, which spans the section row and the next two positions; a
                                // null child list counts as 0 and gives 3..3.
                                fragment.getAdapter().removeAtRange(
                                        new IntRange(index,
                                        ((childNode = trainItem.getChildNode()) != null ? childNode.size() : noChildren) + index));
                            } else {
                                // A collapsed section is removed as a single row.
                                fragment.getAdapter().removeAt(index);
                            }
                        }
                    }
                    return unit;
                }
        }
    }
}
