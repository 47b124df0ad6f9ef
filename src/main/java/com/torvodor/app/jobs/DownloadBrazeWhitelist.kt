package com.torvodor.app.jobs

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.torvodor.app.core.App
import com.torvodor.app.types.BrazeWhiteList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ApiService
import unnamed.AppLog
import unnamed.MetadataParser
import unnamed.WorkScheduler

/** Downloads the list of events and user properties that may go to Braze, and stores it. */
class DownloadBrazeWhitelist(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val list = (App.dependencyGraph.apiProvider.get() as ApiService).fetchBrazeWhitelist().blockingFirst()
            MetadataParser.getPreferences(applicationContext, false)!!.edit().putString(BrazeWhiteList.PREF_KEY, list.toString()).apply()
            App.brazeWhiteList = BrazeWhiteList(applicationContext)
            Result.success()
        } catch (e: Exception) {
            AppLog.warn("Braze whitelist download failed: $e")
            Result.retry()
        }
    }

    companion object {
        const val WORK_NAME = "DownloadBrazeWhitelist"

        @JvmStatic
        fun enqueue(context: Context, reason: String) {
            WorkScheduler.schedule(context, DownloadBrazeWhitelist::class.java, false, WORK_NAME, reason, null, 0, null)
        }
    }
}
