/*
 * Transforms a Glide Resource in one of two ways. Kind 0 returns it untouched; any other kind
 * copies the bytes behind a ResultWrapper into a byte array and wraps them as a ByteArrayValue.
 */
package app.codec;

import buffers.ByteRange;

import com.bumptech.glide.load.engine.Resource;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.Options;

import media.ByteBufferHolder;
import media.ResultWrapper;

import util.ByteBufferCache;

import values.ByteArrayValue;

public final class ByteBufferTransformer implements Transformer {
    /**
     * Shared kind 0 instance; its transform returns the same Resource and ignores the options.
     */
    public static final ByteBufferTransformer PASSTHROUGH = new ByteBufferTransformer(0);
    public final int kind;

    public ByteBufferTransformer(int i) {
        this.kind = i;
    }

    @Override // app.codec.Transformer
    public final Resource transform(Resource valueSource, Options options) {
        switch (this.kind) {
            case 0:
                return valueSource;
            default:
                ResultWrapper resultWrapper = (ResultWrapper) valueSource.get();
                // A read-only view shares the source bytes but has its own position and limit, so
                // the steps below never move the holder's buffer.
                ByteBuffer buffer = ((ByteBufferHolder) resultWrapper.state.source).reader.data.asReadOnlyBuffer();
                AtomicReference bufferRef = ByteBufferCache.bufferRef;
                ByteRange byteRange;
                if (!buffer.isReadOnly() && buffer.hasArray()) {
                    byte[] array = buffer.array();
                    int arrayOffset = buffer.arrayOffset();
                    int limit = buffer.limit();
                    byteRange = new ByteRange(arrayOffset, limit, array);
                } else {
                    byteRange = null;
                }
                byte[] bytes;
                // Use the backing array directly only when it covers exactly the whole buffer
                if (byteRange != null && byteRange.offset == 0 && byteRange.limit == ((byte[]) byteRange.data).length) {
                    bytes = buffer.array();
                } else {
                    ByteBuffer readOnlyBuffer = buffer.asReadOnlyBuffer();
                    // The array is sized to the limit, and position is then reset to 0, so get
                    // copies from index 0 up to the limit. For a limit of 10, the array gets bytes
                    // 0 to 9 whatever the source's position was.
                    bytes = new byte[readOnlyBuffer.limit()];
                    ((Buffer) readOnlyBuffer).position(0);
                    readOnlyBuffer.get(bytes);
                }
                return new ByteArrayValue(bytes);
        }
    }
}
