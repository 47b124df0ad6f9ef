/*
 * Holds one empty set from the Kotlin library for shared use; the private constructor keeps the
 * class from being instantiated elsewhere.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * The shared empty set.
 */
public final class EmptyValueSet {
    public static final Set instance = SetsKt.emptySet();

    private EmptyValueSet() {
    }
}
