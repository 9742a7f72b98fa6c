/*
 * Runs one of two suspend bodies, picked by label. With label 0 it stores the recorded file as the
 * activity's cacheFile and, when the SHOW_AUDIO_DIALOG setting is true, shows a dialog naming the
 * recording and its time. With label 1 it reads a long preference keyed by recordingName into a
 * LongRef, falling back to timestampSeconds. invoke always goes through create to get a fresh
 * instance and then runs invokeSuspend with Unit.
 */
package app.dog;

import androidx.appcompat.app.AlertDialog;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import com.jalreza.trdog.utils.DataStoreUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.LongRef;

import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

public final class RecordingSavedDialog extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 selects the activity dialog body and 1 the preference lookup; it is fixed by which
     * constructor ran.
     */
    public final int label;
    /**
     * Holds the MainActivity for label 0; for label 1 it holds the Preferences receiver, which
     * only create assigns.
     */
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

    public RecordingSavedDialog(LongRef loader, String recordingName, long timestampSeconds, Continuation completion) {
        super(2, completion);
        this.label = 1;
        this.target = loader;
        this.recordingName = recordingName;
        this.timestampSeconds = timestampSeconds;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.label;
        switch (i) {
            case 0:
                return ((RecordingSavedDialog) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((RecordingSavedDialog) create((Preferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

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
                // The receiver is stored here because invokeSuspend reads the Preferences from
                // context; an instance built by the constructor alone would have a null context.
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
                // Rethrows if obj carries a failed result, before any activity state is changed.
                ResultKt.throwOnFailure(obj);
                MainActivity activity = (MainActivity) this.context;
                activity.cacheFile = (File) target;
                // Read synchronously with false as the default, so an unset key shows no dialog.
                if (((Boolean) DataStoreUtils.getSyncData("SHOW_AUDIO_DIALOG", Boolean.FALSE))) {
                    String speechSuccess = activity.getString(R.string.sounds_were_recorded);
                    speechSuccess.getClass();
                    // Seconds become milliseconds for Date: timestampSeconds 90 gives 90000 ms,
                    // ninety seconds after the epoch, printed in the device's time zone on the
                    // line after the formatted name.
                    String message = String.format(speechSuccess, Arrays.copyOf(new Object[]{recordingName}, 1)) + "\n" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new java.util.Date(timestampSeconds * 1000));
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(message);
                    builder.setTitle(activity.getString(R.string.play_the_recorded_sounds));
                    builder.setPositiveButton(activity.getString(R.string.yes), new ClickListener(activity, 11));
                    String string = activity.getString(R.string.no);
                    // A null listener leaves the negative button only closing the dialog.
                    builder.setNegativeButton(string, null);
                    builder.show();
                }
                return unit;
            default:
                Preferences preferenceScope = (Preferences) this.context;
                ResultKt.throwOnFailure(obj);
                LongRef wrapper = (LongRef) target;
                // recordingName serves here as the name of the preference key.
                Long l = (Long) preferenceScope.get(PreferencesKeys.longKey(recordingName));
                // With no stored value and timestampSeconds 500, element becomes 500; a stored
                // value replaces it.
                wrapper.element = l != null ? l.longValue() : timestampSeconds;
                return true;
        }
    }
}
