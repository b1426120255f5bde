/*
 * Presents a ByteBuffer as an InputStream, reading from its start up to its limit and advancing
 * the buffer's own position. A buffer shared with other code therefore changes as the stream is
 * read.
 */
package com.vellafen.digimon_crusader.util;

import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteBufferWrapedInputStream extends InputStream {

    ByteBuffer buf;

    public ByteBufferWrapedInputStream(ByteBuffer newBuf) {
        // Rewinds to 0 so reading always starts at the buffer's first byte, whatever position it
        // had; the limit is left as it was.
        newBuf.position(0);
        buf = newBuf;
    }

    @Override
    public int available() {
        return buf.remaining();
    }

    @Override
    public int read() {
        // Masking with 0xff makes a byte such as -1 come back as 255, so -1 is returned only at
        // the end of the data.
        return !buf.hasRemaining() ? -1 : buf.get() & 0xff;
    }

    @Override
    public int read(byte[] bytes) {
        if (!buf.hasRemaining()) {
            return -1;
        }
        int length = Math.min(bytes.length, buf.remaining());
        buf.get(bytes, 0, length);
        return length;
    }

    @Override
    public int read(byte[] bytes, int off, int len) {
        if (!buf.hasRemaining()) {
            return -1;
        }
        int length = Math.min(len, buf.remaining());
        buf.get(bytes, off, length);
        return length;
    }

    @Override
    public void reset() {
        // Rewinds to 0 and ignores any mark.
        buf.position(0);
    }
}
