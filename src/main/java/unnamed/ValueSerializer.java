/*
 * Serializes map keys: each value is turned into text and written as a JSON field name rather than
 * as a value. Date and Calendar keys go through the provider's date-key handling, and enums follow
 * the provider's enum features. Byte arrays are Base64-encoded by hand with the configured
 * variant, including its line length and padding rules.
 */
package unnamed;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import com.fasterxml.jackson.core.Base64Variant;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

/**
 * Writes a value as one string through writeFieldName. kind picks the conversion: 1 Date, 2 Calendar, 3 Class,
 * 4 Enum, 5 and 6 numbers as longs, 7 byte arrays, anything else via toString.
 */
public final class ValueSerializer extends StdSerializer {
    public final int kind;

    public ValueSerializer(Class type, int kind) {
        super(type, false);
        this.kind = kind;
    }

    @Override
    public final void serialize(Object value, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        int kind = this.kind;
        if (kind == 1) {
            Date date = (Date) value;
            // With WRITE_DATE_KEYS_AS_TIMESTAMPS on, the text is the epoch-millisecond count,
            // e.g. "1000". Otherwise the provider's date format is used.
            serializerProvider.defaultSerializeDateKey(date, jsonGenerator);
            return;
        }
        if (kind == 2) {
            // Reduced to epoch milliseconds so it shares the date-key rules of kind 1.
            long timeInMillis = ((Calendar) value).getTimeInMillis();
            serializerProvider.defaultSerializeDateKey(timeInMillis, jsonGenerator);
            return;
        }
        if (kind == 3) {
            // Uses the binary class name, so String.class gives java.lang.String.
            jsonGenerator.writeFieldName(((Class) value).getName());
            return;
        }
        if (kind == 4) {
            // Checked in this order, so toString wins when both features are on; the ordinal form
            // writes the third constant as "2", and the default is name().
            if (serializerProvider.isEnabled(SerializationFeature.WRITE_ENUMS_USING_TO_STRING)) {
                jsonGenerator.writeFieldName(value.toString());
                return;
            } else if (serializerProvider.isEnabled(SerializationFeature.WRITE_ENUMS_USING_INDEX)) {
                jsonGenerator.writeFieldName(String.valueOf(((Enum) value).ordinal()));
                return;
            } else {
                jsonGenerator.writeFieldName(((Enum) value).name());
                return;
            }
        }
        if (kind == 5 || kind == 6) {
            // Fractions are cut off, so 3.9 is written as "3".
            long longValue = ((Number) value).longValue();
            jsonGenerator.writeFieldName(Long.toString(longValue));
            return;
        }
        if (kind != 7) {
            jsonGenerator.writeFieldName(value.toString());
            return;
        }
        Base64Variant base64Variant = serializerProvider.getConfig().getBase64Variant();
        byte[] bytes = (byte[]) value;
        // Throws NullPointerException when the config has no Base64 variant.
        base64Variant.getClass();
        int length = bytes.length;
        // A capacity of length + length/4 + length/8 covers the 4/3 growth plus line breaks; 30
        // bytes reserve 40 chars, exactly their encoded size.
        StringBuilder sb = new StringBuilder((length >> 2) + length + (length >> 3));
        // Base64-encodes the bytes, breaking the line after each full line of 4-char chunks.
        int chunksPerLine = base64Variant.getMaxLineLength() >> 2;
        // Full triplets are read while pos <= length - 3; for 5 bytes, one triplet is taken and 2
        // bytes remain.
        int lastTripletStart = length - 3;
        int pos = 0;
        while (true) {
            int chunksLeft = chunksPerLine;
            while (true) {
                if (pos <= lastTripletStart) {
                    // The first byte is not masked, but its sign extension lands above bit 23 and
                    // is dropped by the & 63 on each sextet.
                    int bits = (((bytes[pos] << 8) | (bytes[pos + 1] & 255)) << 8) | (bytes[pos + 2] & 255);
                    pos += 3;
                    sb.append(base64Variant.encodeBase64BitsAsChar((bits >> 18) & 63));
                    sb.append(base64Variant.encodeBase64BitsAsChar((bits >> 12) & 63));
                    sb.append(base64Variant.encodeBase64BitsAsChar((bits >> 6) & 63));
                    sb.append(base64Variant.encodeBase64BitsAsChar(bits & 63));
                    chunksLeft--;
                    if (chunksLeft <= 0) {
                        // Appends a backslash and n, an escaped line feed of two characters; the
                        // break returns to the outer loop, which resets the chunk count.
                        sb.append("\\n");
                        break;
                    }
                } else {
                    int remaining = length - pos;
                    if (remaining > 0) {
                        int bits = bytes[pos] << 16;
                        if (remaining == 2) {
                            bits |= (bytes[pos + 1] & 255) << 8;
                        }
                        sb.append(base64Variant.encodeBase64BitsAsChar((bits >> 18) & 63));
                        sb.append(base64Variant.encodeBase64BitsAsChar((bits >> 12) & 63));
                        // With padding, one leftover byte yields two chars plus two pads and two
                        // bytes yield three chars plus one pad, so 4 bytes encode to 8 chars.
                        if (base64Variant.usesPadding()) {
                            char padding = base64Variant.getPaddingChar();
                            sb.append(remaining == 2 ? base64Variant.encodeBase64BitsAsChar((bits >> 6) & 63) : padding);
                            sb.append(padding);
                        } else if (remaining == 2) {
                            sb.append(base64Variant.encodeBase64BitsAsChar((bits >> 6) & 63));
                        }
                    }
                    // An empty array produces no chunks and writes an empty field name.
                    jsonGenerator.writeFieldName(sb.toString());
                    return;
                }
            }
        }
    }
}
