/*
 * Runs as a coroutine body that reveals a loaded PDF: it hides the progress and placeholder views
 * of a PdfFragment and, when a file is present, hands that file to the PdfRendererView. invoke
 * makes a fresh instance through create with the same mode and runs its invokeSuspend at once. The
 * body has no suspension point, so it finishes within that one call. The two modes differ only in
 * the value they return.
 */
package app.ui;

import android.view.View;

import com.jalreza.trdog.ui.app.PdfFragment;
import com.rajat.pdfviewer.PdfRendererView;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.File;

public final class PdfLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * 0 returns null when there is no file, and any other value returns Unit in every case; create
     * copies the mode into each new instance.
     */
    public final int mode;
    public final PdfFragment fragment;
    public final File file;

    public PdfLoadCoroutine(PdfFragment fragment, File file, Continuation completion, int mode) {
        // Arity 2 matches the scope and continuation arguments of invoke.
        super(2, completion);
        this.mode = mode;
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        int mode = this.mode;
        CoroutineScope scope = (CoroutineScope) coroutineScope;
        Continuation continuation = (Continuation) completion;
        switch (mode) {
            case 0:
                return ((PdfLoadCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                ((PdfLoadCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        int mode = this.mode;
        File file = this.file;
        switch (mode) {
            case 0:
                return new PdfLoadCoroutine(fragment, file, completion, 0);
            default:
                return new PdfLoadCoroutine(fragment, file, completion, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object result2 = Unit.INSTANCE;
        File file = this.file;
        PdfFragment fragment = this.fragment;
        switch (this.mode) {
            case 0: {
                // Rethrows any failure the coroutine was resumed with, before any view is touched.
                ResultKt.throwOnFailure(result);
                // Progress and placeholder are hidden even when the file is null, which leaves an
                // empty viewer.
                fragment.getBinding().progress.setVisibility(View.GONE);
                fragment.getBinding().placeholder.setVisibility(View.GONE);
                if (file != null) {
                    PdfRendererView pdfRendererView = fragment.getBinding().pdfView;
                    pdfRendererView.initWithFile(file);
                } else {
                    // For example, a null file gives null and a present file gives Unit, and mode
                    // 0's invoke passes that value on.
                    result2 = null;
                }
                return result2;
            }
            default: {
                ResultKt.throwOnFailure(result);
                fragment.getBinding().progress.setVisibility(View.GONE);
                fragment.getBinding().placeholder.setVisibility(View.GONE);
                if (file != null) {
                    PdfRendererView pdfRendererView2 = fragment.getBinding().pdfView;
                    pdfRendererView2.initWithFile(file);
                }
                return result2;
            }
        }
    }
}
