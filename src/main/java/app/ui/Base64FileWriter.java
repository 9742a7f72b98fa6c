/*
 * Decodes a base64 string and writes the bytes over a file, as the body of a coroutine. invoke
 * builds a fresh copy through create and runs invokeSuspend on it. invokeSuspend decodes the
 * string, opens the file, writes, flushes and closes. Any failure, including a checked
 * IOException, leaves invokeSuspend unchanged through sneakyThrow.
 */
package app.ui;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class Base64FileWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * create copies this number onto each new instance; invokeSuspend does not branch on it.
     */
    public final int action;
    public final File file;
    public final String base64Data;

    public Base64FileWriter(File file, String str, Continuation continuation, int action) {
        super(2, continuation);
        this.action = action;
        this.file = file;
        this.base64Data = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create does not use the scope argument, but the cast still throws ClassCastException if
        // the first argument is not a CoroutineScope.
        Base64FileWriter registerProAIFragment = (Base64FileWriter) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend has no suspension point, so the write finishes before invoke returns, and
        // invoke drops its result in favour of Unit.
        registerProAIFragment.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Action 0 stays 0 and every other value becomes 1.
        switch (this.action) {
            case 0:
                return new Base64FileWriter(this.file, this.base64Data, continuation, 0);
            default:
                return new Base64FileWriter(this.file, this.base64Data, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // A failed result handed in by the coroutine machinery is rethrown here, before any
            // decoding.
            ResultKt.throwOnFailure(obj);
            // Decoding happens before the stream opens and empties the file. Invalid base64 therefore
            // throws IllegalArgumentException while the file is still untouched.
            byte[] decode = Base64.decode(this.base64Data, 0);
            // FileOutputStream creates the file or truncates an existing one, and throws
            // FileNotFoundException when the parent folder is missing.
            FileOutputStream fileOutputStream = new FileOutputStream(this.file);
            try {
                fileOutputStream.write(decode);
                fileOutputStream.flush();
            } finally {
                // Closing in finally releases the file handle even when write or flush throws.
                fileOutputStream.close();
            }
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from the file write without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
