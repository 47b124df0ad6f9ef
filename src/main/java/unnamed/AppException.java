/*
 * Checked exception that carries only a message, plus a shared static companion.
 */
package unnamed;

public final class AppException extends Exception {
    public static final AppExceptionCompanion Companion = new AppExceptionCompanion();

    public AppException(String message) {
        super(message);
    }
}
