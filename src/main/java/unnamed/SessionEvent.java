package unnamed;

/** The account events that AccountlessManager counts, by number. */
public final class SessionEvent {
    public static final int SIGNIN = 1;
    public static final int ACCOUNTLESS_CREATE = 2;
    public static final int SIGNIN_ACCOUNTLESS = 3;

    private SessionEvent() {
    }
}
