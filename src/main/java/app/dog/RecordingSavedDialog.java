package app.dog;

import alert.AlertControllerParams;
import kb.CoroutineScope;
import continuation.Continuation;
import core.Unit;
import coroutine.PreferenceKey;
import coroutine.PreferenceScope;
import dialog.AlertDialogBuilder;
import functions.Function2;
import runtime.LongRef;
import suspending.SuspendLambda;
import text.DateFormatter;
import util.NavigationHelper;

import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

/**
 * One class holds two coroutine bodies, chosen by label. Label 0 stores the saved file on the
 * activity and may offer to play it. Label 1 writes a stored long into a LongRef, or
 * timestampSeconds when none is stored.
 */
public final class RecordingSavedDialog extends SuspendLambda implements Function2 {
    public final int label;
    public Object context;
    public final Serializable target;
    public final String recordingName;
    public final long timestampSeconds;

    public RecordingSavedDialog(MainActivity activity, File target, String recordingName, long timestampSeconds, Continuation completion) {
        super(2, completion);
        this.label = 0;
        this.context = activity;
        this.target = target;
        this.recordingName = recordingName;
        this.timestampSeconds = timestampSeconds;
    }

    /**
     * This constructor leaves context unset. create() assigns the PreferenceScope to it before
     * invokeSuspend reads it.
     */
    public RecordingSavedDialog(LongRef loader, String recordingName, long timestampSeconds, Continuation completion) {
        super(2, completion);
        this.label = 1;
        this.target = loader;
        this.recordingName = recordingName;
        this.timestampSeconds = timestampSeconds;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.label;
        switch (i) {
            case 0:
                return ((RecordingSavedDialog) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((RecordingSavedDialog) create((PreferenceScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Each call builds a fresh instance with the same fields. Label 0 carries the activity over;
     * label 1 takes its context from obj, the scope passed in.
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        int i = this.label;
        long timestampSeconds = this.timestampSeconds;
        Serializable target = this.target;
        String recordingName = this.recordingName;
        switch (i) {
            case 0:
                return new RecordingSavedDialog((MainActivity) this.context, (File) target, recordingName, timestampSeconds, completion);
            default:
                RecordingSavedDialog recordingSavedDialog = new RecordingSavedDialog((LongRef) target, recordingName, timestampSeconds, completion);
                recordingSavedDialog.context = obj;
                return recordingSavedDialog;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.label;
        Unit unit = Unit.INSTANCE;
        long timestampSeconds = this.timestampSeconds;
        String recordingName = this.recordingName;
        Serializable target = this.target;
        switch (i) {
            case 0:
                NavigationHelper.checkResult(obj);
                MainActivity activity = (MainActivity) this.context;
                // cacheFile is assigned whether or not the dialog is shown.
                activity.cacheFile = (File) target;
                // The prompt appears only when the SHOW_AUDIO_DIALOG lookup, given FALSE as its
                // default, yields true.
                if (((Boolean) com.bumptech.glide.c_2.A(Boolean.FALSE, "SHOW_AUDIO_DIALOG"))) {
                    String speechSuccess = activity.getString(R.string.sounds_were_recorded);
                    speechSuccess.getClass();
                    // The message is the formatted recording text, a newline, then the time in the
                    // default locale. timestampSeconds is in seconds, so 1700000000 becomes
                    // 1700000000000 ms before formatting.
                    String message = DateFormatter.join(String.format(speechSuccess, Arrays.copyOf(new Object[]{recordingName}, 1)), "\n", DateFormatter.format(timestampSeconds * 1000, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())));
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    AlertControllerParams params = (AlertControllerParams) builder.params;
                    params.message = message;
                    params.title = activity.getString(R.string.play_the_recorded_sounds);
                    builder.setPositiveButton(activity.getString(R.string.yes), new MainDialogClickListener(activity, 11));
                    String string = activity.getString(R.string.no);
                    params.negativeText = string;
                    // No callback is attached to "no"; only "yes" triggers an action.
                    params.negativeListener = null;
                    builder.show();
                }
                return unit;
            default:
                PreferenceScope preferenceScope = (PreferenceScope) this.context;
                NavigationHelper.checkResult(obj);
                LongRef wrapper = (LongRef) target;
                // recordingName is used here as the preference key name. A missing key gives null,
                // so the fallback timestamp is written instead.
                Long l = (Long) preferenceScope.get(new PreferenceKey(recordingName));
                wrapper.element = l != null ? l.longValue() : timestampSeconds;
                // Label 1 always reports true, whether the value came from the store or the
                // fallback.
                return true;
        }
    }
}
