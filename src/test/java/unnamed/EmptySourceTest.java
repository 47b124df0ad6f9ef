/*
 * Checks that EmptySource reports end of stream at once: read returns -1 without writing to the
 * sink, and a buffered wrapper is exhausted and reads as an empty string.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import org.junit.Test;

public class EmptySourceTest {

    @Test
    public void isExhaustedAtOnceAndLeavesTheSinkAlone() throws IOException {
        Buffer sink = new Buffer().writeUtf8("kept");
        assertEquals(-1L, new EmptySource().read(sink, 8192));
        assertEquals("kept", sink.readUtf8());
        BufferedSource source = Okio.buffer(new EmptySource());
        assertTrue(source.exhausted());
        assertEquals("", source.readUtf8());
    }
}
