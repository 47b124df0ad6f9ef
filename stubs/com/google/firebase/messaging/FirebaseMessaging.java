// Stand-in for Firebase Messaging's FirebaseMessaging (not served by any registry): own code, only what the app calls.
package com.google.firebase.messaging;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs the messaging client's sync tasks after a delay, on a thread of its own. */
public class FirebaseMessaging {
    private final Context context;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public FirebaseMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getApplicationContext() {
        return context;
    }

    public void enqueueTaskWithDelaySeconds(Runnable task, long delaySeconds) {
        executor.schedule(task, delaySeconds, TimeUnit.SECONDS);
    }
}
