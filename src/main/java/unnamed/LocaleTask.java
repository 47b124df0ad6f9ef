package unnamed;

import java.util.concurrent.Executor;

/** ProfileInstaller's executors, merged by kind; kind 1 runs each task on the calling thread. */
public final class LocaleTask implements Executor {
    public final int kind;

    public LocaleTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
