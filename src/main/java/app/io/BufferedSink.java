/*
 * Declares a byte sink that is also an NIO WritableByteChannel; its write methods return the sink
 * itself so calls can chain, and buffer() exposes the backing okio Buffer.
 */
package app.io;

import okio.ByteString;
import okio.Sink;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink
        extends Sink, WritableByteChannel {
    BufferedSink write(byte[] source);

    BufferedSink writeUtf8(String string);

    @Override
    void flush();

    BufferedSink writeByteString(ByteString byteString);

    BufferedSink writeByte(int b);

    BufferedSink writeShort(int s);

    BufferedSink writeInt(int i);

    okio.Buffer buffer();

    BufferedSink writeBytesAt(int forStart, byte[] bytes);
}
