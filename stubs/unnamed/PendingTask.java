// Stand-in for a Play services task (not served): a result or a failure, and the listeners
// that run on success.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class PendingTask {
    public interface Listener {
        void onSuccess(Object result);
    }

    private boolean complete;
    private Object result;
    private Exception exception;
    private final List<Object[]> listeners = new ArrayList<>();

    public synchronized void setResult(Object result) {
        this.result = result;
        complete = true;
        for (Object[] pair : listeners) {
            run(pair);
        }
    }

    public synchronized void setException(Exception exception) {
        this.exception = exception;
        complete = true;
    }

    public synchronized void addListener(Executor executor, Listener listener) {
        Object[] pair = {executor, listener};
        listeners.add(pair);
        if (complete) {
            run(pair);
        }
    }

    private void run(Object[] pair) {
        if (exception == null) {
            ((Executor) pair[0]).execute(() -> ((Listener) pair[1]).onSuccess(result));
        }
    }
}
