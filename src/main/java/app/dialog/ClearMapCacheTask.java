/*
 * Runs the map cache work for the preferences dialog as a two-argument suspend lambda whose branch
 * is fixed by label at construction. invoke asks create for a fresh copy with the same fragment
 * and label, then runs invokeSuspend on that copy, so each launch works on its own instance. The
 * delete branch and the size branch both read the tr_bing and tr_google_cn folders under the
 * fragment's files directory, so the fragment must still be attached when they run. The UI branch
 * needs the fragment's view fields to be bound already.
 */
package app.dialog;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import app.map.MapImageUtils;
import kotlin.ResultKt;

import com.jalreza.trdog.expansion.ExpansionKt;

import java.io.File;

// Coroutine body chosen by label: 0 deletes the cached map tiles, 1 re-enables the
// clear button and shows a notice, 2 returns the cache size as "(size)".
public final class ClearMapCacheTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set once at construction and copied into every instance that create makes, so the branch a
     * task runs never changes between invoke and invokeSuspend.
     */
    public final int label;
    /**
     * Supplies the context for the files directory and the cleanCacheBg view; requireContext
     * throws IllegalStateException if the fragment is not attached when a file branch runs.
     */
    public final MapPreferencesDialogFragment fragment;

    /**
     * Arity 2 matches the scope and continuation arguments that invoke receives.
     */
    public ClearMapCacheTask(MapPreferencesDialogFragment mapPreferencesDialogFragment, Continuation continuation, int i) {
        super(2, continuation);
        this.label = i;
        this.fragment = mapPreferencesDialogFragment;
    }

    @Override
    public final Object invoke(Object value, Object object) {
        // All three cases do the same thing: build a fresh instance for this scope and
        // continuation, then run it with Unit as the resume value. The label is carried through
        // create, not chosen here.
        int i = this.label;
        CoroutineScope coroutineScope = (CoroutineScope) value;
        Continuation continuation = (Continuation) object;
        switch (i) {
            case 0:
                return ((ClearMapCacheTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ClearMapCacheTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ClearMapCacheTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.label) {
            case 0:
                return new ClearMapCacheTask(this.fragment, continuation, 0);
            case 1:
                return new ClearMapCacheTask(this.fragment, continuation, 1);
            default:
                return new ClearMapCacheTask(this.fragment, continuation, 2);
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // i is used only by the second loop in each branch; the first loop is a for-each, so i is
        // still 0 when the second loop starts.
        int i = 0;
        switch (this.label) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure instead of a value.
                ResultKt.throwOnFailure(object);
                // Only the folder's direct entries are deleted. A non-empty subfolder survives
                // because File.delete fails on it, and the result of each delete is ignored, so a
                // file that cannot be removed stays without any error.
                File googleCnDir = new File(this.fragment.requireContext().getFilesDir().getAbsolutePath() + File.separator + "tr_bing");
                if (googleCnDir.exists()) {
                    // listFiles returns null when the path is not a directory or cannot be read;
                    // like a missing folder, that case deletes nothing.
                    File[] fileArrListFiles = googleCnDir.listFiles();
                    if (fileArrListFiles != null) {
                        for (File file : fileArrListFiles) {
                            file.delete();
                        }
                    }
                }
                // The second folder is cleared the same way, and it is handled even when the first
                // folder is missing.
                File googleCnDir2 = new File(this.fragment.requireContext().getFilesDir().getAbsolutePath() + File.separator + "tr_google_cn");
                if (googleCnDir2.exists()) {
                    File[] fileArrListFiles2 = googleCnDir2.listFiles();
                    if (fileArrListFiles2 != null) {
                        int length = fileArrListFiles2.length;
                        while (i < length) {
                            fileArrListFiles2[i].delete();
                            i++;
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(object);
                // cleanCacheBg must already be bound by onViewCreated; otherwise this throws
                // UninitializedPropertyAccessException before the toast is shown.
                View view = this.fragment.cleanCacheBg;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cleanCacheBg");
                    throw null;
                }
                view.setEnabled(true);
                ExpansionKt.showToast(this.fragment, "地图缓存已清理");
                // This launch uses the fragment's own lifecycle scope rather than the view's, and
                // passes MapPreferencesJob selector 3.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapPreferencesJob(this.fragment, 3));
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(object);
                File googleCnDir3 = new File(this.fragment.requireContext().getFilesDir().getAbsolutePath() + File.separator + "tr_bing");
                // Running total in bytes across both folders; using a long keeps large totals from
                // overflowing. Only direct entries are counted, and File.length of a subfolder
                // does not give the size of its contents.
                long length2 = 0;
                if (googleCnDir3.exists()) {
                    File[] fileArrListFiles3 = googleCnDir3.listFiles();
                    if (fileArrListFiles3 != null) {
                        for (File file2 : fileArrListFiles3) {
                            length2 += file2.length();
                        }
                    }
                }
                File googleCnDir4 = new File(this.fragment.requireContext().getFilesDir().getAbsolutePath() + File.separator + "tr_google_cn");
                if (googleCnDir4.exists()) {
                    File[] fileArrListFiles4 = googleCnDir4.listFiles();
                    if (fileArrListFiles4 != null) {
                        int length3 = fileArrListFiles4.length;
                        while (i < length3) {
                            length2 += fileArrListFiles4[i].length();
                            i++;
                        }
                    }
                }
                // Example: files of 1024 and 2048 bytes in tr_bing plus one of 512 bytes in
                // tr_google_cn sum to 3584, which goes to formatByteSize(2, 3584) and is wrapped
                // in parentheses. Two missing or empty folders give formatByteSize(2, 0).
                return "(" + MapImageUtils.formatByteSize(2, length2) + ")";
        }
    }
}
