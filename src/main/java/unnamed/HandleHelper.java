package unnamed;

/** Sets a subscription once: a second one is disposed of. */
public final class HandleHelper {
    private HandleHelper() {
    }

    public static boolean setHandle(ObserverBridge bridge, SubscriptionHandle handle) {
        if (bridge.compareAndSet(null, handle)) {
            return true;
        }
        handle.dispose();
        return false;
    }
}
