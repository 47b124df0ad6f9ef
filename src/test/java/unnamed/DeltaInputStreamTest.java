/*
 * Checks the delta-decoding input stream against data encoded with the XZ library's delta filter,
 * and how it behaves after close. The helper encodes at a given distance. The decode test reads
 * the first byte on its own and the rest in chunks of at most 100 through the array read, so both
 * read paths are exercised.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.tukaani.xz.DeltaOptions;
import org.tukaani.xz.FinishableOutputStream;
import org.tukaani.xz.FinishableWrapperOutputStream;

public class DeltaInputStreamTest {

    /**
     * finish flushes the encoder's last bytes without closing the byte array stream, so
     * toByteArray sees the complete output.
     */
    private static byte[] deltaEncode(byte[] plain, int distance) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FinishableOutputStream encoder = new DeltaOptions(distance).getOutputStream(new FinishableWrapperOutputStream(out));
        encoder.write(plain);
        encoder.finish();
        return out.toByteArray();
    }

    @Test
    public void decodesAnXzDeltaStreamThroughBothReads() throws IOException {
        byte[] plain = new byte[600];
        for (int i = 0; i < plain.length; i++) {
            // At distance 3 the (i % 3) * 50 term cancels out, so every byte differs from the byte
            // three places back by 21.
            plain[i] = (byte) (i * 7 + (i % 3) * 50);
        }
        // The decoder's distance has to match the encoder's 3.
        DeltaInputStream in = new DeltaInputStream(new ByteArrayInputStream(deltaEncode(plain, 3)), 3);
        byte[] decoded = new byte[plain.length];
        decoded[0] = (byte) in.read();
        int n = 1;
        int count;
        // The length cap keeps each read inside the buffer. Once the buffer is full, the requested
        // length is 0 and the loop ends on any result that is not above zero.
        while ((count = in.read(decoded, n, Math.min(100, decoded.length - n))) > 0) {
            n += count;
        }
        assertEquals(plain.length, n);
        assertArrayEquals(plain, decoded);
        // After all 600 bytes, the stream is expected to report its end with -1.
        assertEquals(-1, in.read());
    }

    @Test
    public void readsAfterCloseFail() throws IOException {
        DeltaInputStream in = new DeltaInputStream(new ByteArrayInputStream(new byte[] {1}), 1);
        in.close();
        // A second close is expected not to throw; only reads after closing fail.
        in.close();
        try {
            in.read();
            fail();
        } catch (IOException e) {
            assertEquals("Stream closed", e.getMessage());
        }
    }
}
