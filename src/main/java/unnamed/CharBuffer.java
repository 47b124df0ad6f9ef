/*
 * Growable char array behind a kotlinx.serialization primitive array builder, where length counts
 * the chars written and buffer may be larger.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PrimitiveArrayBuilder;

import java.util.Arrays;

public final class CharBuffer extends PrimitiveArrayBuilder {
    public char[] buffer;
    public int length;

    @Override
    public Object build$kotlinx_serialization_core() {
        char[] result = Arrays.copyOf(buffer, length);
        Intrinsics.checkNotNullExpressionValue(result, "copyOf(this, newSize)");
        return result;
    }

    @Override
    public void ensureCapacity$kotlinx_serialization_core(int required) {
        // Grows to the larger of required and double the current size, so a buffer of 10 becomes
        // 20 for required 15 but 25 for required 25.
        if (buffer.length < required) {
            char[] grown = Arrays.copyOf(buffer, Math.max(required, buffer.length * 2));
            Intrinsics.checkNotNullExpressionValue(grown, "copyOf(this, newSize)");
            buffer = grown;
        }
    }

    @Override
    public int getPosition$kotlinx_serialization_core() { return length; }
}
