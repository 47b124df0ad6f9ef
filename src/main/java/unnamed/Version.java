/*
 * Represents a major.minor.patch version whose parts each lie in 0 to 255. The parts are packed
 * into one int code, which drives ordering, equality and hashing, while toString prints the parts.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Version implements Comparable<Object> {
    public static final Version VERSION_2_0_20 = new Version(2, 0, 20);
    /** All three components packed into one comparable number. */
    public final int code;

    public final int major;

    public final int minor;

    public final int patch;

    @Override
    public int compareTo(Object other) {
        // A non-Version argument throws ClassCastException; null passes the cast, and
        // checkNotNullParameter then throws.
        Version version = (Version)other;
        Intrinsics.checkNotNullParameter(version, "other");
        // The subtraction cannot overflow, because both codes lie in 0 to 16777215.
        return this.code - version.code;
    }

    @Override
    public boolean equals(Object other) {
        Version version = (Version)(other instanceof Version ? other : null);
        return (version == null) ? false : this == version || this.code == version.code;
    }

    @Override
    public int hashCode() {
        return this.code;
    }

    @Override
    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }

    public Version(int major, int minor, int patch) {
        super();
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        boolean inRange;
        // Each part must fit in one byte so that the shifts below cannot collide; for example,
        // 1.256.0 is rejected.
        if (0 <= this.major && 255 >= this.major) {
            if (0 <= this.minor && 255 >= this.minor) {
                inRange = 0 <= this.patch && 255 >= this.patch;
            } else {
                inRange = false;
            }
        } else {
            inRange = false;
        }

        if (inRange) {
            // For example, 2.0.20 gives (2 << 16) + (0 << 8) + 20 = 131072 + 0 + 20 = 131092.
            this.code = (this.major << 16) + (this.minor << 8) + this.patch;
        } else {
            String message = "Version components are out of range: " + this.major + '.' + this.minor + '.' + this.patch;
            throw new IllegalArgumentException(message);
        }
    }
}
