package unnamed;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Navigation argument type for arrays of one Serializable element class, stored in the Bundle as a
 * single serializable value.
 */
public final class SerializableArrayNavType extends NavArgumentType {
    public final Class arrayClass;

    public SerializableArrayNavType(Class cls) {
        super(true);
        // Elements must be Serializable so that the whole array can go through putSerializable.
        if (!Serializable.class.isAssignableFrom(cls)) {
            throw new IllegalArgumentException((cls + " does not implement Serializable.").toString());
        }
        try {
            // Builds the array class from the element name, e.g. com.example.Item gives
            // "[Lcom.example.Item;".
            this.arrayClass = Class.forName("[L" + cls.getName() + ';');
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @Override // unnamed.NavArgumentType
    public final Object get(Bundle bundle, String str) {
        return (Serializable[]) bundle.get(str);
    }

    @Override // unnamed.NavArgumentType
    public final String getTypeName() {
        return this.arrayClass.getName();
    }

    @Override // unnamed.NavArgumentType
    public final void put(Bundle bundle, String str, Object obj) {
        Serializable[] serializableArr = (Serializable[]) obj;
        NfcUtils.checkParameterNotNull(str, "key");
        // Throws ClassCastException if the array's runtime class is not the array of this element
        // type.
        this.arrayClass.cast(serializableArr);
        bundle.putSerializable(str, serializableArr);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !SerializableArrayNavType.class.equals(obj.getClass())) {
            return false;
        }
        return NfcUtils.equalsNullable(this.arrayClass, ((SerializableArrayNavType) obj).arrayClass);
    }

    @Override
    public final int hashCode() {
        return this.arrayClass.hashCode();
    }

    @Override // unnamed.NavArgumentType
    public final Object parseValue(String str) {
        // Always throws; a null value fails this check first.
        NfcUtils.checkParameterNotNull(str, "value");
        throw new UnsupportedOperationException("Arrays don't support default values.");
    }
}
