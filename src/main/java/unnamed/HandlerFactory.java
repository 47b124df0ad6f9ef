package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Makes a Handler whose messages are not held back by sync barriers (API 28). */
public final class HandlerFactory {
    public static Handler createHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
}
