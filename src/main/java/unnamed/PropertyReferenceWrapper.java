package unnamed;

import kotlin.jvm.functions.Function2;

public final class PropertyReferenceWrapper extends PropertyGetter implements Function2<Object, Object, Object> {
    public final DualReceiverProperty property;

    public PropertyReferenceWrapper(DualReceiverProperty property) {
        super();
        // property must be non-null.
        NfcUtils.checkParameterNotNull(property, "property");
        this.property = property;
    }

    @Override
    public final ReflectedProperty getProperty() {
        return this.property;
    }

    @Override
    public final Object invoke(Object thisRef, Object name) {
        // Reads the getter from property's lazy value and casts it to this class, so that value
        // must be a PropertyReferenceWrapper.
        return ((PropertyReferenceWrapper) this.property.getter.getValue()).call(thisRef, name);
    }

    @Override
    public final ReflectedCallable getDescriptor() {
        return this.property;
    }

}
