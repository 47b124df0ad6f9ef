// Stand-in for the screen-replay recorder of the crash reporter's replay module (its recorder's
// state is private there): whether a capture runs, the handler captures report on, the options
// whose logger gets failures, and the last frame captured.
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;

import io.sentry.SentryOptions;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ScreenshotRecorder {
    public final AtomicBoolean isCapturing = new AtomicBoolean(true);
    public final Handler mainHandler;
    public final SentryOptions options;
    public Bitmap lastFrame;

    public ScreenshotRecorder(Handler mainHandler, SentryOptions options) {
        this.mainHandler = mainHandler;
        this.options = options;
    }
}
