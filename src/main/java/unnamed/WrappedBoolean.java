/*
 * Immutable holder for one Boolean, which may be null.
 */
package unnamed;

public final class WrappedBoolean {
    public final Boolean value;

    public WrappedBoolean(Boolean value) {
        this.value = value;
    }
}
