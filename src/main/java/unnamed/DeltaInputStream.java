/*
 * Wraps another stream and reverses delta filtering on the bytes as they are read, using one
 * DeltaDecoder whose history carries across calls. A read failure is kept in pendingError and
 * rethrown by every later read or available. After close the source is null, so those calls throw
 * "Stream closed".
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.tukaani.xz.XZIOException;
import org.tukaani.xz.delta.DeltaDecoder;

public final class DeltaInputStream extends InputStream {
    public InputStream source;
    public final DeltaDecoder delta;
    public IOException pendingError;
    public final byte[] singleByte;

    public DeltaInputStream(InputStream source, int distance) {
        super();
        this.pendingError = null;
        this.singleByte = new byte[1];
        // Fails with NullPointerException at construction when source is null.
        source.getClass();
        this.source = source;
        this.delta = new DeltaDecoder(distance);
    }

    @Override
    public final int available() throws IOException {
        InputStream in = this.source;
        if(!(in == null)) {
            IOException error = this.pendingError;
            if(error != null) {
                throw error;
            }

            return in.available();
        }

        throw new XZIOException("Stream closed");
    }

    @Override
    public final void close() throws IOException {
        InputStream in = this.source;
        if(in == null) {
            return;
        }

        try {
            in.close();
        }
        finally {
            // Sits in finally so the stream counts as closed even when the underlying close
            // throws; a second close then returns at once.
            this.source = null;
        }
    }

    @Override
    public final int read() throws IOException {
        byte[] buffer = this.singleByte;
        if(this.read(buffer, 0, 1) == -1) {
            return -1;
        }

        // Masking keeps data bytes in 0 to 255, so byte 0xFF returns 255 and only end of stream
        // gives -1.
        return buffer[0] & 0xFF;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        // A zero length returns 0 without checking whether the stream is closed or has failed.
        if(length == 0) {
        }
        else {
            InputStream in = this.source;
            if(in != null) {
                IOException error = this.pendingError;
                if(error != null) {
                    throw error;
                }

                int count;
                try {
                    count = in.read(buffer, offset, length);
                }
                catch(IOException readError) {
                    this.pendingError = readError;
                    throw readError;
                }

                if(count == -1) {
                    return -1;
                }

                // Each byte adds the decoded byte `distance` places back; later bytes build on
                // decoded values.
                this.delta.decode(buffer, offset, count);

                return count;
            }

            throw new XZIOException("Stream closed");
        }

        return 0;
    }
}
