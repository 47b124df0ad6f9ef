package unnamed;

/** A future that a Callable completes (PayloadRunnable opcode 9): its value or its error. */
public final class FutureHolder {
    public final ResultSlot result = new ResultSlot();

    public void setError(Throwable error) {
        if (ResultUpdater.STATE.compareAndSet(result, null, new Failure(error))) {
            ResultUpdater.notifyWaiters(result);
        }
    }

    public static final class Failure {
        public final Throwable error;

        Failure(Throwable error) {
            this.error = error;
        }
    }
}
