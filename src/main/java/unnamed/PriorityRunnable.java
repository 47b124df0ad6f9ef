package unnamed;

import android.os.StrictMode;

/** A thread's priority and StrictMode policy, applied before its work runs (opcode 7). */
public final class PriorityRunnable {
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public PriorityRunnable(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}
