package unnamed;

import java.util.concurrent.Executor;

/** ProfileInstaller's executors, merged by kind; kind 1 runs each task on the calling thread. */
public final class ProfileInstallExecutor implements Executor {
    public final int kind;

    public ProfileInstallExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
