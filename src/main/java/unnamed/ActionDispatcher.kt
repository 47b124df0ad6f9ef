/*
 * Runs one of many unrelated UI, Bluetooth, lifecycle and storage actions as a Runnable, chosen by
 * an integer kind and applied to a single target object. Each branch of run casts the target to
 * the one type it expects, so a kind paired with the wrong target throws ClassCastException when
 * the action runs. The dispatcher holds no state of its own; every branch reads or changes state
 * on its target. Two helpers cover the longer branches: kind 12 loads emoji font metadata and
 * reports to a callback, and kind 0 on older platform levels recreates an activity through
 * reflective fallbacks.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothGatt
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.webkit.WebView
import androidx.core.os.TraceCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.braze.ui.BrazeFeedFragment
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView
import com.freestylelibre.app.ar.R
import com.torvodor.app.core.App
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.apptour.AppTourActivity
import com.torvodor.app.ui.common.LicenseCheckActivity
import com.torvodor.app.ui.common.ProgressDialogHolder
import com.torvodor.app.ui.help.ApplicationLogActivity
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.pelbera.digitalhealth.novopen.sdk.SdkModel
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.nio.MappedByteBuffer
import java.util.ArrayDeque
import kotlinx.coroutines.DisposableHandle

/**
 * Both constructor values are fixed once set, so a given instance always repeats the same action
 * on the same target each time it is run.
 */
class ActionDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as Activity
                // A finishing activity is left alone, so posting this after the activity has begun
                // to close does nothing.
                if (activity.isFinishing) return
                val sdk = Build.VERSION.SDK_INT
                if (sdk >= Build.VERSION_CODES.P) {
                    activity.recreate()
                } else {
                    // Below API 28 the recreate goes through the reflective fallback helper in the
                    // companion.
                    recreateFallback(activity, sdk)
                }
            }
            1 -> run {
                val alarmController = target as AlarmController
                // Listeners are called in the order the controller's collection iterates them, all
                // on the thread running this Runnable.
                for (listener in alarmController.listeners) {
                    listener.onAlarm()
                }
            }
            2 -> run {
                (target as AppTourActivity).nextButton.setEnabled(true)
            }
            3 -> run {
                val holder = target as FragmentHolder
                UriChangeNotifier.notifyChanged(holder.getContext(), holder.payload)
            }
            4 -> run {
                val activity = target as ApplicationLogActivity
                val scrollView = activity.logView
                scrollView.scrollTo(0, scrollView.getBottom())
            }
            5 -> run {
                val taskQueue = target as TaskQueue
                val task = taskQueue.pendingTask
                if (task != null) {
                    val state = task.state as TaskState
                    // A task that is already cancelled or completed is not cancelled again;
                    // scheduled is cleared below whether or not a task was pending.
                    if (!state.cancelled && !state.completed) {
                        task.cancel()
                    }
                }
                taskQueue.scheduled = null
            }
            6 -> run {
                val holder = target as ProgressDialogHolder
                holder.progressDialog = PassingObjects.Dialog.progress(holder, false, R.string.novo_insulinPenScan_progress).show()
            }
            7 -> run {
                val connector = target as BleConnector
                // The connect attempt runs only while holding the connector's monitor and only if
                // it reports ready and has a device.
                synchronized(connector) {
                    if (connector.isReady()) {
                        val device = connector.device
                        if (device != null) {
                            connector.app.watchdogRegistry.start(connector.app.getApplicationContext())
                            connector.app.watchdogRegistry.stop(connector.app.getApplicationContext())
                            connector.app.watchdogRegistry.mark("startConnection")
                            try {
                                AppLog.info("[BLEM] BLE initiating a connect attempt to %s", device.address)
                                // autoConnect is false, so this is a direct connect attempt; the
                                // returned gatt, possibly null, is stored under the connector's
                                // monitor.
                                val gatt: BluetoothGatt? = device.connectGatt(connector.app, false, connector.gattCallback)
                                synchronized(connector) {
                                    connector.gatt = gatt
                                }
                            } catch (e: Exception) {
                                // A throwing connectGatt is only logged, and connector.gatt keeps
                                // its previous value.
                                AppLog.warn("connectGatt exception " + e.message)
                            }
                        }
                    }
                }
            }
            8 -> run {
                BrazeFeedFragment.showNetworkError(target as BrazeFeedFragment)
            }
            9 -> run {
                (target as androidx.activity.ComponentActivity).invalidateOptionsMenu()
            }
            10 -> {
                val invalidator = target as FragmentInvalidator
                FragmentInvalidator.invalidate(invalidator)
            }
            11 -> {
                val disposable = target as Disposable
                disposable.dispose()
            }
            12 -> run {
                loadEmojiFonts()
            }
            13 -> run {
                val state = target as ToggleState
                val oldOn = state.on
                // Worked cases: off stays off; on with oneShot becomes off; on without oneShot
                // stays on.
                state.on = !((oldOn && state.oneShot) || !oldOn)
            }
            14 -> run {
                val webView = target as WebView
                InAppMessageHtmlBaseView.focusWebView(webView)
            }
            15 -> run {
                val view = target as View
                InAppMessageImmersiveBaseView.focusView(view)
            }
            16 -> run {
                val activity = target as InsulinPenListActivity
                activity.progressDialog = PassingObjects.Dialog.progress(activity, false, R.string.novo_insulinPenScan_progress).show()
            }
            17 -> run {
                val activity = target as LicenseCheckActivity
                // A licensed activity clears its state flag and starts the pending intent; an
                // unlicensed one shows an error dialog and stays put.
                if (!activity.licensed) {
                    val exception = ErrorException(SensorErrorCode.SYS_INVALID_LICENSE)
                    val code = LicenseResultMapper.errorCodeOf(exception)
                    AppLog.warn("License check failed %s (%d)", code.name, code.code)
                    // Only the invalid-license code gets the OK/Cancel dialog with handlers 0 and
                    // 1; any other mapped code goes through the generic error dialog with handler
                    // 2.
                    if (code == SensorErrorCode.SYS_INVALID_LICENSE) {
                        val titleRes = ErrorMessages.titleResOf(code)
                        val message = ErrorMessages.messageOf(activity, code, false)
                        val iconRes = ErrorMessages.iconResOf(code)
                        PassingObjects.Dialog.okCancel(
                            activity,
                            if (titleRes != 0) activity.getString(titleRes) else "",
                            message,
                            iconRes,
                            R.string.ok,
                            R.string.cancel,
                            DialogActionHandler(activity, 0)::invoke,
                            DialogActionHandler(activity, 1)::invoke,
                        ).show()
                    } else {
                        LicenseDialogs.showError(activity, exception, DialogActionHandler(activity, 2)::invoke)
                    }
                } else {
                    activity.stateHolder.set(false)
                    AppLog.info("StartingActivity: %s", activity.pendingIntent.get())
                    activity.startActivity(activity.pendingIntent.get() as Intent?)
                }
            }
            18 -> {
                val disposable = target as MainThreadDisposable
                disposable.onDispose()
            }
            19 -> run {
                val holder = target as NavigationHolder
                val item = holder.navigationView.getMenu().findItem(R.id.navigation_item_connected_apps)
                // A nonzero stored error stamp, with 0 as the default when the key is missing,
                // switches the connected-apps item to the caution icon.
                if (App.appPreferences.getLong("last_newyu_error_stamp", 0L) != 0L) {
                    item.setIcon(R.drawable.ic_modal_caution)
                    // Both tint lists are cleared so the caution drawable is drawn in its own
                    // colours rather than the menu tint.
                    holder.navigationView.setItemIconTintList(null)
                    item.setIconTintList(null)
                } else {
                    item.setIcon(2131231065)
                }
            }
            20 -> run {
                val dispatcher = target as androidx.activity.OnBackPressedDispatcher
                dispatcher.onBackPressed()
            }
            21 -> run {
                val closable = target as ClosableHandle
                closable.close()
            }
            22 -> {
                val owner = target as ProcessLifecycleOwner
                val registry = owner.mRegistry
                // ON_PAUSE is dispatched before ON_STOP, and ON_STOP needs mPauseSent, which the
                // branch above sets.
                if (owner.mResumedCounter == 0) {
                    owner.mPauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP is only sent once ON_PAUSE has been sent and no activity remains
                // started; mStopSent records that it went out.
                if (owner.mStartedCounter == 0 && owner.mPauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.mStopSent = true
                }
            }
            23 -> run {
                val layout = target as RadialPickerLayout
                val isAmInner = layout.mIsTouchingAmOrPm
                val circles = layout.mAmPmCirclesView
                // The AM/PM circles show as pressed according to the layout's touch flag, then
                // invalidate forces a redraw.
                circles.setAmOrPmPressed(isAmInner)
                circles.invalidate()
            }
            24 -> run {
                val holder = target as OwnerHolder
                val state = holder.owner
                (state.queue as TaskQueue).enqueue(ResultCallback(17, state))
            }
            25 -> {
                ((target as ValueRef).value as DisposableHandle?)?.dispose()
            }
            26 -> run {
                val holder = target as PenManagerHolder
                val state = holder.state
                // A fresh state is built instead of mutating the old one; only managerState
                // changes, to IDLE, and the device list is copied into a new ArrayList.
                holder.update(
                    PenManagerState(
                        pen = state.pen,
                        nfc = state.nfc,
                        devices = ArrayList(state.devices),
                        managerState = SdkModel.ManagerState.IDLE,
                        lastAction = state.lastAction,
                        nfcState = state.nfcState,
                        busy = state.busy,
                    )
                )
            }
            27 -> {
                val scheduler = target as ReminderScheduler
                val queue = scheduler.fourth as ArrayDeque<*>
                // The deque's monitor is held while it is iterated, so other code that locks the
                // same deque cannot change it mid-join.
                synchronized(queue) {
                    val editor = (scheduler.first as SharedPreferences).edit()
                    val key = scheduler.second as String?
                    val sb = StringBuilder()
                    for (entry in scheduler.fourth as ArrayDeque<String?>) {
                        // Each entry is followed by the separator, so entries a and b with
                        // separator comma give "a,b," with a trailing separator.
                        sb.append(entry).append(scheduler.third as String?)
                    }
                    // commit writes synchronously and blocks this thread until the preference is
                    // stored.
                    editor.putString(key, sb.toString()).commit()
                }
            }
            28 -> run {
                val holder = target as ContextHolder
                UriChangeNotifier.notifyChanged(holder.getContext(), holder.payload)
            }
            else -> run {
                val holder = target as ActionHolder
                holder.request.getAction()
                holder.completion.complete(null)
            }
        }
    }

    private fun loadEmojiFonts() {
        val task = target as FontLoadTask
        synchronized(task.lock) {
            // With no callback registered, the fetch is skipped entirely and release is not
            // called.
            if (task.callback == null) {
                return
            }
        }

        try {
            val fetchFontsResult = task.fetchFonts()
            val statusCode = fetchFontsResult.statusCode
            // Status 0 means the fetch succeeded; every other status, including 2 after the wait
            // below, ends in the exception.
            if (statusCode == 2) {
                // Waits until any current holder of the lock is done.
                synchronized(task.lock) {
                }
            }
            if (statusCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($statusCode)")
            }

            val metadataRepo = try {
                TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                // Both the typeface and the memory-mapped font file are needed; a null from either
                // aborts loading through the catch below.
                val typeface: Typeface? = TypefaceBuilder.impl.createFromFontInfo(task.context, arrayOf(fetchFontsResult), 0)
                val buffer: MappedByteBuffer? = FontProvider.mapFont(task.context, fetchFontsResult.uri)
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                // The inner trace section is ended before the outer one, keeping the begin/end
                // calls nested.
                try {
                    TraceCompat.beginSection("EmojiCompat.MetadataRepo.create")
                    EmojiMetadataRepo(typeface, MetadataReader.read(buffer))
                } finally {
                    TraceCompat.endSection()
                }
            } finally {
                TraceCompat.endSection()
            }

            synchronized(task.lock) {
                // The callback is re-read under the lock, so one cleared while loading is simply
                // not called.
                task.callback?.onLoaded(metadataRepo)
            }
            task.release()
        } catch (t: Throwable) {
            synchronized(task.lock) {
                task.callback?.onFailed(t)
            }
            task.release()
        }
    }

    companion object {
        // Relaunches the activity through reflection where possible, else falls back to recreate().
        private fun recreateFallback(activity: Activity, sdk: Int) {
            // On API 26 and 27 the relaunch method is needed; without it the plain recreate is
            // used.
            val isOreo = sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1
            val relaunchMethod = RecreateHelper.relaunchMethod
            if (isOreo && relaunchMethod == null) {
                activity.recreate()
                return
            }

            val performStopLegacyMethod = RecreateHelper.performStopLegacyMethod
            val performStopMethod = RecreateHelper.performStopMethod
            // Without either stop method there is nothing to hook, so it falls back to recreate.
            if (performStopLegacyMethod == null && performStopMethod == null) {
                activity.recreate()
                return
            }
            try {
                // Reading the token or main thread reflectively can throw or yield null; both
                // cases fall back to recreate.
                val activityToken: Any? = RecreateHelper.activityTokenField[activity]
                if (activityToken == null) {
                    activity.recreate()
                    return
                }
                val mainThread: Any? = RecreateHelper.mainThreadField[activity]
                if (mainThread == null) {
                    activity.recreate()
                    return
                }

                val application: Application = activity.getApplication()
                val lifecycleCallbacks = RecreateCallbacks(activity)
                // The callbacks are registered before the relaunch so that they can observe the
                // activity lifecycle events it triggers.
                application.registerActivityLifecycleCallbacks(lifecycleCallbacks)

                val handler = RecreateHelper.mainHandler
                try {
                    // The handler runs posted runnables in order, so this one runs before the one
                    // posted in the finally block.
                    handler.post(ActionRunnable(1, lifecycleCallbacks, activityToken, false))
                    try {
                        if (isOreo) {
                            // Only on API 26 and 27 is the reflective relaunch invoked; other
                            // levels call recreate while the callbacks are registered.
                            relaunchMethod!!.invoke(mainThread, activityToken, null, null, 0, false, null, null, false, false)
                        } else {
                            activity.recreate()
                        }
                    } finally {
                        // Posted in finally, so it is queued whether the relaunch or recreate
                        // succeeds or throws.
                        handler.post(ActionRunnable(2, application, lifecycleCallbacks, false))
                    }
                } catch (e: Throwable) {
                    activity.recreate()
                    return
                }
            } catch (e: Throwable) {
                activity.recreate()
                return
            }
        }
    }
}
