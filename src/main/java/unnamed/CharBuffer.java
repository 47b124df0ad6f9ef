package unnamed;

import java.util.Arrays;

public final class CharBuffer extends ArrayBuilder {
    public char[] buffer;
    public int length;

    @Override
    public Object snapshot() {
        char[] result = Arrays.copyOf(buffer, length);
        NfcUtils.checkNotNullValue(result, "copyOf(this, newSize)");
        return result;
    }

    @Override
    public void ensureCapacity(int required) {
        if (buffer.length < required) {
            char[] grown = Arrays.copyOf(buffer, Math.max(required, buffer.length * 2));
            NfcUtils.checkNotNullValue(grown, "copyOf(this, newSize)");
            buffer = grown;
        }
    }

    @Override
    public int size() { return length; }
}
