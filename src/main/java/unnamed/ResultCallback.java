package unnamed;

/** Runs one piece of work chosen by kind: 17 runs a TaskOwner's work. */
public final class ResultCallback implements Runnable {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((TaskOwner) target).work.run();
    }
}
