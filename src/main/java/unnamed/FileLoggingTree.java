/*
 * Buffers formatted log lines in memory and writes them out in batches. log only adds a stamped
 * line to the pending list, and flush moves the whole batch into the file in append mode. The
 * pending list is the shared state and is guarded by its own monitor, so logging can go on while a
 * flush writes.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Logging tree that keeps lines in memory and appends them to logs/app.log in the app's files
 * folder each time it is flushed.
 */
public final class FileLoggingTree extends AppLog.Tree {
    public final File file;
    public Disposable flushDisposable;
    private final List<String> pending = new ArrayList<>();
    private final SimpleDateFormat stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public FileLoggingTree(Context context) {
        this.file = new File(new File(context.getFilesDir(), "logs"), "app.log");
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Priority maps down to a letter: ERROR and ASSERT give E, WARN gives W, INFO gives I, and
        // DEBUG and VERBOSE give D.
        String level = priority >= Log.ERROR ? "E" : priority >= Log.WARN ? "W" : priority >= Log.INFO ? "I" : "D";
        String line = stamp.format(new Date()) + " " + level + (tag != null ? "/" + tag : "") + ": " + message;
        synchronized (pending) {
            pending.add(line);
        }
    }

    /** Appends the pending lines to the file; lines stay pending when the write fails. */
    public void flush() {
        List<String> lines;
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            // Copying and clearing under the lock lets the file write run without holding it.
            lines = new ArrayList<>(pending);
            pending.clear();
        }
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file, true)) {
            for (String line : lines) {
                writer.write(line);
                writer.write('\n');
            }
        } catch (IOException e) {
            synchronized (pending) {
                // Putting the batch back at index 0 keeps it ahead of any lines logged during the
                // failed write.
                pending.addAll(0, lines);
            }
        }
    }
}
