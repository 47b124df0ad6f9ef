/*
 * Runs in the background through WorkManager: enqueue schedules the worker under its work name,
 * doWork moves the blocking run onto the IO dispatcher, and run makes the backend call through
 * ServiceCallSource and ServiceCallMapper. When that call yields an item, the app-wide whitelist
 * object is rebuilt from preferences. When it completes with none, the worker reports failure and
 * the previous object stays in place.
 */
package com.torvodor.app.jobs;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.torvodor.app.core.App;
import com.torvodor.app.types.BrazeWhiteList;

import io.reactivex.rxjava3.core.Observable;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import unnamed.ApiService;
import unnamed.CallRequest;
import unnamed.AppPreferences;
import unnamed.ServiceCallMapper;
import unnamed.ServiceCallSource;
import unnamed.WorkScheduler;

/**
 * Keeps the messaging whitelist from the backend fresh (ServiceCallSource). A failed download
 * leaves the kept one; the next start tries again.
 */
public final class DownloadBrazeWhitelist extends CoroutineWorker {
    /**
     * Used both as the unique work name given to the scheduler and as the name of the CallRequest
     * that run sends.
     */
    public static final String WORK_NAME = "DownloadBrazeWhitelist";

    public DownloadBrazeWhitelist(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static void enqueue(Context context, String reason) {
        WorkScheduler.schedule(context, DownloadBrazeWhitelist.class, false, WORK_NAME, reason, null, 0, null);
    }

    @Override
    public Object doWork(Continuation continuation) {
        // The block ignores its scope and continuation, and run blocks its thread until the call
        // ends, which is why it runs under Dispatchers.IO.
        Function2<Object, Continuation, Object> block = (scope, c) -> run();
        return BuildersKt.withContext(Dispatchers.getIO(), block, continuation);
    }

    @SuppressWarnings("unchecked")
    private ListenableWorker.Result run() {
        ServiceCallSource source = new ServiceCallSource((ApiService) App.dependencyGraph.apiProvider.get(),
                AppPreferences.getPreferences(getApplicationContext(), false));
        Object whitelist = Observable.just(new CallRequest(WORK_NAME))
                .flatMap(new ServiceCallMapper(source, 0)).blockingFirst("");
        if ("".equals(whitelist)) {
            return ListenableWorker.Result.failure();
        }
        // BrazeWhiteList reads the stored list in its constructor, so a new instance is needed for
        // App.brazeWhiteList to reflect what preferences now hold. Code still holding the old
        // instance keeps the old list.
        App.brazeWhiteList = new BrazeWhiteList(getApplicationContext());
        return ListenableWorker.Result.success();
    }
}
