/*
 * Coroutine body for two PDF file tasks chosen by caseIndex, each run on a fresh copy that create
 * builds with the same Context. Case 0 copies the bundled asset user_agreement.pdf into the app
 * cache directory under the same name. It returns that File, or null if any step throws. Any other
 * case deletes the ___pdf___cache___ directory under the cache directory together with its
 * contents, and returns Unit.
 */
package app.ui;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PdfAssetCopier extends SuspendLambda implements Function2<Object, Object, Object> {
    // 0 copies the bundled agreement PDF, anything else clears the PDF cache.
    public final int caseIndex;
    /**
     * Source of the asset manager and of the cache directory used by both tasks.
     */
    public final Context context;

    public PdfAssetCopier(Context context, Continuation continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        Object invokeSuspend;
        switch (this.caseIndex) {
            case 0:
                // Case 0 hands back the File or null from the body. The other case always yields
                // Unit to the caller.
                invokeSuspend = ((PdfAssetCopier) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
                break;
            default:
                ((PdfAssetCopier) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
                invokeSuspend = Unit.INSTANCE;
                break;
        }
        return invokeSuspend;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                return new PdfAssetCopier(this.context, continuation, 0);
            default:
                // Any index other than 0 becomes 1.
                return new PdfAssetCopier(this.context, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.caseIndex) {
            case 0:
                ResultKt.throwOnFailure(obj);
                try {
                    // Each run overwrites any earlier copy, because FileOutputStream truncates an
                    // existing file.
                    InputStream inputStream = this.context.getAssets().open("user_agreement.pdf");
                    File file = new File(this.context.getCacheDir(), "user_agreement.pdf");
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // Copies in 1024-byte chunks. read returns -1 at the end of the asset, and the
                    // loop stops on any count of zero or less.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                    // Flush and close come only after the whole asset is written, so the returned
                    // File holds the complete copy.
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    inputStream.close();
                    return file;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            default:
                ResultKt.throwOnFailure(obj);
                File pdfCacheDir = new File(this.context.getCacheDir(), "___pdf___cache___");
                // An absent directory is skipped. Otherwise deleteRecursively removes it together
                // with every file and subdirectory inside.
                if (pdfCacheDir.exists()) {
                    FilesKt.deleteRecursively(pdfCacheDir);
                }
                return Unit.INSTANCE;
        }
    }
}
