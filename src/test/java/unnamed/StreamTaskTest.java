/*
 * Runs StreamTask once on a client Http2Connection whose output is an okio Buffer. It then reads
 * back the raw HTTP/2 frames written: a PING acknowledgement and a stream reset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.net.Socket;

import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.http2.Http2Connection;
import okio.Buffer;
import okio.ByteString;
import org.junit.Test;

public class StreamTaskTest {

    @Test
    public void writesPingAckAndResetFrames() throws IOException {
        Buffer written = new Buffer();
        // Reads come from an empty Buffer and frames go into written, which each readByteString
        // drains, so each check sees only the latest frame.
        Http2Connection connection = new Http2Connection.Builder(true, TaskRunner.INSTANCE)
                .socket(new Socket(), "peer", new Buffer(), written)
                .build();
        assertEquals(-1L, new StreamTask("ping", connection, 7, 9, 0).runOnce());
        // length 8, type PING, flag ACK, stream 0, payloads 7 and 9
        assertEquals("000008060100000000" + "00000007" + "00000009", written.readByteString().hex());
        new StreamTask("reset", connection, 3, 8, 2).runOnce();
        // length 4, type RST_STREAM, no flags, stream 3, error CANCEL (8)
        assertEquals(ByteString.decodeHex("00000403000000000300000008"), written.readByteString());
    }
}
