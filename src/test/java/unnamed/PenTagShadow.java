package unnamed;

import android.nfc.tech.IsoDep;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

/**
 * Stand-in for a pen's NFC tag (a device): its NDEF file is NLEN (2 bytes) and the message. It
 * answers SELECT, READ_BINARY (P1 P2 the offset, Le the length) and UPDATE_BINARY as a type 4 tag
 * does, with 90 00, or 6B 00 for an offset past the file. A message the app writes (a write of
 * more than NLEN at offset 0) is answered with the pen's next reply; a refused SELECT is 6A 82.
 */
@Implements(IsoDep.class)
public class PenTagShadow extends ShadowIsoDep {
    public static byte[] file = new byte[0];
    public static final List<Integer> instructions = new ArrayList<>();
    public static final Deque<byte[]> replies = new ArrayDeque<>();
    public static boolean refuseSelect;

    /** Puts a message in the file behind its NLEN. */
    public static void holdMessage(byte[] message) {
        file = new byte[message.length + 2];
        file[0] = (byte) (message.length >> 8);
        file[1] = (byte) message.length;
        System.arraycopy(message, 0, file, 2, message.length);
        instructions.clear();
        replies.clear();
        refuseSelect = false;
    }

    /** Holds the pen's first message, and its replies to the app's messages in turn. */
    public static void holdMessages(byte[] first, byte[]... next) {
        holdMessage(first);
        replies.addAll(Arrays.asList(next));
    }

    @Implementation
    @Override
    protected byte[] transceive(byte[] apdu) {
        int instruction = apdu[1] & 0xFF;
        int offset = (apdu[2] & 0xFF) << 8 | apdu[3] & 0xFF;
        instructions.add(instruction);
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        if (instruction == 0xA4 && refuseSelect) {
            return new byte[]{0x6A, (byte) 0x82};
        }
        if (instruction == 0xB0) {
            int length = apdu[4] & 0xFF;
            if (offset + length > file.length) {
                return new byte[]{0x6B, 0};
            }
            reply.write(file, offset, length);
        } else if (instruction == 0xD6) {
            int length = apdu[4] & 0xFF;
            file = Arrays.copyOf(file, Math.max(file.length, offset + length));
            System.arraycopy(apdu, 5, file, offset, length);
            if (offset == 0 && length > 2 && !replies.isEmpty()) {
                holdMessages(replies.poll(), replies.toArray(new byte[0][]));
            }
        }
        reply.write(0x90);
        reply.write(0);
        return reply.toByteArray();
    }
}
