/*
 * Getter for a property that takes two receivers, exposed as a Function2 so it can be called with
 * both receivers like a plain function. getProperty returns the wrapped property, and invoke hands
 * the pair to that property's getter.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.KProperty2Impl;
import kotlin.reflect.jvm.internal.KPropertyImpl;

import kotlin.jvm.functions.Function2;

public final class PropertyReferenceWrapper extends KPropertyImpl.Getter<Object> implements Function2<Object, Object, Object> {
    public final KProperty2Impl property;

    public PropertyReferenceWrapper(KProperty2Impl property) {
        super();
        // Throws before the field is set if property is null.
        Intrinsics.checkNotNullParameter(property, "property");
        this.property = property;
    }

    @Override
    public final KPropertyImpl getProperty() {
        return this.property;
    }

    @Override
    public final Object invoke(Object receiver1, Object receiver2) {
        // Calls the property's own getter with both receivers.
        return this.property.getGetter().call(receiver1, receiver2);
    }

}
