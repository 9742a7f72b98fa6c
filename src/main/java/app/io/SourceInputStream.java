/*
 * Presents a BufferedSource as an InputStream in one of two ways. Mode 0 reads straight from a
 * Buffer2. Any other mode reads through a RealSource, refilling its Buffer2 from the wrapped
 * source in chunks of up to 8192 bytes whenever the buffer is empty. On the RealSource path, each
 * method first checks closed; if it is set, the method calls Logger2.fail with "closed" and then
 * yields 0 rather than -1.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import util.Logger2;

public final class SourceInputStream extends InputStream {
    /**
     * Chooses the cast applied to source: 0 for Buffer2, anything else for RealSource; the
     * constructor does not check that the two match.
     */
    public final int mode;
    public final BufferedSource source;

    public SourceInputStream(BufferedSource source,
                             int initialMode) {
        this.mode = initialMode;
        this.source = source;
    }

    private void noop() {
    }

    @Override
    public int available() {
        int result;

        switch (this.mode) {
            case 0:
                // ticker counts the buffered bytes and is clamped to int range, so 3,000,000,000
                // reports 2,147,483,647.
                result = (int) Math.min(((Buffer2) this.source).ticker,
                        2147483647L);
                break;
            default:
                RealSource buffer = (RealSource) this.source;
                if (!buffer.closed) {
                    result = (int) Math.min(
                            buffer.buffer.ticker, 2147483647L);
                } else {
                    Logger2.fail("closed");
                    result = 0;
                }
        }

        return result;
    }

    @Override
    public void close()
            throws IOException {
        switch (this.mode) {
            case 0:
                break;
            default:
                ((RealSource) this.source).close();
                break;
        }
    }

    @Override
    public int read() {
        int result;
        switch (this.mode) {
            case 0:
                Buffer2 buffer = (Buffer2) this.source;
                // Masking turns the signed byte into 0 to 255, so a stored byte of -1 comes back
                // as 255 and is never mistaken for end of stream.
                return buffer.ticker > 0 ? buffer.readByte() & 0xFF : -1;
            default:
                RealSource source1 = (RealSource) this.source;
                Buffer2 cursor = source1.buffer;
                if (!source1.closed) {
                    // Refills only when the buffer is empty; -1 from the wrapped source means it
                    // is exhausted, so -1 is returned.
                    if (cursor.ticker != 0L || source1.source.read(
                            cursor, 8192L) != -1L) {
                        result = cursor.readByte() & 255;
                    } else {
                        result = -1;
                    }
                } else {
                    Logger2.fail("closed");
                    result = 0;
                }

                return result;
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 0:
                return (Buffer2) this.source + ".inputStream()";
            default:
                return (RealSource) this.source + ".inputStream()";
        }
    }

    @Override
    public long transferTo(final OutputStream outputStream)
            throws IOException {
        switch (this.mode) {
            // Only mode 1 copies segment data directly; every other mode uses
            // InputStream.transferTo, which works through read(byte[], int, int).
            case 1:
                outputStream.getClass();
                final RealSource input = (RealSource) this.source;
                final Buffer2 buffer = input.buffer;
                if (input.closed) {
                    Logger2.fail("closed");
                    return 0;
                }
                long n = 0L;
                // Each pass writes everything currently buffered and then refills, and n adds up
                // the counts until the wrapped source returns -1.
                while (buffer.ticker != 0L
                        || input.source.read(buffer, 8192L) != -1L) {
                    final long ticker = buffer.ticker;
                    n += ticker;
                    com.bumptech.glide.c_2.d(ticker, 0L, ticker);
                    BufferSegment segment = buffer.head;
                    long remaining = ticker;
                    while (remaining > 0L) {
                        segment.getClass();
                        final int start = segment.pos;
                        // Writes at most the rest of this segment: with pos 100, limit 8292 and
                        // 10,000 bytes left, 8,192 go out, the segment is spent, and the remaining
                        // 1,808 come from the next segment.
                        final int count = (int) Math.min(remaining, (long) (segment.limit - start));
                        outputStream.write(segment.data, start, count);
                        final int pos = segment.pos + count;
                        segment.pos = pos;
                        buffer.ticker -= count;
                        remaining -= count;
                        if (pos == segment.limit) {
                            // head moves to the next segment before the spent one is handed to
                            // SegmentPool.recycle, so the buffer never points at a recycled
                            // segment.
                            buffer.head = segment.pop();
                            SegmentPool.recycle(segment);
                            segment = buffer.head;
                        }
                    }
                }
                return n;
            default:
                return super.transferTo(outputStream);
        }
    }

    @Override
    public int read(byte[] arr, int n, int n2) {
        final byte[] array = arr;
        final int off = n;
        final int len = n2;
        array.getClass();
        switch (this.mode) {
            case 0:
                final Buffer2 buffer2 = (Buffer2) source;
                return buffer2.read(array, off, len);
            default:
                final RealSource realSource = (RealSource) source;
                final Buffer2 buffer = realSource.buffer;
                if (realSource.closed) {
                    Logger2.fail("closed");
                    return 0;
                }
                com.bumptech.glide.c_2.d(array.length, off, len);

                // An empty buffer gets exactly one refill attempt before buffer.read copies from
                // it; end of the wrapped source gives -1.
                if ((buffer.ticker == 0L)&& realSource.source.read(buffer, 8192L) == -1L) {
                    return -1;
                }
                return buffer.read(array, off, len);
        }
    }
}
