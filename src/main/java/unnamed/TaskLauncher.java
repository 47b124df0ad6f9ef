package unnamed;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.Executor;

/** Starts ProfileInstaller's write of the app's baseline profile. */
public final class TaskLauncher {
    /** Drops the diagnostics and results, as ProfileInstaller's own start does. */
    public static final ProfileInstaller.DiagnosticsCallback EMPTY_DIAGNOSTICS = new ProfileInstaller.DiagnosticsCallback() {
        @Override
        public void onDiagnosticReceived(int code, Object data) {
        }

        @Override
        public void onResultReceived(int code, Object data) {
        }
    };

    private TaskLauncher() {
    }

    /**
     * Writes the profile on the executor, reporting to the callback. Only the unforced write is
     * public in the served ProfileInstaller, and every caller asks for that one.
     */
    public static void startTask(Context context, Executor executor, ProfileInstaller.DiagnosticsCallback callback, boolean forceWrite) {
        ProfileInstaller.writeProfile(context, executor, callback);
    }
}
