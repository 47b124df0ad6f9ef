/*
 * Supplies a newly built IllegalStateException on each get, for a configuration report that lacks
 * a supervisory object.
 */
package unnamed;

import java.util.function.Supplier;

/**
 * Kind 0: the configuration report has no supervisory object.
 */
public final class ExceptionSupplier implements Supplier<RuntimeException> {
    public final int kind;

    public ExceptionSupplier(final int kind) {
        this.kind = kind;
    }

    @Override
    public RuntimeException get() {
        return new IllegalStateException("Configuration report has no supervisory object");
    }
}
