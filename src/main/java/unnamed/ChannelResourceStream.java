/*
 * Exposes a resource as an InputStream whose bytes are fetched on demand over a Flutter
 * MethodChannel. Each read either serves the unread rest of the last chunk kept in buffer or asks
 * the handler for a new chunk with a "read" call that carries the resource id and a length capped
 * at 65536, waiting up to timeoutMs for the reply. The handler's enabled flag and generation are
 * checked before and after each fetch, so a removed or replaced handler stops the stream. Closing
 * by the caller, at end of data or after a failed read tells the handler through notifyCancelled,
 * and the closed flag makes later close calls return early.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public final class ChannelResourceStream extends InputStream {
    public final WebViewResourceHandler handler;
    public final MethodChannel channel;
    public final String resourceId;
    /**
     * Handler generation captured at creation; when handler.generation differs, the handler was
     * replaced and this stream stops serving data.
     */
    public final int generation;
    public final int timeoutMs;
    public final long length;
    /**
     * remaining counts bytes still expected, and a negative value means the size is unknown, so it
     * is never decremented; skippable is how many bytes skip may discard without reading.
     */
    public long remaining, skippable;
    /**
     * Set on the first read, or when skip uses up skippable; it switches available from reporting
     * length to reporting remaining.
     */
    public boolean reachedEnd;
    public volatile boolean closed;
    /**
     * Last chunk received from the platform; bufferPos marks how much of it has already been
     * copied to callers.
     */
    public byte[] buffer;
    public int bufferPos;

    public ChannelResourceStream(WebViewResourceHandler handler, MethodChannel channel, String resourceId, int generation,
            long length, long remaining, long skippable, int timeoutMs) {
        super();
        this.handler = handler;
        this.channel = channel;
        this.resourceId = resourceId;
        this.generation = generation;
        this.timeoutMs = timeoutMs;
        this.length = length;
        this.remaining = remaining;
        this.skippable = skippable;
    }

    @Override
    public int available() {
        // Before any read, a length of 5000 reports 5000, while a length of -1 or one above
        // Integer.MAX_VALUE reports 0; after the first read, remaining is reported, clamped to
        // int, and a negative remaining gives 0.
        return !closed
                ? reachedEnd ? remaining < 0L ? 0 : (int) Math.min(remaining, (long) Integer.MAX_VALUE)
                : length >= 0L && length <= (long) Integer.MAX_VALUE ? (int) length : 0
                : 0;
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        buffer = null;

        handler.notifyCancelled(channel, resourceId);
    }

    @Override
    public int read(byte[] buffer, int offset, int size) throws IOException {
        final byte[] chunk;
        // Written as offset > length - size rather than offset + size > length, so that a large
        // offset plus size cannot overflow int.
        if (offset < 0 || size < 0 || offset > buffer.length - size) {
            throw new IndexOutOfBoundsException();
        }
        if (size == 0) {
            return 0;
        }
        if (closed) {
            return -1;
        }
        reachedEnd = true;
        // The known size has been fully consumed, so the stream ends without another platform
        // call.
        if (remaining == 0L) {
            close();
            return -1;
        }
        // A removed or replaced handler closes the stream, and ResourceLog.log fails the read
        // with an IOException.
        if (!handler.enabled || handler.generation != generation) {
            close();
            ResourceLog.log("The resource handler was removed.");
            return 0;
        }

        try {
            // Leftovers are served first: a 100-byte chunk read with size 30 leaves bufferPos at
            // 30, so the next reads copy from it until it is used up, and only then is a new chunk
            // fetched.
            if (this.buffer != null && bufferPos != this.buffer.length) {
                // buffer is reusable
                chunk = this.buffer;
            } else {
                HashMap<String, Object> args = new HashMap<>();
                args.put("id", resourceId);
                args.put("length", Math.min(size, 65536));
                Object data = handler.awaitPlatformCall(channel, "read", args, generation, timeoutMs);

                if (data == null) {
                    // EOF
                    close();
                    return -1;
                }
                if (!(data instanceof byte[]) || ((byte[]) data).length == 0) {
                    throw new IOException("Invalid resource chunk.");
                }
                chunk = (byte[]) data;
                this.buffer = chunk;
                bufferPos = 0;
            }
            // The stream may have been closed on another thread while this one waited for the
            // platform reply.
            if (closed) {
                return -1;
            }
            // Checked again after the wait, because the handler can be removed or replaced during
            // the platform call.
            if (!handler.enabled || handler.generation != generation) {
                throw new IOException("The resource handler was removed.");
            }
            // Copies only what fits in both the caller's array and the unread part of the chunk;
            // chunks are never empty, so count is at least 1 here.
            final int count = Math.min(size, chunk.length - bufferPos);
            System.arraycopy(chunk, bufferPos, buffer, offset, count);
            bufferPos += count;
            if (remaining >= 0L) {
                remaining -= (long) count;
            }
            return count;
        } catch (IOException e) {
            close();
            throw e;
        }
    }

    @Override
    public long skip(long toSkip) throws IOException {
        if (closed) {
            return 0L;
        }
        // With no skip budget left, InputStream.skip falls back to reading and discarding bytes
        // through read.
        if (skippable <= 0L || toSkip <= 0L) {
            return super.skip(toSkip);
        }

        // Example: with skippable 1000, toSkip 300 returns 300 and leaves 700; a later toSkip 900
        // returns 700, reaches 0 and sets reachedEnd.
        final long skipped = Math.min(toSkip, skippable);
        if ((skippable -= skipped) == 0L) {
            reachedEnd = true;
        }
        return skipped;
    }

    @Override
    public int read() throws IOException {
        final byte[] buffer = new byte[1];
        if (read(buffer, 0, 1) == -1) {
            return -1;
        }
        // Masking with 0xFF turns the signed byte into 0..255, so a data byte can never be
        // confused with the -1 end marker.
        return buffer[0] & 0xFF;
    }
}
