/*
 * A logging facade that fans each call out to the trees in treeArray. The static methods all go
 * through root. Root copies a one-shot tag onto each tree and lets each tree build its own text:
 * String.format, then the throwable's stack trace, then that tree's log.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's logging facade: a forest of planted trees. Each call is formatted once and handed to
 * every planted tree; with none planted nothing is written.
 */
public final class AppLog {
    /** A planted tree receives every message; log(priority, tag, message, t) writes it out. */
    public abstract static class Tree {
        /**
         * A tag for the next call on this thread only; prepareLog reads and clears it, so it
         * applies to one message.
         */
        final ThreadLocal<String> explicitTag = new ThreadLocal<>();

        protected abstract void log(int priority, String tag, String message, Throwable t);

        void prepareLog(int priority, Throwable t, String message, Object... args) {
            String tag = explicitTag.get();
            explicitTag.remove();
            String text = message;
            // Formatting runs only when args are given, so a message containing a literal % and no
            // args passes unchanged. With args, a bad pattern makes String.format throw.
            if (text != null && args != null && args.length > 0) {
                text = String.format(text, args);
            }
            if (t != null) {
                // The stack trace follows the message on a new line, or stands alone when the
                // message is null; error(t) logs just the trace.
                text = (text == null ? "" : text + "\n") + Log.getStackTraceString(t);
            }
            log(priority, tag, text == null ? "" : text, t);
        }

        public void debug(String message, Object... args) {
            prepareLog(Log.DEBUG, null, message, args);
        }

        public void info(String message, Object... args) {
            prepareLog(Log.INFO, null, message, args);
        }

        public void log(String message, Object... args) {
            prepareLog(Log.INFO, null, message, args);
        }
    }

    public static final List<Tree> trees = new ArrayList<>();
    /**
     * The array is swapped whole and is volatile, so a loop over it sees one consistent snapshot.
     * With zero entries, nothing is written.
     */
    public static volatile Tree[] treeArray = new Tree[0];

    /** Hands each message to every planted tree. */
    public static final Tree root = new Tree() {
        @Override
        void prepareLog(int priority, Throwable t, String message, Object... args) {
            // Root reads and clears its own tag, then sets it again on each tree before that
            // tree's prepareLog, which clears it once more.
            String tag = explicitTag.get();
            explicitTag.remove();
            for (Tree tree : treeArray) {
                if (tag != null) {
                    tree.explicitTag.set(tag);
                }
                tree.prepareLog(priority, t, message, args);
            }
        }

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            for (Tree tree : treeArray) {
                tree.log(priority, tag, message, t);
            }
        }
    };

    private AppLog() {
    }

    /**
     * Sets the tag on each tree for the current thread, not on root. Root then finds no tag of its
     * own, and each tree uses its copy on the next call. Without a following log call, the tags
     * stay set on this thread.
     */
    public static Tree tag(String tag) {
        for (Tree tree : treeArray) {
            tree.explicitTag.set(tag);
        }
        return root;
    }

    public static void debug(String message, Object... args) {
        root.prepareLog(Log.DEBUG, null, message, args);
    }

    public static void info(String message, Object... args) {
        root.prepareLog(Log.INFO, null, message, args);
    }

    /** A notice is kept at INFO level, above debug output. */
    public static void notice(String message, Object... args) {
        root.prepareLog(Log.INFO, null, message, args);
    }

    public static void warn(String message, Object... args) {
        root.prepareLog(Log.WARN, null, message, args);
    }

    public static void error(String message, Object... args) {
        root.prepareLog(Log.ERROR, null, message, args);
    }

    public static void error(Throwable t) {
        root.prepareLog(Log.ERROR, t, null);
    }

    public static void error(Throwable t, String message, Object... args) {
        root.prepareLog(Log.ERROR, t, message, args);
    }

    public static void log(String message, Object... args) {
        root.prepareLog(Log.INFO, null, message, args);
    }
}
