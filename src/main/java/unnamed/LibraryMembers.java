/*
 * Reaches members by name through reflection. For get and set, field walks from the object's class
 * up through its superclasses, takes the first declared field with that name and makes it
 * accessible. call walks the same way to the first declared method that matches the name and the
 * argument count.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Library members that the copied library pieces use but that their classes keep private,
 * protected or package-private, reached by reflection under their own names.
 */
public final class LibraryMembers {
    private LibraryMembers() {
    }

    public static <T> T get(Object target, String field) {
        try {
            // The cast is unchecked, so a wrong T shows up as a ClassCastException at the caller.
            return (T) field(target.getClass(), field).get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void set(Object target, String field, Object value) {
        try {
            field(target.getClass(), field).set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls the method of that name that takes as many arguments as are given. */
    public static <T> T call(Object target, String method, Object... args) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Method candidate : type.getDeclaredMethods()) {
                // Only the name and the count are matched, not the argument types. Among overloads
                // with the same count, the first one getDeclaredMethods lists wins, and that order
                // is not fixed.
                if (candidate.getName().equals(method) && candidate.getParameterCount() == args.length) {
                    candidate.setAccessible(true);
                    try {
                        return (T) candidate.invoke(target, args);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        // Unwraps the called method's own exception: a RuntimeException is
                        // rethrown as it is, and anything else is wrapped in
                        // IllegalStateException.
                        throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
                    }
                }
            }
        }
        throw new IllegalArgumentException(method + " not found on " + target.getClass());
    }

    private static Field field(Class<?> type, String name) {
        for (; type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
        // Reached only when no class in the chain, up to Object, declares the name.
        throw new IllegalArgumentException(name);
    }
}
