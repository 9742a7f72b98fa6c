/*
 * Declares a buffered byte source that is also an NIO ReadableByteChannel, offering reads of
 * fixed-size values and strings, skipping, option selection and an InputStream view; the
 * fixed-count reads, require and skip declare EOFException for input that ends too soon.
 */
package app.io;

import okio.ByteString;
import okio.Options;
import okio.Sink;
import okio.Source;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource
        extends Source, ReadableByteChannel {
    String readUtf8(long byteCount)
            throws EOFException;

    ByteString readByteString(long byteCount)
            throws EOFException;

    short readShort()
            throws EOFException;

    long readAll(Sink sink);

    void require(long byteCount)
            throws EOFException;

    byte readByte()
            throws EOFException;

    int readInt()
            throws EOFException;

    int select(Options options);

    String readString(Charset charset);

    void skip(long byteCount)
            throws EOFException;

    InputStream inputStream();
}
