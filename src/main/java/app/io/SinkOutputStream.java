/*
 * Adapts either an okio Buffer (mode 0) or a FileOutputStream (mode 1) to the OutputStream API.
 * Each constructor sets mode and target together, and every method switches on mode and casts
 * target to the matching type.
 */
package app.io;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import okio.Buffer;

public final class SinkOutputStream
        extends OutputStream {
    /**
     * Declared as Object because it holds either kind of target; its type must match mode, or the
     * casts below throw ClassCastException.
     */
    public final Object target;

    public final int mode;

    @Override
    public void write(byte[] bytes)
            throws IOException {
        // Mode 0 takes the default path, where OutputStream.write(byte[]) forwards to write(bytes,
        // 0, length) and so reaches the Buffer.
        switch (this.mode) {
            case 1:
                bytes.getClass();
                ((FileOutputStream) this.target).write(bytes);
                break;
            default:
                super.write(bytes);
        }
    }

    private void noop() {
    }

    private void ignore() {
    }

    private void pass() {
    }

    @Override
    public void close() {
        // Neither the buffer nor the file stream is closed here.
        int mode = this.mode;
    }

    @Override
    public void flush()
            throws IOException {
        // A Buffer lives in memory, so mode 0 has nothing to flush.
        switch (this.mode) {
            case 0:
                break;
            default:
                ((FileOutputStream) this.target).flush();
                break;
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 0:
                return (Buffer) this.target + ".outputStream()";
            default:
                return super.toString();
        }
    }

    @Override
    public void write(byte[] arr, int n, int n2) {
        try {
            int mode = this.mode;
            arr.getClass();
            switch (mode) {
                case 0:
                    ((Buffer) this.target).write(arr, n, n2);
                    return;
                default:
                    ((FileOutputStream) this.target).write(arr, n, n2);
                    return;
            }
        } catch (Throwable thrown) {
            // This override declares no checked exceptions, so an IOException from the file stream
            // is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void write(int n) throws IOException {
        switch (this.mode) {
            default:
                ((FileOutputStream) this.target).write(n);
                return;
            // writeByte keeps only the low 8 bits, so 0x1FF is stored as 0xFF.
            case 0:
                ((Buffer) target).writeByte(n);
        }
    }

    public SinkOutputStream(Buffer buffer) {
        this.mode = 0;
        this.target = buffer;
    }

    public SinkOutputStream(FileOutputStream stream) {
        this.mode = 1;
        this.target = stream;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable propagates as is; the
        // RuntimeException return type lets callers write throw sneakyThrow(x).
        throw (T) thrown;
    }
}
