// Stand-in for the direct executor that Play services' tasks and Firebase Cloud Messaging keep
// private: kind 1 runs each task at once on the calling thread.
package unnamed;

import java.util.concurrent.Executor;

public final class TaskExecutor implements Executor {
    public final int kind;

    public TaskExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
