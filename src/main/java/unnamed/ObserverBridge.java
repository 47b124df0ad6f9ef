package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Holds a subscription and the observer downstream that results are passed on to. */
public class ObserverBridge extends AtomicReference<SubscriptionHandle> {
    public final Object downstream;

    public ObserverBridge(Object downstream) {
        this.downstream = downstream;
    }
}
