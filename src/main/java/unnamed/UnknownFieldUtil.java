/*
 * Reads protobuf fields that the message schema does not know and keeps them in a per-message
 * UnknownFieldStore, keyed by tag. getMutableUnknownFields swaps the shared EMPTY store for a
 * fresh writable one, parseUnknownField records each unknown tag into a store, and
 * setUnknownFieldsReadOnly clears the store's mutable flag. Groups are parsed recursively into a
 * nested store of their own.
 */
package unnamed;

import java.io.IOException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

public final class UnknownFieldUtil {

    /**
     * EMPTY is replaced rather than written to, so other messages that share it are unaffected;
     * any other store is returned as it is, even one already marked read-only.
     */
    public static UnknownFieldStore getMutableUnknownFields(Object target) {
        UnknownFieldStore created;
        LiteMessage message = (LiteMessage) target;

        UnknownFieldStore existing = message.unknownFields;
        if (existing == UnknownFieldStore.EMPTY) {
            created = new UnknownFieldStore(0, new int[8], new Object[8], true);
            message.unknownFields = created;
            return created;
        }
        return existing;
    }


    /**
     * Only clears the flag; the stored fields are left as they are.
     */
    public static void setUnknownFieldsReadOnly(Object target) {
        UnknownFieldStore unknownFields = ((LiteMessage) target).unknownFields;
        if (unknownFields.mutable) {
            unknownFields.mutable = false;
        }
    }

    /**
     * A tag packs the field number above 3 low wire-type bits. For example, tag 26 gives field 3
     * and wire type 2. fields is cast to UnknownFieldStore. Returns false only on end-group (wire
     * type 4), which ends an enclosing group loop.
     */
    public static boolean parseUnknownField(Object fields, ParserInput parserInput) throws IOException {
        UnknownFieldStore mutableUnknownFields;
        int tag = parserInput.tag;
        int fieldNumber = tag >>> 3;
        int wireType = tag & 7;
        CodedInputStream input = (CodedInputStream) parserInput.input;
        // A varint is read as int64 and stored under the field number with wire type 0; for
        // example, field 3 is stored under key 24.
        if (wireType == 0) {
            parserInput.requireWireType(0);
            mutableUnknownFields = (UnknownFieldStore) fields;
            mutableUnknownFields.store(fieldNumber << 3, Long.valueOf(input.readInt64()));
            return true;
        } else if (wireType == 1) {
            parserInput.requireWireType(1);
            mutableUnknownFields = (UnknownFieldStore) fields;
            mutableUnknownFields.store((fieldNumber << 3) | 1, Long.valueOf(input.readFixed64()));
            return true;
        } else if (wireType == 2) {
            // Length-delimited data; for example, tag 26 stores the bytes under key 26.
            ByteString bytes = parserInput.readBytes();
            mutableUnknownFields = (UnknownFieldStore) fields;
            mutableUnknownFields.store((fieldNumber << 3) | 2, bytes);
            return true;
        } else if (wireType == 3) {
            // The group's fields go into a fresh store until an end-group tag arrives or
            // getFieldNumber reports end of input with Integer.MAX_VALUE; for field 3 the closing
            // tag must be (3 << 3) | 4 = 28, or InvalidProtocolBufferException is thrown.
            UnknownFieldStore group = new UnknownFieldStore(0, new int[8], new Object[8], true);
            int endGroupTag = (fieldNumber << 3) | 4;
            int nextField;
            do {
                nextField = parserInput.getFieldNumber();
                if (nextField == Integer.MAX_VALUE) {
                    break;
                }
            } while (parseUnknownField(group, parserInput));
            if (endGroupTag != parserInput.tag) {
                throw new InvalidProtocolBufferException("Protocol message end-group tag did not match expected tag.");
            }
            if (group.mutable) {
                group.mutable = false;
            }
            ((UnknownFieldStore) fields).store((fieldNumber << 3) | 3, group);
            return true;
        } else if (wireType == 4) {
            // End-group: false tells the enclosing group loop to stop, and the tag stays in
            // parserInput.tag for the match check.
            return false;
        } else {
            if (wireType != 5) {
                // Wire types 6 and 7 are rejected here.
                throw new InvalidProtocolBufferException.InvalidWireTypeException("Protocol message tag had invalid wire type.");
            }
            parserInput.requireWireType(5);
            mutableUnknownFields = (UnknownFieldStore) fields;
            mutableUnknownFields.store((fieldNumber << 3) | 5, Integer.valueOf(input.readFixed32()));
            return true;
        }
    }
}
