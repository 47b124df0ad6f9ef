/*
 * Packs a small action into one Runnable: an integer opcode picks a branch in run(), and two
 * untyped references, target and payload, supply the object acted on and its argument. Each branch
 * casts both references to the types it expects, so a caller must pair every opcode with matching
 * objects or run() fails with ClassCastException. The branches cover record callbacks, guarded
 * task execution, UI updates, lazy-value hand-off, result publishing, pen-state updates, WebView
 * scripting and Sentry span, flush, shutdown and envelope work. Instances share no state with each
 * other; whatever state an action changes lives in its target.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper$open$2;
import com.freestylelibre.penabstractionservice.constants.PenScanErrors;
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.torvodor.app.ui.apptour.AppTourActivity;
import com.torvodor.app.ui.help.DoNotDisturbTutorialActivity;
import com.torvodor.app.ui.insulinpens.scan.IPScanFragment;
import com.pelbera.digitalhealth.novopen.sdk.NovoPen;
import com.pelbera.digitalhealth.novopen.sdk.SdkError;
import com.pelbera.digitalhealth.novopen.sdk.SdkModel;
import com.pelbera.digitalhealth.novopen.sdk.nfc.NovoPenNfc;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;

import io.sentry.SpotlightIntegration;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.rx3.SchedulerCoroutineDispatcher;

public final class PayloadRunnable implements Runnable {

    /**
     * Argument for the selected action, whose type depends on opcode; only cases 4 and 22 check it
     * for null before use.
     */
    public final Object payload;
    /**
     * Object the action is applied to in most branches; its type is fixed by the opcode.
     */
    public final Object target;
    // Selects which action run() performs.
    public final int opcode;

    /**
     * Stores the three values without checking them, so a wrong opcode or mismatched object only
     * shows up when run() executes.
     */
    public PayloadRunnable(final int opcode, final Object target, final Object payload) {
        this.opcode = opcode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds a flush action: opcode 28 makes run() flush the scopes returned by
     * ScopesAdapter.getInstance(), waiting up to the flush timeout of the given options.
     */
    public PayloadRunnable(final io.sentry.SentryOptions options) {
        this.opcode = 28;
        target = io.sentry.ScopesAdapter.getInstance();
        payload = options;
    }

    /**
     * Dispatches on opcode; every numbered case ends with break, and any value outside 0 to 28,
     * negative ones included, falls to the default branch, which posts a Sentry envelope.
     */
    @Override
    public final void run() {
        switch(opcode) {
            case 0: {
                // Converts the parsed record into RecordData, turning its epoch-millisecond time
                // into a Date, and hands it to the processor's callback; a RecordException from
                // the getters or the callback ends the branch without further action.
                final ParsedRecord record = (ParsedRecord)payload;
                final RecordProcessor processor = (RecordProcessor)target;
                try {
                    record.toString();
                    processor.callback.onRecord(
                            new RecordData(
                                    record.getFirstLabel(),
                                    record.getSecondLabel(),
                                    record.getThirdLabel(),
                                    new Date(
                                            record.getTimeMillis()
                                    ),
                                    record.getValueA(),
                                    record.getValueB()
                            )
                    );
                } catch(RecordException e) {
                    e.getMessage();
                }
            }
            break;
            case 1: {
                // The guard is released in finally, so it is freed even when the task throws; the
                // exception itself still propagates out of run().
                final Runnable runnable = (Runnable)payload;
                final TaskGuard taskGuard = (TaskGuard)target;
                try {
                    runnable.run();
                } finally {
                    taskGuard.release();
                }
            }
            break;
            case 2: {
                // Blocks the calling thread for about seven seconds in total, so this branch must
                // not run on the UI thread: 6 s before starting the agreements activity from the
                // payload intent and 1 s before posting follow-up work to the UI thread. An
                // interrupt is only logged, and the sequence goes on with a shortened wait.
                final AppTourActivity activity = (AppTourActivity)target;
                try {
                    Thread.sleep(6000L);
                } catch(InterruptedException e) {
                    AppLog.error(e);
                }
                AppLog.log("Show agreements now");
                activity.startActivity((Intent)payload);
                try {
                    Thread.sleep(1000L);
                } catch(InterruptedException e) {
                    AppLog.error(e);
                }
                activity.runOnUiThread(new ActionDispatcher(2, activity));
                // Cleared right after the UI task is handed over, so the flag can be reset before
                // that task has finished.
                activity.isShowingAgreements = false;
            }
            break;
            case 3: {
                final Intent intent = (Intent)payload;
                // Any exception from starting the foreground service is logged and swallowed, so
                // the caller never sees the failure.
                final BleConnector bleConnector = (BleConnector)target;
                try {
                    AppLog.log("Requested start of foreground service");
                    bleConnector.context.startForegroundService(intent);
                } catch(Exception e) {
                    AppLog.error("Failed to start foreground service");
                }
            }
            break;
            case 4: {
                // Hides the sheet's view and layout where present, then, only with a non-null
                // context, broadcasts the update_bottom_sheet action through the ReminderScheduler
                // instance for that context.
                final BottomSheetHolder instance = (BottomSheetHolder)target;
                Intrinsics.checkNotNullParameter(instance, "this$0");
                final View view = instance.view;
                if(view != null) {
                    view.setVisibility(View.GONE);
                }
                final CoordinatorLayout layout = instance.layout;
                if(layout != null) {
                    layout.setVisibility(View.GONE);
                }
                final Context context = (Context)payload;
                if(context != null) {
                    BottomSheetHolder.Companion.getClass();
                    final Intent intent = new Intent("update_bottom_sheet");
                    ReminderScheduler.getInstance(context).sendBroadcast(intent);
                }
            }
            break;
            case 5: {
                // Supplies the one-time delegate for a lazy value: a second call throws because
                // value no longer holds the sentinel. Under the lock the queued callbacks are
                // detached and the value is set, so callbacks arriving later see the value instead
                // of queueing.
                final LazyValue lazyValue = (LazyValue)target;
                final ValueSupplier newDelegate = (ValueSupplier)payload;
                if(lazyValue.value != LazyValue.uninitializedSentinel) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                final AvailabilityHandler callbacks;
                synchronized(lazyValue) {
                    callbacks = lazyValue.pendingCallbacks;
                    lazyValue.pendingCallbacks = null;
                    lazyValue.value = newDelegate;
                }
                // Notified outside the synchronized block, so callback code does not run while
                // holding the lazy value's monitor.
                callbacks.onAvailable(newDelegate);
            }
            break;
            case 6: {
                // Under the lock, the supplier is either queued for later when no value list
                // exists yet, or resolved at once with get() and its result added to the list.
                final PendingLazyValue pendingLazyValue = (PendingLazyValue)target;
                final ValueSupplier valueSupplier = (ValueSupplier)payload;
                synchronized(pendingLazyValue) {
                    if(pendingLazyValue.value == null) {
                        pendingLazyValue.pendingCallbacks.add(valueSupplier);
                    } else {
                        pendingLazyValue.value.add(valueSupplier.get());
                    }
                }
            }
            break;
            case 7: {
                // Applies the wrapper's thread priority and, if set, its StrictMode policy to the
                // current thread before the payload runs; neither setting is restored afterwards,
                // so both stay in effect on that thread.
                final PriorityRunnable priorityRunnable = (PriorityRunnable)target;
                android.os.Process.setThreadPriority(priorityRunnable.priority);
                final StrictMode.ThreadPolicy threadPolicy = priorityRunnable.threadPolicy;
                if(threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable)payload).run();
            }
            break;
            case 8: {
                DefaultInAppMessageViewWrapper$open$2.b((DefaultInAppMessageViewWrapper)target, (ViewGroup)payload);
            }
            break;
            case 9: {
                // Runs the callable and publishes its result into the holder's slot; exceptions
                // from call() go to setError instead.
                final Callable callable = (Callable)target;
                final FutureHolder appHolder = (FutureHolder)payload;
                try {
                    final Object call = callable.call();
                    final ResultSlot resultSlot = (ResultSlot)appHolder.result;
                    // A null result is stored as NULL_RESULT, because null in the slot means it
                    // has not been set yet.
                    final Object obj = (call == null) ? ResultUpdater.NULL_RESULT : call;
                    // The compare-and-set succeeds only while the slot is still null; if it
                    // already holds a value, the branch returns without notifying waiters a second
                    // time.
                    if(!ResultUpdater.STATE.compareAndSet(resultSlot, null, obj)) {
                        return;
                    }
                    ResultUpdater.notifyWaiters(resultSlot);
                } catch(Exception ex) {
                    appHolder.setError(ex);
                }
            }
            break;
            case 10: {
                // Adds the runnable to the back of the queue before drainQueue is called; both
                // references must be non-null or the parameter checks throw.
                final TaskQueue taskQueue = (TaskQueue)target;
                Intrinsics.checkNotNullParameter(taskQueue, "this$0");
                Runnable runnable = (Runnable)payload;
                Intrinsics.checkNotNullParameter(runnable, "$runnable");
                if(!((ArrayDeque)taskQueue.queue).offer(runnable)) {
                    throw new IllegalStateException("cannot enqueue any more runnables");
                }
                taskQueue.drainQueue();
            }
            break;
            case 11: {
                // Sets the tutorial message text only when the message view exists; a null text
                // fails the parameter check before that.
                final TutorialCompanion companion = DoNotDisturbTutorialActivity.Companion;
                final DoNotDisturbTutorialActivity tutorialActivity = (DoNotDisturbTutorialActivity)target;
                Intrinsics.checkNotNullParameter(tutorialActivity, "this$0");
                final String text = (String)payload;
                Intrinsics.checkNotNullParameter(text, "$text");
                final TextView messageView = tutorialActivity.messageView;
                if(messageView != null) {
                    messageView.setText(text);
                }
            }
            break;
            case 12: {
                // Clears the insulin pen listener's loading state, disables the bottom sheet for
                // the fragment's context, then emits a PenScanEvent that combines the scan results
                // with the pen info and insulin types from the fragment's arguments.
                final IPScanFragment ipScanFragment = (IPScanFragment)target;
                Intrinsics.checkNotNullParameter(ipScanFragment, "this$0");
                final PenScanResults penScanResults = (PenScanResults)payload;
                Intrinsics.checkNotNullParameter(penScanResults, "$penScanResults");
                final InsulinBrandSelectionListener insulinPenListener = ipScanFragment.getInsulinPenListener();
                if(insulinPenListener != null) {
                    insulinPenListener.setLoading(false);
                }
                final BottomSheetCompanion sheetCompanion = BottomSheetHolder.Companion;
                final Context fragmentContext = ipScanFragment.getContext();
                sheetCompanion.getClass();
                BottomSheetCompanion.setEnabled(fragmentContext, false);
                LoadCallback.commandsOf(ipScanFragment).emit(new PenScanEvent(penScanResults, ((ScanFragmentArgs)ipScanFragment.args.getValue()).penInfo, ((ScanFragmentArgs)ipScanFragment.args.getValue()).insulinTypes));
            }
            break;
            case 13: {
                // Reports the loaded data through onSuccess; any exception, including one thrown
                // by onSuccess itself, is routed to onError.
                final LoadResultCallback callback = (LoadResultCallback)payload;
                final DataLoader loader = (DataLoader)target;
                try {
                    callback.onSuccess(loader.getData());
                } catch(Exception ex) {
                    callback.onError(ex);
                }
            }
            break;
            // Passing false to jobFinished tells the job scheduler that the finished job does not
            // need to be rescheduled.
            case 14: {
                ((JobInfoSchedulerService)target).jobFinished((JobParameters)payload, false);
            }
            break;
            case 15: {
                ((ProfileInstallerInitializer)target).getClass();
                // On API 28 and above the main-thread handler comes from HandlerFactory; below
                // that a plain Handler on the main looper is used.
                Handler handler;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    handler = HandlerFactory.createHandler(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                // Math.max(1000, 1) is 1000, so nextInt yields 0 to 999 and the task runs between
                // 5000 and 5999 ms after posting, for example 5000 + 412 = 5412 ms.
                handler.postDelayed(new LocaleInitTask((Context)payload, 1), (long)(new Random().nextInt(Math.max(1000, 1)) + 5000));
            }
            break;
            case 16: {
                // Wraps the picker, marks a move in progress, converts the touch-down angle into a
                // time with payload[0] as the second argument, rounds it to a valid value for the
                // item showing (storing lastValueSelected at each step), reselects the selector
                // with it and finally reports it to the listener.
                final RadialPickerFields radialPickerLayout = new RadialPickerFields((RadialPickerLayout)target);
                radialPickerLayout.doingMove = true;
                radialPickerLayout.reselectSelector(
                        radialPickerLayout.lastValueSelected = radialPickerLayout.roundToValidTime(
                                radialPickerLayout.lastValueSelected = radialPickerLayout.getTimeFromDegrees(
                                        radialPickerLayout.downDegrees,
                                        ((Boolean[])payload)[0],
                                        false
                                ),
                                radialPickerLayout.getCurrentItemShowing()
                        ),
                        true,
                        radialPickerLayout.getCurrentItemShowing()
                );
                radialPickerLayout.listener.onValueSelected(radialPickerLayout.lastValueSelected);
            }
            break;
            case 17: {
                ((FontLoadCallback)target).onFontRetrieved((Typeface)payload);
            }
            break;
            // Resumes the coroutine with Unit; resumeUndispatched lets it continue on the current
            // thread instead of scheduling it again through the given dispatcher.
            case 18: {
                ((CancellableContinuation)target).resumeUndispatched((SchedulerCoroutineDispatcher)payload, kotlin.Unit.INSTANCE);
            }
            break;
            // Notifies the listener that the registered pen was updated, passing the NFC pen
            // object from payload.
            case 19: {
                ((NovoPenListener)target).onEvent(SdkModel.Action.REGISTERED_NOVO_PEN_UPDATED, (NovoPenNfc)payload);
            }
            break;
            case 20: {
                // Publishes a new manager state that forces the manager state to WORKING and
                // records the payload as the last action; every other field is carried over.
                final PenManagerHolder penManager = (PenManagerHolder)target;
                final PenManagerState state = penManager.getState();
                final SdkModel.ManagerState workingState = SdkModel.ManagerState.WORKING;
                state.getClass();

                final List pendingActions = state.getDevices();

                // The device list is copied into a new ArrayList, so the new state does not share
                // the old state's list.
                final ArrayList devices = new ArrayList(pendingActions);

                final boolean busy = state.getBusy();
                final SdkModel.Action action = (SdkModel.Action)payload;
                final SdkModel.NfcState nfcState = state.getNfcState();
                final NovoPenNfc novoPenNfc = state.getNfc();
                final NovoPen pen = state.getPen();
                penManager.update(
                        new PenManagerState(
                            novoPenNfc,
                            pen,
                            devices,
                            workingState,
                            busy,
                            nfcState,
                            action
                        )
                );
            }
            break;
            // Forwards the new pen-manager state straight to the holder's consumer.
            case 21: {
                ((StateConsumerHolder)target).consumer.accept ((PenManagerState)payload);
            }
            break;
            case 22: {
                // Turns a pen SDK error into scan results for the owner's listener; a null error
                // does nothing at all.
                final PenStateObserver errorHandler = ((StateConsumerHolder)target).consumer;
                errorHandler.getClass();
                final SdkError sdkError = (SdkError)payload;
                if(sdkError != null) {
                    AppLog.log("NovoPenSDK Error=%s", sdkError.getExtendedMessage());
                    final PenScanResults noResults = null;
                    PenScanResults scanResults = null;
                    // Codes with ordinal 1, 12 or 13 map to PEN_NOT_SETUP,
                    // UNSUPPORTED_FIRMWARE_VERSION and ALREADY_REGISTERED and break out early,
                    // while a null code or any other ordinal falls through to UNKNOWN. Because
                    // ordinals follow enum declaration order, reordering SdkError.Code changes
                    // this mapping. Example: ordinal 12 yields UNSUPPORTED_FIRMWARE_VERSION
                    // carrying the error's extended message.
                    resolveResults:
                    {
                        final SdkError.Code code = sdkError.getCode();
                        if(code != null) {
                            final int ordinal = code.ordinal();
                            if(ordinal != 1) {
                                if(ordinal != 12) {
                                    if(ordinal != 13) {
                                        scanResults = noResults;
                                    } else {
                                        final PenScanErrors alreadyRegistered = PenScanErrors.ALREADY_REGISTERED;
                                        final String registeredMessage = sdkError.getExtendedMessage();
                                        // Each branch requires a non-null extended message; a null
                                        // one makes the expression check throw.
                                        Intrinsics.checkNotNullExpressionValue(registeredMessage, "it.extendedMessage");
                                        scanResults = new PenScanResults(alreadyRegistered, registeredMessage);
                                    }
                                } else {
                                    final PenScanErrors unsupportedFirmwareVersion = PenScanErrors.UNSUPPORTED_FIRMWARE_VERSION;
                                    final String firmwareMessage = sdkError.getExtendedMessage();
                                    Intrinsics.checkNotNullExpressionValue(firmwareMessage, "it.extendedMessage");
                                    scanResults = new PenScanResults(unsupportedFirmwareVersion, firmwareMessage);
                                }
                            }
                            else {
                                final PenScanErrors penNotSetup = PenScanErrors.PEN_NOT_SETUP;
                                final String notSetupMessage = sdkError.getExtendedMessage();
                                Intrinsics.checkNotNullExpressionValue(notSetupMessage, "it.extendedMessage");
                                scanResults = new PenScanResults(penNotSetup, notSetupMessage);
                            }
                            if(scanResults != null) {
                                break resolveResults;
                            }
                        }
                        final PenScanErrors unknown = PenScanErrors.UNKNOWN;
                        final String unknownMessage = sdkError.getExtendedMessage();
                        Intrinsics.checkNotNullExpressionValue(unknownMessage, "it.extendedMessage");
                        scanResults = new PenScanResults(unknown, unknownMessage);
                    }
                    final PenScanResults results = scanResults;
                    final ViewModelHolder owner = errorHandler.owner;
                    final ScanResultListener listener = (ScanResultListener)owner.listener;
                    // The listener and its callback are both optional, but refresh() on the owner
                    // runs whenever a non-null error arrives.
                    if(listener != null) {
                        final Function1 onResult = listener.onResult;
                        if(onResult != null) {
                            onResult.invoke(results);
                        }
                    }
                    owner.refresh();
                }
            }
            break;
            case 23: {
                // Publishes a new state only when the NFC state actually changes: it carries
                // action NFC_STATE_CHANGED and the new NFC state, copies the device list and keeps
                // the other fields. A repeat of the current NFC state leaves the manager
                // untouched.
                final PenManagerHolder penManager = (PenManagerHolder)target;
                final PenManagerState currentState = penManager.getState();
                final SdkModel.NfcState currentNfcState = currentState.getNfcState();
                final SdkModel.NfcState newNfcState = (SdkModel.NfcState)payload;
                if(currentNfcState != newNfcState) {
                    final SdkModel.Action action = SdkModel.Action.NFC_STATE_CHANGED;

                    final List pendingActions = currentState.getDevices();

                    final ArrayList devices = new ArrayList(pendingActions);

                    final SdkModel.ManagerState managerState = currentState.getManagerState();
                    final boolean busy = currentState.getBusy();
                    final NovoPenNfc novoPenNfc = currentState.getNfc();
                    final NovoPen pen = currentState.getPen();
                    penManager.update(
                            new PenManagerState(
                                novoPenNfc,
                                pen,
                                devices,
                                managerState,
                                busy,
                                newNfcState,
                                action
                            )
                    );
                }
            }
            break;
            case 24: {
                // Hands the new layout info to the listener's layout consumer once both references
                // pass their null checks.
                final ActivityLayoutListener activityListener = (ActivityLayoutListener)target;
                Intrinsics.checkNotNullParameter(activityListener, "this$0");
                final LayoutInfo layoutInfo = (LayoutInfo)payload;
                Intrinsics.checkNotNullParameter(layoutInfo, "$newLayoutInfo");
                activityListener.layoutListener.accept(layoutInfo);
            }
            break;
            case 25: {
                // Builds a javascript: URL around the payload as an element id; the script clicks
                // that element, adds up offsetLeft and offsetTop along its offsetParent chain to
                // get page coordinates, and scrolls the window there.
                final String script = "javascript:(function f() {\n                    var elem = document.getElementById('"
                        + (String) payload + "');\n                    "
                        + "elem.click();\n                    var x = 0;\n                    var"
                        + " y = 0;\n                    while (elem != null) {\n                    "
                        + "x += elem.offsetLeft;\n                    y += elem.offsetTop;\n        "
                        + "            elem = elem.offsetParent;\n                    }\n           "
                        + "         window.scrollTo(x, y);\n                    })()";
                ((WebView)target).loadUrl(script);
            }
            break;
            // Finishes the span with the status given in payload.
            case 26: {
                ((io.sentry.ISpan)target).finish((io.sentry.SpanStatus)payload);
            }
            break;
            // Here the roles are swapped: target holds the options and payload holds the executor,
            // which is closed with the shutdown timeout from the options.
            case 27: {
                ((io.sentry.ISentryExecutorService)payload).close(((io.sentry.SentryOptions)target).getShutdownTimeoutMillis());
            }
            break;
            // Flushes the scopes, waiting up to the flush timeout from the options; the second
            // constructor builds exactly this pairing.
            case 28: {
                ((io.sentry.IScopes)target).flush(((io.sentry.SentryOptions)payload).getFlushTimeoutMillis());
            }
            break;
            default: {
                // Sends a Sentry envelope to Spotlight by serializing it straight into a gzip
                // stream over the connection's output.
                final io.sentry.SentryEnvelope envelope = (io.sentry.SentryEnvelope)payload;
                final SpotlightIntegration spotlightIntegration = (SpotlightIntegration)target;
                spotlightIntegration.getClass();
                try {
                    // Without options there is no serializer or URL, so this case is raised here
                    // and ends up in the outer catch, which logs it.
                    if(spotlightIntegration.options == null) {
                        throw new IllegalArgumentException("SentryOptions are required to send envelopes.");
                    }
                    // The configured Spotlight URL wins. Otherwise one of two local stream
                    // endpoints is used, chosen by io.sentry.util.Platform.isAndroid.
                    final HttpURLConnection connection = SpotlightIntegration.createConnection(
                            (spotlightIntegration.options.getSpotlightConnectionUrl() != null)
                                    ? spotlightIntegration.options.getSpotlightConnectionUrl()
                            : (io.sentry.util.Platform.isAndroid() ? "http://10.0.2.2:8969/stream" : "http://localhost:8969/stream")
                    );
                    // try-with-resources closes the gzip stream before the underlying output
                    // stream, which writes the gzip trailer; serialization errors are logged and
                    // do not skip the finally block.
                    try(final OutputStream outputStream = connection.getOutputStream();
                        final GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
                        spotlightIntegration.options.getSerializer().serialize(envelope, gzipOutputStream);
                    } catch(Throwable t) {
                        spotlightIntegration.logger.log(io.sentry.SentryLevel.ERROR, "An exception occurred while submitting the envelope to the Sentry server.", t);
                    } finally {
                        // Reading the response code completes the request and gives the server's
                        // reply status for the debug log; the connection is then closed and
                        // disconnected.
                        spotlightIntegration.logger.log(io.sentry.SentryLevel.DEBUG, "Envelope sent to spotlight: %d", connection.getResponseCode());
                        SpotlightIntegration.closeAndDisconnect(connection);
                    }
                } catch(Exception ex) {
                    // Failures from options validation, connection setup or the response-code read
                    // are logged at ERROR and never propagate out of run().
                    spotlightIntegration.logger.log(io.sentry.SentryLevel.ERROR, "An exception occurred while creating the connection to spotlight.", ex);
                }
            }
        }
    }
}
