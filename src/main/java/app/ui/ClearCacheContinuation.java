/*
 * Runs the cache manager fragment's background cache work as a coroutine body, with caseIndex
 * choosing one of five tasks. Case 0 deletes the cache groups whose checkboxes are ticked. Case 1
 * re-enables the UI and relaunches size loading. Cases 2, 3 and 4 each total one group's bytes,
 * store the total in a size field on the fragment and return it formatted by
 * MapImageUtils.formatByteSize. invoke builds a fresh copy through create with the same fragment
 * and case, runs its body, and for cases 0 and 1 reports Unit to the caller.
 */
package app.ui;

import android.content.Context;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.app.CacheManagerFragment;

import java.io.File;

import app.databinding.LoginFormBinding;
import app.map.MapImageUtils;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.lifecycle.LifecycleOwnerKt;
import com.jalreza.trdog.expansion.ExpansionKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ClearCacheContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which cache task this continuation runs.
    public final int caseIndex;
    /**
     * Provides the binding with its checkboxes and button, the Context whose directories are
     * scanned, and the fields that receive the byte totals.
     */
    public final CacheManagerFragment fragment;

    public ClearCacheContinuation(CacheManagerFragment cacheManagerFragment, Continuation continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.fragment = cacheManagerFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Suspend-lambda entry point: obj is the coroutine scope and obj2 the caller's
        // continuation.
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        Object invokeSuspend;
        switch (this.caseIndex) {
            case 0:
                ((ClearCacheContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
                invokeSuspend = Unit.INSTANCE;
                break;
            case 1:
                ((ClearCacheContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
                invokeSuspend = Unit.INSTANCE;
                break;
            case 2:
                // Cases 2 to 4 pass the body's result through, which is the formatted byte total.
                invokeSuspend = ((ClearCacheContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
                break;
            case 3:
                invokeSuspend = ((ClearCacheContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
                break;
            default:
                invokeSuspend = ((ClearCacheContinuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
                break;
        }
        return invokeSuspend;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each copy keeps the fragment and case and takes the new continuation. Any index outside
        // 0 to 3 becomes 4, which still reaches the default branches.
        switch (this.caseIndex) {
            case 0:
                return new ClearCacheContinuation(this.fragment, continuation, 0);
            case 1:
                return new ClearCacheContinuation(this.fragment, continuation, 1);
            case 2:
                return new ClearCacheContinuation(this.fragment, continuation, 2);
            case 3:
                return new ClearCacheContinuation(this.fragment, continuation, 3);
            default:
                return new ClearCacheContinuation(this.fragment, continuation, 4);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        File[] googleFiles;
        switch (this.caseIndex) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure, before any file is
                // touched.
                ResultKt.throwOnFailure(obj);
                CacheManagerFragment cacheManagerFragment = this.fragment;
                LoginFormBinding loginFormBinding = cacheManagerFragment.binding;
                // An unset binding makes the helper throw UninitializedPropertyAccessException, so
                // the throw null after it is never reached. The same check repeats before each
                // checkbox read.
                if (loginFormBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Third checkbox: empties two named subdirectories of filesDir.
                if (((CheckBox) loginFormBinding.thirdCheckBox).isChecked()) {
                    Context bingContext = cacheManagerFragment.getContext();
                    File bingFilesDir = bingContext != null ? bingContext.getFilesDir() : null;
                    // With no Context, the concatenation yields a path starting with the text
                    // null. The directory is then resolved against the process working directory
                    // instead of filesDir.
                    File bingDir = new File((bingFilesDir != null ? bingFilesDir.getAbsolutePath() : null) + File.separator + "tr_bing");
                    if (bingDir.exists()) {
                        File[] bingFiles = bingDir.listFiles();
                        if (bingFiles != null) {
                            for (File bingFile : bingFiles) {
                                bingFile.delete();
                            }
                        }
                    }
                    Context googleContext = cacheManagerFragment.getContext();
                    File googleFilesDir = googleContext != null ? googleContext.getFilesDir() : null;
                    File googleDir = new File((googleFilesDir != null ? googleFilesDir.getAbsolutePath() : null) + File.separator + "tr_google_cn");
                    if (googleDir.exists() && (googleFiles = googleDir.listFiles()) != null) {
                        for (File googleFile : googleFiles) {
                            googleFile.delete();
                        }
                    }
                }
                LoginFormBinding recordBinding = cacheManagerFragment.binding;
                if (recordBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // First checkbox: clears the record directory down to one level of nesting.
                if (((CheckBox) recordBinding.firstCheckBox).isChecked()) {
                    Context recordContext = cacheManagerFragment.getContext();
                    File recordFilesDir = recordContext != null ? recordContext.getFilesDir() : null;
                    File recordDir = new File((recordFilesDir != null ? recordFilesDir.getAbsolutePath() : null) + File.separator + "record");
                    if (recordDir.exists()) {
                        File[] recordFiles = recordDir.listFiles();
                        if (recordFiles != null) {
                            for (File recordFile : recordFiles) {
                                // For a subdirectory, only its direct entries are deleted and the
                                // subdirectory itself is kept. For example, record/a.bin and
                                // record/x/b.bin are removed while record/x remains.
                                if (recordFile.isDirectory()) {
                                    File[] nestedFiles = recordFile.listFiles();
                                    if (nestedFiles != null) {
                                        for (File nestedFile : nestedFiles) {
                                            nestedFile.delete();
                                        }
                                    }
                                } else {
                                    recordFile.delete();
                                }
                            }
                        }
                    }
                }
                LoginFormBinding kmlBinding = cacheManagerFragment.binding;
                if (kmlBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Second checkbox: removes only files directly in cacheDir whose path ends in the
                // lowercase .kml suffix. Other cached files are left alone.
                if (((CheckBox) kmlBinding.secondCheckBox).isChecked()) {
                    Context cacheContext = cacheManagerFragment.getContext();
                    // cacheDir is fetched twice, once to test that it exists and once to list it.
                    // Either fetch gives null when the fragment has no Context.
                    File cacheDir = cacheContext != null ? cacheContext.getCacheDir() : null;
                    if (cacheDir != null && cacheDir.exists()) {
                        Context listContext = cacheManagerFragment.getContext();
                        File listCacheDir = listContext != null ? listContext.getCacheDir() : null;
                        File[] cacheFiles = listCacheDir != null ? listCacheDir.listFiles() : null;
                        if (cacheFiles != null) {
                            for (File cacheFile : cacheFiles) {
                                String path = cacheFile.getPath();
                                if (path.endsWith(".kml")) {
                                    cacheFile.delete();
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                CacheManagerFragment clearedFragment = this.fragment;
                LoginFormBinding clearedBinding = clearedFragment.binding;
                if (clearedBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((AppCompatButton) clearedBinding.primaryButton).setEnabled(true);
                clearedFragment.dismissDialog();
                ExpansionKt.showToast(clearedFragment, R.string.clearing_the_cache_succeeded);
                // Calls CacheSizeLoader.loadCacheSizes on a new loader for this fragment in its
                // lifecycle scope, with the default context and start. The job is cancelled if
                // that lifecycle is destroyed, and this branch returns without waiting for it.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(clearedFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new CacheSizeLoader(clearedFragment).loadCacheSizes(scope, cont));
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(obj);
                CacheManagerFragment recordFragment = this.fragment;
                Context recordSizeContext = recordFragment.getContext();
                File recordSizeFilesDir = recordSizeContext != null ? recordSizeContext.getFilesDir() : null;
                File recordSizeDir = new File((recordSizeFilesDir != null ? recordSizeFilesDir.getAbsolutePath() : null) + File.separator + "record");
                // Stays 0 when the directory does not exist or cannot be listed.
                long recordSize = 0;
                if (recordSizeDir.exists()) {
                    File[] recordSizeFiles = recordSizeDir.listFiles();
                    if (recordSizeFiles != null) {
                        int length = recordSizeFiles.length;
                        long runningSize = 0;
                        int index = 0;
                        while (index < length) {
                            File recordSizeFile = recordSizeFiles[index];
                            // A subdirectory contributes the lengths of its direct entries. For
                            // example, a 100-byte file plus a subdirectory holding 50-byte and
                            // 70-byte files totals 100 + 50 + 70 = 220.
                            if (recordSizeFile.isDirectory()) {
                                File[] nestedSizeFiles = recordSizeFile.listFiles();
                                if (nestedSizeFiles != null) {
                                    int nestedCount = nestedSizeFiles.length;
                                    // nestedSize starts from the running total, so the inner loop
                                    // adds straight onto it and the result is copied back
                                    // afterwards.
                                    long nestedSize = runningSize;
                                    for (int nestedIndex = 0; nestedIndex < nestedCount; nestedIndex++) {
                                        nestedSize += nestedSizeFiles[nestedIndex].length();
                                    }
                                    runningSize = nestedSize;
                                }
                            } else {
                                runningSize = recordSizeFile.length() + runningSize;
                            }
                            index++;
                        }
                        recordSize = runningSize;
                    }
                }
                // The record total is written to the fragment's kmlCacheSize field before the
                // formatted text is returned.
                recordFragment.kmlCacheSize = recordSize;
                return MapImageUtils.formatByteSize(2, recordSize);
            case 3:
                ResultKt.throwOnFailure(obj);
                CacheManagerFragment kmlFragment = this.fragment;
                Context kmlContext = kmlFragment.getContext();
                File kmlCacheDir = kmlContext != null ? kmlContext.getCacheDir() : null;
                long kmlSize = 0;
                // Only .kml files directly in cacheDir are counted, the same files case 0 deletes
                // for the second checkbox.
                if (kmlCacheDir != null && kmlCacheDir.exists()) {
                    Context kmlListContext = kmlFragment.getContext();
                    File kmlListDir = kmlListContext != null ? kmlListContext.getCacheDir() : null;
                    File[] kmlFiles = kmlListDir != null ? kmlListDir.listFiles() : null;
                    if (kmlFiles != null) {
                        for (File kmlFile : kmlFiles) {
                            String kmlPath = kmlFile.getPath();
                            if (kmlPath.endsWith(".kml")) {
                                kmlSize = kmlFile.length() + kmlSize;
                            }
                        }
                    }
                }
                // The .kml total is written to the fragment's mapCacheSize field.
                kmlFragment.mapCacheSize = kmlSize;
                return MapImageUtils.formatByteSize(2, kmlSize);
            // Case 4 and any other index: totals the direct entries of the two filesDir
            // subdirectories that the third checkbox clears.
            default:
                ResultKt.throwOnFailure(obj);
                CacheManagerFragment tileFragment = this.fragment;
                Context bingSizeContext = tileFragment.getContext();
                File bingSizeFilesDir = bingSizeContext != null ? bingSizeContext.getFilesDir() : null;
                File bingSizeDir = new File((bingSizeFilesDir != null ? bingSizeFilesDir.getAbsolutePath() : null) + File.separator + "tr_bing");
                long tileSize = 0L;
                if (bingSizeDir.exists()) {
                    File[] bingSizeFiles = bingSizeDir.listFiles();
                    if (bingSizeFiles != null) {
                        for (File bingSizeFile : bingSizeFiles) {
                            tileSize += bingSizeFile.length();
                        }
                    }
                }
                Context googleSizeContext = tileFragment.getContext();
                File googleSizeFilesDir = googleSizeContext != null ? googleSizeContext.getFilesDir() : null;
                File googleSizeDir = new File((googleSizeFilesDir != null ? googleSizeFilesDir.getAbsolutePath() : null) + File.separator + "tr_google_cn");
                if (googleSizeDir.exists()) {
                    File[] googleSizeFiles = googleSizeDir.listFiles();
                    if (googleSizeFiles != null) {
                        for (File googleSizeFile : googleSizeFiles) {
                            tileSize += googleSizeFile.length();
                        }
                    }
                }
                // The combined total of both directories goes to audioCacheSize.
                tileFragment.audioCacheSize = tileSize;
                return MapImageUtils.formatByteSize(2, tileSize);
        }
    }
}
