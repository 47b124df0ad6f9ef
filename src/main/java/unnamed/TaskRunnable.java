/*
 * A single Runnable class that runs one of several unrelated jobs chosen by mode. Mode 0 calls
 * AccessibilityNodeInfo.obtain fifty times. Mode 1 loads EmojiCompat inside a trace section when
 * it is configured. Mode 2 does nothing and reports itself as "EmptyRunnable". Any other mode
 * sweeps the executors held in ExecutorRegistry. DEFAULT is the mode 0 instance.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.os.TraceCompat;
import androidx.emoji2.text.EmojiCompat;

import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class TaskRunnable implements Runnable {
    public static final TaskRunnable DEFAULT;
    public final int mode;
    static {
        DEFAULT = new TaskRunnable(0);
    }

    public TaskRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch(mode) {
            case 0: {
                // The obtained instances are not kept; the loop only makes fifty obtain calls.
                for(int index = 0; index < 50; ++index) {
                    AccessibilityNodeInfo.obtain();
                }
                return;
            }
            case 1: {
                // endSection is called both in the catch and after the try, so the trace section
                // is closed once whether load throws or returns.
                try {
                    TraceCompat.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if(EmojiCompat.isConfigured()) {
                        EmojiCompat.get().load();
                    }
                }
                catch(Throwable throwable) {
                    TraceCompat.endSection();
                    throw throwable;
                }
                TraceCompat.endSection();
                return;
            }
            case 2: {
                return;
            }
            default: {
                // Drops executors that were shut down and purges cancelled tasks from the rest.
                for(Object executor: new ArrayList(ExecutorRegistry.executors.keySet())) {
                    if(((ScheduledThreadPoolExecutor)executor).isShutdown()) {
                        ExecutorRegistry.executors.remove(executor);
                    }
                    else {
                        ((ScheduledThreadPoolExecutor)executor).purge();
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        // Only mode 2 has its own name; the other modes use Object's default string.
        switch(mode) {
            case 2: {
                return "EmptyRunnable";
            }
            default: {
                return super.toString();
            }
        }
    }
}
