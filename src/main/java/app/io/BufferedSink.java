package app.io;

import java.nio.channels.WritableByteChannel;

/**
 * Write side of the buffered I/O pair. buffer() exposes the Buffer2 that pending writes go
 * through.
 */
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

    Buffer2 buffer();

    BufferedSink writeBytesAt(int forStart, byte[] bytes);
}
