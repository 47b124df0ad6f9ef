package unnamed;

/**
 * Runnables on one target: kind 19 forwards onReady of a DeferredCallbackWrapper.
 */
public final class OnReadyRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public OnReadyRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ((DeferredCallbackWrapper) this.target).delegate.onReady();
    }
}
