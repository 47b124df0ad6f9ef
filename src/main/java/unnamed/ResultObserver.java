package unnamed;

/** Hears a single result, completion without one, or an error, after subscribing. */
public interface ResultObserver {
    void onSubscribe(SubscriptionHandle handle);

    void onSuccess(Object value);

    void onComplete();

    void onError(Throwable error);
}
