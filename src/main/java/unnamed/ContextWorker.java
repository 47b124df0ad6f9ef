/*
 * Bundles a context with two WorkerConfig settings; the class keeps them in final fields set once
 * by the constructor and defines no behaviour of its own.
 */
package unnamed;

import android.content.Context;

/** Work on a context with its two settings. */
public final class ContextWorker {
    public final Context context;
    public final WorkerConfig firstConfig;
    public final WorkerConfig secondConfig;

    public ContextWorker(Context context, WorkerConfig firstConfig, WorkerConfig secondConfig) {
        this.context = context;
        this.firstConfig = firstConfig;
        this.secondConfig = secondConfig;
    }
}
