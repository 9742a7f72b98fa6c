/*
 * Neither body suspends. invoke builds a fresh copy through create, runs its invokeSuspend at once
 * and returns Unit, so all work happens synchronously on the caller's dispatcher.
 */
package app.track;

import com.jalreza.trdog.R;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.ui.track.AMapTrackPlayBackFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Two coroutine bodies share this class, chosen by state: 0 hides the loading dialog, and any other
 * value shows the collected-track message.
 */
public final class TrackPlaybackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Any non-zero value selects the toast body; create copies it as 1, which leads to the same
     * branch.
     */
    public final int state;
    public final AMapTrackPlayBackFragment fragment;

    public TrackPlaybackCoroutine(AMapTrackPlayBackFragment aMapTrackPlayBackFragment, Continuation continuation, int state) {
        super(2, continuation);
        this.state = state;
        this.fragment = aMapTrackPlayBackFragment;
    }

    /**
     * Both branches are identical; the copy made by create carries the body choice, and its result
     * is discarded in favour of Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.state) {
            case 0:
                TrackPlaybackCoroutine trackPlaybackCoroutine = (TrackPlaybackCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                trackPlaybackCoroutine.invokeSuspend(unit);
                return unit;
            default:
                TrackPlaybackCoroutine trackPlaybackCoroutine2 = (TrackPlaybackCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                trackPlaybackCoroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Example: state 5 produces a copy with state 1, which still shows the toast, because
        // invokeSuspend treats every non-zero state alike.
        switch (this.state) {
            case 0:
                return new TrackPlaybackCoroutine(this.fragment, continuation, 0);
            default:
                return new TrackPlaybackCoroutine(this.fragment, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.state) {
            case 0:
                // throwOnFailure rethrows if the coroutine was resumed with a failure, so the
                // dialog is dismissed only on a normal resume.
                ResultKt.throwOnFailure(obj);
                AMapTrackPlayBackFragment aMapTrackPlayBackFragment = this.fragment;
                aMapTrackPlayBackFragment.dismissDialog();
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                // The toast is raised through the fragment, using the collected-track message
                // resource.
                ExpansionKt.showToast(this.fragment, R.string.the_track_has_been_collected_and_can_be_viewed_in_the_collection_list);
                return Unit.INSTANCE;
        }
    }
}
