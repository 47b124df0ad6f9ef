/*
 * An unchecked exception type that declares no fields or constructors.
 */
package unnamed;

public final class AppRuntimeException extends RuntimeException {
}
