/*
 * Writes one field of each protobuf wire type with CodedOutputStream. It then reads them into a
 * message's unknown-field store through UnknownFieldUtil.parseUnknownField until getFieldNumber
 * reports Integer.MAX_VALUE at the end of input. The store must be made once per message, keep
 * fields in order with their tags, hold a group as a nested store, and refuse changes once
 * read-only. Malformed input must fail with InvalidProtocolBufferException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import org.junit.Test;

public class UnknownFieldUtilTest {

    private static ParserInput input(byte[] bytes) {
        return new ParserInput(CodedInputStream.newInstance(bytes));
    }

    @Test
    public void keepsEveryWireTypeInOrderAndFreezes() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt64(1, 150);
        out.writeFixed64(2, 7L);
        out.writeBytes(3, ByteString.copyFromUtf8("hi"));
        out.writeTag(4, 3); // start group 4
        out.writeInt64(1, 9);
        out.writeTag(4, 4); // end group 4
        out.writeFixed32(5, 42);
        out.flush();

        LiteMessage message = new LiteMessage();
        UnknownFieldStore store = UnknownFieldUtil.getMutableUnknownFields(message);
        // The first call replaces the shared empty store with a new mutable one, and a second call
        // returns that same store.
        assertNotSame(UnknownFieldStore.EMPTY, store);
        assertSame(store, UnknownFieldUtil.getMutableUnknownFields(message));
        ParserInput in = input(bytes.toByteArray());
        while (in.getFieldNumber() != Integer.MAX_VALUE) {
            UnknownFieldUtil.parseUnknownField(store, in);
        }
        UnknownFieldUtil.setUnknownFieldsReadOnly(message);

        // Five entries, because the group and its inner field count as one. A tag is the field
        // number shifted left by three plus the wire type, so field 1 as a varint is 8 and the
        // start of group 4 is 4 << 3 | 3 = 35.
        assertEquals(5, store.count);
        assertEquals(8, store.tags[0]);
        // Varints and fixed64 values are held as Long, length-delimited fields as ByteString and
        // fixed32 values as Integer.
        assertEquals(150L, store.objects[0]);
        assertEquals(7L, store.objects[1]);
        assertEquals(ByteString.copyFromUtf8("hi"), store.objects[2]);
        assertEquals(35, store.tags[3]);
        UnknownFieldStore group = (UnknownFieldStore) store.objects[3];
        assertEquals(9L, group.objects[0]);
        // Making the message read-only also freezes the nested group's store.
        assertFalse(group.mutable);
        assertEquals(42, store.objects[4]);
        try {
            // A frozen store throws UnsupportedOperationException on any further store call.
            store.store(8, 1L);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void rejectsMismatchedEndGroupAndWireTypeSix() throws IOException {
        // start group 4, then end group 5
        ParserInput in = input(new byte[] {0x23, 0x2c});
        // getFieldNumber reads the tag first, and parseUnknownField then handles the field that
        // tag names.
        in.getFieldNumber();
        try {
            UnknownFieldUtil.parseUnknownField(new UnknownFieldStore(0, new int[8], new Object[8], true), in);
            fail();
        } catch (InvalidProtocolBufferException e) {
            assertEquals("Protocol message end-group tag did not match expected tag.", e.getMessage());
        }
        // Wire type 6 is not defined by protobuf, so parsing must throw InvalidWireTypeException.
        ParserInput six = input(new byte[] {0x0e});
        six.getFieldNumber();
        try {
            UnknownFieldUtil.parseUnknownField(new UnknownFieldStore(0, new int[8], new Object[8], true), six);
            fail();
        } catch (InvalidProtocolBufferException.InvalidWireTypeException expected) {
        }
    }
}
