/*
 * Computes the download size of the rectangle between topLeft and bottomRight as a Kotlin suspend
 * lambda built on SuspendLambda with arity two. create copies the dialog, the corners, the view
 * and kind into a fresh instance. invoke runs that copy with Unit, and invokeSuspend does the work
 * in one step without suspending.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.utils.ConvertUtils;
import com.jalreza.trdog.utils.MapUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The create dialog's size estimate of the area between its two corners (the tiles of zoom levels
 * 1 to 18, for the satellite layer whatever layer is picked): kept as the dialog's maxAreaSize,
 * shown in downloadSize on the main thread.
 */
public final class OfflineMapAreaTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CreateOfflineMapDialog dialog;
    public final Position topLeft;
    public final Position bottomRight;
    public final View view;
    public final int kind;

    public OfflineMapAreaTask(CreateOfflineMapDialog dialog, Position topLeft, Position bottomRight, View view,
            Continuation continuation, int kind) {
        super(2, continuation);
        this.dialog = dialog;
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new OfflineMapAreaTask(dialog, topLeft, bottomRight, view, continuation, kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((OfflineMapAreaTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result holds a failure, as the coroutine machinery expects
        // before a body starts its work.
        ResultKt.throwOnFailure(result);
        long size = MapUtils.INSTANCE.getDownloadSize(topLeft.getLat(), topLeft.getLng(), bottomRight.getLat(),
                bottomRight.getLng(), "y");
        dialog.maxAreaSize = size;
        // The text is built here, before posting, so the UI thread only has to call setText.
        String text = ConvertUtils.INSTANCE.byte2FitMemorySize(size, 2);
        // view.post queues the update on the UI thread, because a view's text may only be changed
        // there. maxAreaSize was already set above, on whatever thread runs this body.
        view.post(() -> ((TextView) view.findViewById(R.id.downloadSize)).setText(text));
        return Unit.INSTANCE;
    }
}
