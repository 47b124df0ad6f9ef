/*
 * Runs as a started, unbound service whose work happens in a main-thread coroutine scope: each
 * start command launches startForegroundService, and destroying the service cancels the scope.
 */
package com.torvodor.app.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.startForegroundService

/** Keeps the BLE link to the sensor, and with it the alarms, running in the foreground. */
class AlarmBLEService : Service() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        scope.launch { startForegroundService(applicationContext, this@AlarmBLEService) }
        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again with a null intent, which this method does not read.
        return START_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
