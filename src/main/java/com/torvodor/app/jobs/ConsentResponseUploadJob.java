package com.torvodor.app.jobs;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import unnamed.ConsentUploadCoroutine;
import unnamed.ConsentUploadJobCompanion;
import unnamed.ValueProvider;

/**
 * Uploads one pending consent answer (HIPAA, real-world evidence or pen product sharing, by the
 * index in its "data" argument); ConsentUploadCoroutine does the work off the main thread.
 */
public final class ConsentResponseUploadJob extends CoroutineWorker {
    public static final ConsentUploadJobCompanion Companion = new ConsentUploadJobCompanion();
    /** Retry delay after a failed upload, by consent index. */
    public static final int[] retryDelaySeconds = {60, 90, 120};
    /** Unique work name, by consent index. */
    public static final String[] workNames = {
            "ConsentResponseUploadJob.HIPAA", "ConsentResponseUploadJob.RWE", "ConsentResponseUploadJob.PEN"};

    public ValueProvider apiProvider;
    public ValueProvider uploadEnabledProvider;
    public final WorkerParameters workerParams;
    public final Context appContext;

    public ConsentResponseUploadJob(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.workerParams = workerParams;
        this.appContext = context.getApplicationContext();
    }

    @Override
    public Object doWork(Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new ConsentUploadCoroutine(this, null), continuation);
    }
}
