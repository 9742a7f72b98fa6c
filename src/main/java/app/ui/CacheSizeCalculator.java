/*
 * Measures disk usage in bytes as a Kotlin coroutine body, for one of three areas chosen by kind.
 * Kind 0 sums the "record" directory under filesDir, kind 1 sums the ".kml" files in cacheDir, and
 * every other kind sums two directories under filesDir together. The coroutine machinery calls
 * invoke, which builds a fresh instance through create and runs invokeSuspend; the result is a
 * boxed Long. Only direct children are counted, because listFiles does not recurse, so a
 * subdirectory adds its own length() and not the size of its contents.
 */
package app.ui;

import android.content.Context;

import kotlin.Unit;
import com.jalreza.trdog.ui.app.AccountFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

public final class CacheSizeCalculator extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set at construction and passed on by create() into each new instance, so a restarted
     * coroutine measures the same area.
     */
    public final int kind;
    /**
     * Used only for its Context. getContext() returns null when the fragment is not attached, so
     * every read below checks for null.
     */
    public final AccountFragment fragment;

    public CacheSizeCalculator(AccountFragment accountFragment, Continuation continuation, int kind) {
        // The arity of 2 matches invoke(scope, continuation) from Function2.
        super(2, continuation);
        this.kind = kind;
        this.fragment = accountFragment;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        int kind = this.kind;
        CoroutineScope taskScope = (CoroutineScope) scope;
        Continuation handle = (Continuation) continuation;
        // Every branch does the same thing; the kind only matters inside invokeSuspend.
        switch (kind) {
            case 0:
                // Each call gets its own instance bound to the new continuation. Unit is passed in
                // as the starting result.
                return ((CacheSizeCalculator) create(taskScope, handle)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((CacheSizeCalculator) create(taskScope, handle)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((CacheSizeCalculator) create(taskScope, handle)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                return new CacheSizeCalculator(this.fragment, continuation, kind);
            case 1:
                return new CacheSizeCalculator(this.fragment, continuation, kind);
            default:
                return new CacheSizeCalculator(this.fragment, continuation, kind);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        File filesDir;
        String absolutePath;
        File cacheDir;
        switch (this.kind) {
            case 0:
                // Rethrows if the incoming result holds a failure; Unit passes through.
                ResultKt.throwOnFailure(result);
                Context context = this.fragment.getContext();
                File filesDir2 = context != null ? context.getFilesDir() : null;
                // With a null context, concatenating the null String gives "null" + separator +
                // "record", which is a relative path; exists() then decides whether anything is
                // counted.
                File file = new File((filesDir2 != null ? filesDir2.getAbsolutePath() : null) + File.separator + "record");
                long recordSize = 0;
                if (file.exists()) {
                    File[] recordFiles = file.listFiles();
                    // listFiles returns null for a non-directory or on an I/O error, and the total
                    // then stays 0.
                    if (recordFiles != null) {
                        for (File recordFile : recordFiles) {
                            // Example: files of 100, 250 and 0 bytes give 350.
                            recordSize += recordFile.length();
                        }
                    }
                }
                return new Long(recordSize);
            case 1:
                ResultKt.throwOnFailure(result);
                AccountFragment accountFragment = this.fragment;
                Context context2 = accountFragment.getContext();
                // A null context, a null cacheDir or a missing cacheDir all skip to the 0 result
                // at the end.
                if (context2 != null && (cacheDir = context2.getCacheDir()) != null && cacheDir.exists()) {
                    Context context3 = accountFragment.getContext();
                    // The context is read a second time, so the cache directory is null-checked
                    // again.
                    File cacheDir2 = context3 != null ? context3.getCacheDir() : null;
                    long kmlSize = 0;
                    if (cacheDir2 != null) {
                        File[] cacheFiles = cacheDir2.listFiles();
                        if (cacheFiles != null) {
                            for (File cacheFile : cacheFiles) {
                                String path = cacheFile.getPath();
                                path.getClass();
                                // The suffix match is case-sensitive: "a.kml" is counted, "a.KML"
                                // is not.
                                if (path.endsWith(".kml")) {
                                    kmlSize += cacheFile.length();
                                }
                            }
                        }
                    }
                    return new Long(kmlSize);
                }
                return new Long(0L);
            default:
                ResultKt.throwOnFailure(result);
                AccountFragment accountFragment2 = this.fragment;
                Context context4 = accountFragment2.getContext();
                long tileSize = 0;
                // A null context or filesDir leaves the path prefix as "null", the same as in kind
                // 0.
                if (context4 != null && (filesDir = context4.getFilesDir()) != null) {
                    absolutePath = filesDir.getAbsolutePath();
                } else {
                    absolutePath = null;
                }
                File bingDir = new File(absolutePath + File.separator + "tr_bing");
                if (bingDir.exists()) {
                    File[] bingFiles = bingDir.listFiles();
                    if (bingFiles != null) {
                        for (File bingFile : bingFiles) {
                            // Both directories add into the same total; for example 1,000 bytes
                            // here plus 2,500 below returns 3,500.
                            tileSize += bingFile.length();
                        }
                    }
                }
                Context context5 = accountFragment2.getContext();
                File filesDir3 = context5 != null ? context5.getFilesDir() : null;
                // The second directory is built from a fresh getContext() call, not from the path
                // computed above.
                File googleDir = new File((filesDir3 != null ? filesDir3.getAbsolutePath() : null) + File.separator + "tr_google_cn");
                if (googleDir.exists()) {
                    File[] googleFiles = googleDir.listFiles();
                    if (googleFiles != null) {
                        for (File googleFile : googleFiles) {
                            tileSize += googleFile.length();
                        }
                    }
                }
                return new Long(tileSize);
        }
    }
}
