/*
 * Sends the pending sign-out report from a WorkManager worker. schedule goes through the Companion
 * to WorkScheduler, doWork runs the blocking run on the IO dispatcher, and run calls report with
 * the app's ApiService. The report_signout preference flag is the state shared with whoever sets
 * it: report reads it and clears it. A run with no flag set still ends in success.
 */
package com.torvodor.app.jobs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.gson.JsonObject;
import com.torvodor.app.core.App;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.joda.time.DateTime;
import unnamed.ApiService;
import unnamed.AppLog;
import unnamed.AppPreferences;
import unnamed.WorkScheduler;

/**
 * Tells the backend that the user signed out (the "report_signout" flag), and clears the flag
 * once the backend took it. A failed report is retried.
 */
public final class SignOutUploadJob extends CoroutineWorker {
    public static final String WORK_NAME = "SignOutUploadJob";
    /**
     * Lets callers write SignOutUploadJob.Companion.schedule(...), as for a Kotlin companion
     * object; the static schedule below delegates to this same instance.
     */
    public static final Companion Companion = new Companion();

    /** Scheduling, as callers reach it through SignOutUploadJob.Companion. */
    public static final class Companion {
        public void schedule(Context context, boolean retry) {
            // retry is passed to WorkScheduler unchanged, and the label string fills the reason
            // slot that DownloadBrazeWhitelist.enqueue also uses.
            WorkScheduler.schedule(context, SignOutUploadJob.class, retry, WORK_NAME, "sign-out report", null, 0, null);
        }
    }

    public SignOutUploadJob(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static void schedule(Context context, boolean retry) {
        Companion.schedule(context, retry);
    }

    @Override
    public Object doWork(Continuation continuation) {
        Function2<Object, Continuation, Object> block = (scope, c) -> run();
        return BuildersKt.withContext(Dispatchers.getIO(), block, continuation);
    }

    private ListenableWorker.Result run() {
        try {
            report(getApplicationContext(), (ApiService) App.dependencyGraph.apiProvider.get());
            return ListenableWorker.Result.success();
        } catch (RuntimeException e) {
            AppLog.warn("Sign-out report failed: " + e);
            return ListenableWorker.Result.retry();
        }
    }

    /** Sends the pending sign-out report; false when none is pending. */
    public static boolean report(Context context, ApiService api) {
        SharedPreferences preferences = AppPreferences.getPreferences(context, false);
        if (preferences == null || !preferences.getBoolean("report_signout", false)) {
            return false;
        }
        JsonObject signOut = new JsonObject();
        // The timestamp is taken when the report is sent, not when the flag was set, and is
        // written in Joda's ISO 8601 form.
        signOut.addProperty("timestamp", DateTime.now().toString());
        api.reportSignOut(signOut).blockingFirst();
        // Cleared only after blockingFirst has returned, so any failure above leaves the flag set
        // and the next run sends again; apply writes asynchronously.
        preferences.edit().putBoolean("report_signout", false).apply();
        AppLog.info("Sign-out reported");
        return true;
    }
}
