package unnamed;

/** What a subscriber is handed to cancel its subscription. */
public interface SubscriptionHandle {
    void dispose();

    boolean isDisposed();
}
