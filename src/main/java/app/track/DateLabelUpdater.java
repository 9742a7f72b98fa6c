/*
 * A two-argument coroutine body that, depending on caseId, either shows the fragment's dialog or
 * copies the favourite track's creation time into the fragment and renders it as a yyyy-MM-dd day
 * in binding.actionTime. create builds a fresh instance with the same fragment for each run, and
 * invoke runs that copy's invokeSuspend at once with Unit as the resumed value.
 */
package app.track;

import android.widget.TextView;

import com.jalreza.trdog.databinding.FragmentFavoriteTracksPlayBackBinding;

import kotlin.Unit;

import com.jalreza.trdog.entity.FavoriteTrack;
import com.jalreza.trdog.ui.track.FavoriteTracksPlayBackFragment;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * caseId 0 shows the loading dialog. Any other value writes the favourite track's creation date into
 * dateLabel.
 */
public final class DateLabelUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int caseId;
    public final FavoriteTracksPlayBackFragment fragment;

    public DateLabelUpdater(FavoriteTracksPlayBackFragment favoriteTracksPlayBackFragment, Continuation continuation, int caseId) {
        super(2, continuation);
        this.caseId = caseId;
        this.fragment = favoriteTracksPlayBackFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Any caseId other than 0 becomes 1 in the copy; both values still reach the default
        // branch of invokeSuspend.
        switch (this.caseId) {
            case 0:
                return new DateLabelUpdater(this.fragment, continuation, 0);
            default:
                return new DateLabelUpdater(this.fragment, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int caseId = this.caseId;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // The case 0 branch discards invokeSuspend's result and returns Unit. The other branch
        // passes the result through, so the caller gets null when the fragment has no favourite
        // track.
        switch (caseId) {
            case 0: {
                DateLabelUpdater updater = (DateLabelUpdater) create(scope, continuation);
                Unit unit = Unit.INSTANCE;
                updater.invokeSuspend(unit);
                return unit;
            }
            default:
                return ((DateLabelUpdater) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.caseId) {
            case 0:
                // Rethrows if the resumed value is a failed Result; otherwise the value is
                // ignored.
                ResultKt.throwOnFailure(obj);
                this.fragment.showDialog();
                return Unit.INSTANCE;
            default: {
                ResultKt.throwOnFailure(obj);
                FavoriteTracksPlayBackFragment favoriteTracksPlayBackFragment = this.fragment;
                FavoriteTrack favoriteTrack = favoriteTracksPlayBackFragment.favoriteTrack;
                Unit unit;
                if (favoriteTrack != null) {
                    // lastTimestamp is updated before formatting, so the fragment keeps the
                    // creation time as well as the label. When favoriteTrack is null, neither the
                    // field nor the label changes.
                    favoriteTracksPlayBackFragment.lastTimestamp = favoriteTrack.getCreateTime();
                    FragmentFavoriteTracksPlayBackBinding playBackBinding = favoriteTracksPlayBackFragment.binding;
                    TextView textView = playBackBinding.actionTime;
                    long timestamp = favoriteTracksPlayBackFragment.lastTimestamp;
                    // The formatter and the calendar both use the device's default locale and time
                    // zone, so the same epoch-millisecond timestamp can show a different day on
                    // devices in different zones.
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(timestamp);
                    String formatted = format.format(calendar.getTime());
                    textView.setText(formatted);
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                return unit;
            }
        }
    }
}
