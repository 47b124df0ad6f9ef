/*
 * Wraps a 16-bit value that is compared and printed as unsigned. For example, (short) -1 prints as
 * "65535" and compares greater than 1. Equality uses the raw bits, which gives the same result as
 * unsigned equality.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class UnsignedShort implements Comparable {
    public final short value;
    public UnsignedShort(short value) {
        this.value = value;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object other) {
        short otherValue = ((UnsignedShort)other).value;
        // Masking with 0xFFFF maps negative shorts to the range 32768 to 65535 before the
        // comparison.
        return Intrinsics.compare(value & 0xFFFF, otherValue & 0xFFFF);
    }

    @Override
    public final boolean equals(Object other) {
        if(other instanceof UnsignedShort) {
            short otherValue = ((UnsignedShort)other).value;
            return value == otherValue;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Short.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return String.valueOf(Short.toUnsignedInt(value));
    }
}
