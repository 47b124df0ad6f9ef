package com.torvodor.app.types;

/** A settings enum stored by its number (legacy) or by its text (V2). */
public interface SerializableEnum {
    int getSerializedValue();

    String getSerializedStringValue();

    interface Deserializer {
        Enum deserializeValue(Number value);
    }

    interface DeserializerV2 {
        Enum deserializeStringValue(String value);
    }

    /** The constant whose number is value, or whose text is value; IllegalArgumentException when none. */
    static <E extends Enum<E> & SerializableEnum> E byValue(Class<E> type, int value) {
        for (E e : type.getEnumConstants()) {
            if (e.getSerializedValue() == value) {
                return e;
            }
        }
        throw new IllegalArgumentException("No " + type.getSimpleName() + " with value " + value);
    }

    static <E extends Enum<E> & SerializableEnum> E byStringValue(Class<E> type, String value) {
        for (E e : type.getEnumConstants()) {
            if (e.getSerializedStringValue().equals(value)) {
                return e;
            }
        }
        throw new IllegalArgumentException("No " + type.getSimpleName() + " with value " + value);
    }
}
