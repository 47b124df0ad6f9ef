// Stand-in for Firebase's FieldDescriptor (not served): the name of an encoded field.
package com.google.firebase.encoders;

public final class FieldDescriptor {
    private final String name;

    private FieldDescriptor(String name) {
        this.name = name;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name);
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldDescriptor && ((FieldDescriptor) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
