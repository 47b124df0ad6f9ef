/*
 * Runs one of several unrelated deferred jobs, chosen by kind, with up to four untyped arguments
 * cast as each job expects. Kind 0 hands an event to a registered transport backend, kind 1
 * publishes a refreshed pen list, kind 2 hooks a first-draw listener onto a window, kind 16 ends a
 * fragment view transition, and every other kind copies a window into a screenshot bitmap. Callers
 * must pass arguments of the types the chosen kind casts to, or run fails with ClassCastException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;

import com.google.android.datatransport.runtime.TransportContext;
import com.pelbera.digitalhealth.novopen.sdk.NovoPen;
import com.pelbera.digitalhealth.novopen.sdk.SdkModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.logging.Logger;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    public DispatchRunnable(Object arg1, Object arg2, Object arg3, Object arg4, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    /** Kind 16: a fragment's animation ended (target: its FragmentTransitionListener). */
    public DispatchRunnable(int kind, Object target) {
        this(target, null, null, null, kind);
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                TaskDispatcher callback = (TaskDispatcher) arg3;
                EventScheduler scheduler = (EventScheduler) arg1;
                scheduler.getClass();
                Logger logger = EventScheduler.LOGGER;
                try {
                    // The backend is looked up by the transport context's backend name; an
                    // unregistered name only logs a warning and schedules nothing.
                    EventBackend backend = scheduler.backendRegistry.get(((TransportContext) arg2).getBackendName());
                    String format;
                    if (backend == null) {
                        format = String.format("Transport backend '%s' is not registered", ((TransportContext) arg2).getBackendName());
                        logger.warning(format);
                        new IllegalArgumentException(format);
                        callback.getClass();
                    } else {
                        EventRecord decorated = ((DefaultEventBackend) backend).decorate((EventRecord) arg4);
                        SyncGuard guard = scheduler.guard;
                        // The decorated event goes to a SchedulerTask that runs inside the guard's
                        // lock.
                        SchedulerTask task = new SchedulerTask(scheduler, (TransportContext) arg2, decorated, 1);
                        ((LockedStore) guard).runLocked(task);
                        callback.getClass();
                    }
                } catch (Exception e) {
                    // An exception from lookup, decoration or scheduling is logged here rather
                    // than propagated.
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.getClass();
                }
                return;
            }
            case 1: {
                PenManagerHolder notifier = (PenManagerHolder) arg1;
                List pens = (List) arg2;
                PenManagerState state = notifier.getState();
                state.getClass();
                // The pen to keep is arg3 when given, otherwise the state's current pen; it is
                // then replaced by its match in the new list, or by null when the list no longer
                // holds it.
                NovoPen pen = Optional.ofNullable((NovoPen) arg3).orElse(state.getPen());
                if (pen != null) {
                    pen = (NovoPen) pens.stream().filter(new PenMatcher(2, pen)).findFirst().orElse(null);
                }
                // The new state copies the list, keeps the other fields, sets the flag to true and
                // records the action from arg4.
                notifier.update(new PenManagerState(state.getNfc(), pen, new ArrayList(pens), state.getManagerState(), true, state.getNfcState(), (SdkModel.Action) arg4));
                return;
            }
            case 2: {
                Window window = (Window) arg1;
                View view = window.peekDecorView();
                // With no decor view yet nothing is installed; otherwise the window callback is
                // set before the draw listener is added.
                if (view != null) {
                    window.setCallback((Window.Callback) arg2);
                    Runnable runnable = (Runnable) arg3;
                    FirstDrawListener drawListener = new FirstDrawListener(view, runnable);
                    ((io.sentry.android.core.BuildInfoProvider) arg4).getClass();
                    view.getViewTreeObserver().addOnDrawListener(drawListener);
                }
                return;
            }
            case 16: {
                // the view left its container when removed; its transition is over now
                FragmentTransitionListener listener = (FragmentTransitionListener) arg1;
                listener.container.endViewTransition(listener.view);
                return;
            }
            default: {
                Window window = (Window) arg2;
                Bitmap bitmap = (Bitmap) arg3;
                View view = (View) arg4;
                ScreenshotRecorder replay = (ScreenshotRecorder) arg1;
                NfcUtils.checkParameterNotNull(replay, "");
                NfcUtils.checkParameterNotNull(bitmap, "$bitmap");
                try {
                    replay.isCapturing.set(false);
                    // The capturing flag is cleared before the copy is requested, and the copy
                    // result goes to the listener on the replay's main handler.
                    PixelCopy.request(window, bitmap, new ScreenshotCopyListener(replay, bitmap, view), (Handler) replay.mainHandler);
                    return;
                } catch (Throwable error) {
                    replay.options.getLogger().log(io.sentry.SentryLevel.WARNING, "Failed to capture replay recording", error);
                    // On failure the warning is logged and the bitmap recycled, freeing its
                    // pixels.
                    bitmap.recycle();
                    return;
                }
            }
        }
    }
}
