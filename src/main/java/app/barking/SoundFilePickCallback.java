/*
 * Bridges a file picker result to a naming dialog and then to an import task. onActivityResult
 * records the picked Uri on the fragment, derives a default name and opens the input dialog.
 * onFragmentResult later takes the entered name and, only if a Uri was recorded, launches a
 * SuspendTask on the fragment's view lifecycle scope. The picker result must therefore arrive
 * before the dialog result.
 */
package app.barking;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.dog.BarkingListFragment;

import java.io.File;
import java.util.Objects;

import kotlin.Pair;
import kotlinx.coroutines.BuildersKt;
import app.dialog.InputTextDialog;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.ActivityResultCallback;
import kotlin.text.StringsKt;
import app.ui.SuspendTask;
import androidx.core.os.BundleKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * 选取声音文件后弹出 {@link InputTextDialog} 让用户命名，并接收其输入结果。
 */
public final class SoundFilePickCallback implements FragmentResultListener, ActivityResultCallback {
    public final BarkingListFragment fragment;

    public SoundFilePickCallback(final BarkingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(final Object result) {
        final Uri uri = (Uri) result;
        // A null result means nothing was picked; the fragment's previous importUri is left
        // untouched.
        if (uri == null) {
            return;
        }
        final BarkingListFragment host = fragment;
        // Stored before the dialog opens because onFragmentResult reads it back to decide whether
        // to import at all.
        host.importUri = uri;
        final var context = host.requireContext();
        // 依次从显示名、文件路径、最后一段路径推断默认名称
        String name = null;
        if (Intrinsics.areEqual(uri.getScheme(), "content")) {
            try (final var c = context.getContentResolver().query(
                uri,
                new String[]{android.provider.OpenableColumns.DISPLAY_NAME},
                null,
                null,
                null
            )) {
                // The cursor may be null or empty; try-with-resources skips close on a null
                // resource and closes it otherwise.
                if (c != null && c.moveToFirst()) {
                    final var idx = c.getColumnIndexOrThrow(android.provider.OpenableColumns.DISPLAY_NAME);
                    name = c.getString(idx);
                }
            }
        }
        if (name == null && Intrinsics.areEqual(uri.getScheme(), "file")) {
            // Throws NullPointerException if a file Uri has no path.
            name = new File(Objects.requireNonNull(uri.getPath())).getName();
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        if (name != null) {
            // 去掉扩展名
            final int dot = name.lastIndexOf('.');
            // Example: "bark.mp3" has its last dot at index 4 and becomes "bark"; "a.b.wav"
            // becomes "a.b"; ".wav" becomes an empty string; a name without a dot is kept whole.
            if (dot != -1) {
                name = StringsKt.take(name, dot);
            }
        }
        final var title = host.getString(R.string.sound_name);
        final var hint = host.getString(R.string.please_enter_the_sound_name);
        final var max = 18;
        final var args = BundleKt.bundleOf(
            new Pair("DIALOG_TITLE", title),
            new Pair("INPUT_EMPTY_TIPS", hint),
            new Pair("INPUT_MAX_LENGTH", max)
        );
        if (name != null) {
            // Prefills at most 18 characters, matching the dialog's maximum length; for example, a
            // 25-character name keeps only its first 18.
            final var content = name.length() > max ? StringsKt.take(name, max) : name;
            args.putString("INPUT_CONTENT", content);
        }
        final var dialog = new InputTextDialog();
        dialog.setArguments(args);
        dialog.show(host.getChildFragmentManager(), "InputTextBottomDialog");
    }

    @Override
    public void onFragmentResult(String s, Bundle bundle) {
        // The request key is ignored; the entered text is null if the bundle lacks it, and it is
        // passed on unchanged.
        if (fragment.importUri != null) {
            final var content = bundle.getString("INPUT_CONTENT");
            BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new SuspendTask(this.fragment, content, null, 8)
            );
        }
    }
}
