/*
 * A navigation argument type for arrays of one Serializable element class. put stores the array in
 * a Bundle as a Serializable, get reads it back, and the type name is the JVM name of the array
 * class. Two instances are equal when they describe the same array class, and default values
 * parsed from text are not supported.
 */
package unnamed;

import android.os.Bundle;

import java.io.Serializable;

public final class SerializableArrayNavType extends NavArgumentType {
    public final Class arrayClass;

    public SerializableArrayNavType(Class elementClass) {
        super(true);
        // Rejects element classes that are not Serializable up front, so put can rely on
        // bundle.putSerializable.
        if (!Serializable.class.isAssignableFrom(elementClass)) {
            throw new IllegalArgumentException(elementClass + " does not implement Serializable.");
        }
        try {
            // Builds the JVM binary name of the array type; for example, java.lang.String becomes
            // "[Ljava.lang.String;".
            this.arrayClass = Class.forName("[L" + elementClass.getName() + ';');
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @Override // unnamed.NavArgumentType
    public final Object get(Bundle bundle, String key) {
        // A missing key yields null.
        return (Serializable[]) bundle.get(key);
    }

    @Override // unnamed.NavArgumentType
    public final String getTypeName() {
        return this.arrayClass.getName();
    }

    @Override // unnamed.NavArgumentType
    public final void put(Bundle bundle, String key, Object value) {
        Serializable[] array = (Serializable[]) value;
        NfcUtils.checkParameterNotNull(key, "key");
        // Throws ClassCastException before anything is written if the array's runtime type cannot
        // be assigned to the expected array class.
        this.arrayClass.cast(array);
        bundle.putSerializable(key, array);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !SerializableArrayNavType.class.equals(other.getClass())) {
            return false;
        }
        return NfcUtils.equalsNullable(this.arrayClass, ((SerializableArrayNavType) other).arrayClass);
    }

    @Override
    public final int hashCode() {
        return this.arrayClass.hashCode();
    }

    @Override // unnamed.NavArgumentType
    public final Object parseValue(String value) {
        NfcUtils.checkParameterNotNull(value, "value");
        throw new UnsupportedOperationException("Arrays don't support default values.");
    }
}
