package com.torvodor.app.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import unnamed.AppLog

/** The service that keeps the sensor's alarms running; the app starts it at every start. */
class SensorAlarmService : Service() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLog.debug("SensorAlarmService started, action %s", intent?.action)
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        @JvmStatic
        fun start(context: Context, intent: Intent) {
            context.startService(intent)
        }
    }
}
