/*
 * Runs as a coroutine body that fetches a UDI JSON string through the activity's network service
 * and hands it to udiTask. A non-empty result is stored in udiTask and the task is posted to the
 * activity's UI thread. A null or empty result, or a caught network error, is only logged. In each
 * of these three cases the activity's progress dialog, if set, is then passed to
 * ContextResources.logDialog.
 */
package unnamed;

import android.accounts.NetworkErrorException;
import android.app.AlertDialog;

import com.torvodor.app.ui.help.AboutActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AboutUdiFetchTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AboutActivity activity;
    public final UdiRunnable udiTask;

    public AboutUdiFetchTask(AboutActivity activity, UdiRunnable udiTask, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.udiTask = udiTask;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AboutUdiFetchTask(this.activity, this.udiTask, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AboutUdiFetchTask) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AlertDialog dialog;
        // Rethrows if the coroutine was resumed with a failure; this body never suspends, so it
        // runs in one step.
        ResultKt.throwOnFailure(result);

        try {
            NetworkService service = this.activity.networkService;
            String body = null;
            // With no network service, body stays null and becomes an empty string below, so
            // control takes the warning branch.
            if (service != null) {
                body = ((NetworkServiceImpl) service).fetchUdiJson();
            }

            AppLog.debug("Fetched the UDI json = [" + body + "]");
            String fetchedUdi = body;
            if (body == null) {
                fetchedUdi = "";
            }

            this.udiTask.udiJson = fetchedUdi;
            // Only a non-empty string posts the runnable, so udiTask never runs on the UI thread
            // with empty JSON.
            if (this.udiTask.getUdiJson().length() > 0) {
                this.activity.runOnUiThread(this.udiTask);
            } else {
                AppLog.warn("Unable to fetch UDI json");
            }
        }
        catch (NetworkErrorException e) {
            // Only NetworkErrorException is caught; any other exception propagates and skips the
            // dialog step below.
            AppLog.error(SerializationBuffers.concat("Network issue fetching UDI [", e.getMessage(), "]"));
        }

        dialog = this.activity.progressDialog;
        if (dialog != null) {
            ContextResources.logDialog(dialog, "destroying dialogWipeData; finished");
        }

        return Unit.INSTANCE;
    }
}
