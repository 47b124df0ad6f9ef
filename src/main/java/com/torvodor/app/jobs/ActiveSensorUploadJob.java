/*
 * Runs as a WorkManager job that reports the selected sensor's serial number to the backend once
 * per sensor. doWork hands off to doWorkOnIo, which moves run onto the IO dispatcher. run fetches
 * the sensor and the API, calls report, and turns a RuntimeException into a retry. report skips a
 * null sensor or one whose serial matches the stored one, and stores the serial only after the
 * request returns.
 */
package com.torvodor.app.jobs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.Sensor;
import com.google.gson.JsonObject;
import com.torvodor.app.core.App;
import com.torvodor.app.types.SAS;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import unnamed.ActiveSensorUploadContinuation;
import unnamed.ApiService;
import unnamed.AppLog;
import unnamed.AppPreferences;
import unnamed.WorkScheduler;

/**
 * Reports the sensor in use to the backend, once per sensor: the serial last reported is kept in
 * "uploaded_active_sensor_serial". A failed report is retried.
 */
public final class ActiveSensorUploadJob extends CoroutineWorker {
    public static final String WORK_NAME = "ActiveSensorUploadJob";

    public ActiveSensorUploadJob(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static void schedule(Context context) {
        WorkScheduler.schedule(context, ActiveSensorUploadJob.class, false, WORK_NAME, "active sensor", null, 0, null);
    }

    @Override
    public Object doWork(Continuation continuation) {
        return doWorkOnIo(continuation);
    }

    /** doWork's body: the report runs on the IO dispatcher, and the result comes back here. */
    public final Object doWorkOnIo(Continuation continuation) {
        ActiveSensorUploadContinuation cont;
        // A continuation of this type with the top bit set is a resumption; clearing the bit
        // leaves the state to resume from.
        if (continuation instanceof ActiveSensorUploadContinuation
                && (((ActiveSensorUploadContinuation) continuation).suspendState & 0x80000000) != 0) {
            cont = (ActiveSensorUploadContinuation) continuation;
            cont.suspendState -= 0x80000000;
        } else {
            cont = new ActiveSensorUploadContinuation(this, continuation);
        }
        Object result = cont.result;
        switch (cont.suspendState) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The state moves to 1 before the switch to IO, so that when the block finishes
                // and the continuation resumes, case 1 hands back its result.
                cont.suspendState = 1;
                Function2<Object, Continuation, Object> block = (scope, c) -> run();
                // COROUTINE_SUSPENDED, or the result when the block finished at once
                return BuildersKt.withContext(Dispatchers.getIO(), block, cont);
            case 1:
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    private ListenableWorker.Result run() {
        try {
            // The sensor can be null; report then returns false and the job still succeeds.
            Sensor sensor = ((SAS) App.instance.sensorSupplier.get()).getCurrentlySelectedSensor();
            report(getApplicationContext(), (ApiService) App.dependencyGraph.apiProvider.get(), sensor);
            return ListenableWorker.Result.success();
        } catch (RuntimeException e) {
            AppLog.warn("Active sensor report failed: " + e);
            // Only a RuntimeException is retried, including one thrown by the request. The stored
            // serial is untouched, so the retry sends the same sensor again.
            return ListenableWorker.Result.retry();
        }
    }

    /** Sends the sensor unless it is null or already reported; true when sent. */
    public static boolean report(Context context, ApiService api, Sensor sensor) {
        SharedPreferences preferences = AppPreferences.getPreferences(context, false);
        // For example, with "ABC" stored, a sensor with serial ABC returns false without any
        // request, while a new sensor ABD is sent.
        if (sensor == null || preferences == null
                || sensor.getSerialNumber().equals(preferences.getString("uploaded_active_sensor_serial", null))) {
            return false;
        }
        JsonObject body = new JsonObject();
        body.addProperty("serialNumber", sensor.getSerialNumber());
        api.uploadActiveSensor(body).blockingFirst();
        // Written only after blockingFirst returns: a failed request throws first and leaves the
        // old serial, so the report is retried.
        preferences.edit().putString("uploaded_active_sensor_serial", sensor.getSerialNumber()).apply();
        return true;
    }
}
