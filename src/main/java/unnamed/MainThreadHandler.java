package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Kind 0: finishes BackgroundTasks on the main thread. Message 1 carries a TaskResult: the owner
 * gets the data as loaded, or as cancelled when the task was cancelled; then the task is finished
 * (state 3) and its waiters released.
 */
public final class MainThreadHandler extends Handler {
    public final int kind;

    public MainThreadHandler(Looper looper, int kind, boolean async) {
        super(looper);
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != 1) {
            return;
        }
        TaskResult result = (TaskResult) message.obj;
        BackgroundTask task = result.task;
        try {
            if (task.cancelled.get()) {
                task.owner.dispatchOnCancelled(task, result.data);
            } else {
                task.owner.dispatchOnLoadComplete(task, result.data);
            }
        } finally {
            task.state = 3;
            task.latch.countDown();
        }
    }
}
