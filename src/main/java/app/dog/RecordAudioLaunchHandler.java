/*
 * A coroutine exception handler that carries a request code, an audio path and a start time. When
 * the coroutine it is attached to fails, it logs the error and launches a DogStateTask with the
 * same three values in the activity's lifecycle scope.
 */
package app.dog;

import androidx.lifecycle.LifecycleOwnerKt;

import com.jalreza.trdog.MainActivity;

import com.jalreza.trdog.expansion.ExpansionKt;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;

public final class RecordAudioLaunchHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final String audioPath;
    public final MainActivity activity;
    public final int requestCode;
    public final long startTime;

    public RecordAudioLaunchHandler(MainActivity mainActivity, int requestCode, String audioPath, long startTime) {
        // Registering under CoroutineExceptionHandler.Key is how the coroutine machinery finds
        // this element in a context and routes uncaught failures to handleException.
        super(CoroutineExceptionHandler.Key);
        this.activity = mainActivity;
        this.requestCode = requestCode;
        this.audioPath = audioPath;
        this.startTime = startTime;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        ExpansionKt.myLog(new Object[]{"onReceiveRecordAudio launch error:" + th});
        int mode = MainActivity.MODE_DEFAULT;
        // The follow-up runs in a fresh coroutine, because the failed one has already completed,
        // and it is tied to the activity's lifecycle.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new DogStateTask(this.requestCode, this.audioPath, this.startTime).run(cont));
    }
}
