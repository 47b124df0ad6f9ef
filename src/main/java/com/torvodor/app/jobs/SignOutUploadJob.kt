package com.torvodor.app.jobs

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.JsonObject
import com.torvodor.app.core.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import unnamed.ApiService
import unnamed.AppLog
import unnamed.MetadataParser
import unnamed.WorkScheduler

/**
 * Tells the backend that the user signed out (the "report_signout" flag), and clears the flag
 * once the backend took it. A failed report is retried.
 */
class SignOutUploadJob(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            report(applicationContext, App.dependencyGraph.apiProvider.get() as ApiService)
            Result.success()
        } catch (e: Exception) {
            AppLog.warn("Sign-out report failed: $e")
            Result.retry()
        }
    }

    companion object {
        const val WORK_NAME = "SignOutUploadJob"

        @JvmStatic
        fun schedule(context: Context, retry: Boolean) {
            WorkScheduler.schedule(context, SignOutUploadJob::class.java, retry, WORK_NAME, "sign-out report", null, 0, null)
        }

        /** Sends the pending sign-out report; false when none is pending. */
        @JvmStatic
        fun report(context: Context, api: ApiService): Boolean {
            val preferences = MetadataParser.getPreferences(context, false)
            if (preferences?.getBoolean("report_signout", false) != true) {
                return false
            }
            val signOut = JsonObject()
            signOut.addProperty("timestamp", DateTime.now().toString())
            api.reportSignOut(signOut).blockingFirst()
            preferences.edit().putBoolean("report_signout", false).apply()
            AppLog.info("Sign-out reported")
            return true
        }
    }
}
