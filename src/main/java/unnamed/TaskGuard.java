package unnamed;

import java.util.concurrent.Semaphore;

/** Lets one task run at a time; the task releases it when done (PayloadRunnable opcode 1). */
public final class TaskGuard {
    private final Semaphore permit = new Semaphore(1);

    public boolean tryAcquire() {
        return permit.tryAcquire();
    }

    public void release() {
        permit.release();
    }
}
