/*
 * Describes a Kotlin property that also acts as a no-argument function and exposes its delegate
 * and getter.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.KPropertyImpl;

public interface DelegatedProperty extends KProperty, Function0 {
    Object get();

    Object getDelegate();

    KPropertyImpl.Getter getGetter();
}
