/*
 * Holds one unit of background work together with a shared thread pool and a lazily created
 * main-thread handler. postResult sends a value back to the main looper wrapped in a TaskResult,
 * and run hands control to the owning host's executePendingTask.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BackgroundTask implements Runnable {
    public static MainThreadHandler mainHandler;
    /**
     * The pool has five core threads, up to 128 in all, keeps idle extras for one second and has a
     * queue of 10. Once five threads are busy and ten tasks wait, the sixteenth submission starts
     * a sixth thread. Past 128 threads with a full queue, the rejection policy takes over.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS, new LinkedBlockingQueue(10), new RejectionPolicy(1));
    public boolean started = false;
    public final PendingTaskHost owner;
    public volatile int state = 1;
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final AtomicBoolean invoked = new AtomicBoolean();
    public final TaskCallable worker = new TaskCallable(this);
    /**
     * Declared after worker because its initializer reads that field, and field initializers run
     * in textual order.
     */
    public final TaskFuture future = new TaskFuture(this, this.worker, 1);
    public final CountDownLatch latch = new CountDownLatch(1);

    public BackgroundTask(PendingTaskHost owner) {
        this.owner = owner;
    }

    public final void postResult(Object result) {
        MainThreadHandler handler;
        // The class lock lets only the first caller, from any thread, create the single shared
        // handler bound to the main looper.
        synchronized (BackgroundTask.class) {
            if (mainHandler == null) {
                mainHandler = new MainThreadHandler(Looper.getMainLooper(), 0, false);
            }
            handler = mainHandler;
        }
        handler.obtainMessage(1, new TaskResult(this, result)).sendToTarget();
    }

    @Override
    public final void run() {
        // Cleared before the owner runs, so the flag already reads false while executePendingTask
        // executes.
        this.started = false;
        this.owner.executePendingTask();
    }
}
