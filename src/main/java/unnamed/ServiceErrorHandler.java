package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error handlers by kind. Kind 0 keeps a failed download's error on its ServiceCallSource.
 */
public final class ServiceErrorHandler implements Consumer {
    public final ServiceCallSource owner;
    public final int kind;

    public ServiceErrorHandler(ServiceCallSource owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(Object error) {
        owner.lastError = (Throwable) error;
    }
}
