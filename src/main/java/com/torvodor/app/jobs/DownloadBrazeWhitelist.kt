package com.torvodor.app.jobs

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.torvodor.app.core.App
import com.torvodor.app.types.BrazeWhiteList
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ApiService
import unnamed.CallRequest
import unnamed.MetadataParser
import unnamed.ServiceCallMapper
import unnamed.ServiceCallSource
import unnamed.WorkScheduler

/**
 * Keeps the messaging whitelist from the backend fresh (ServiceCallSource). A failed download
 * leaves the kept one and is tried again at the next start.
 */
class DownloadBrazeWhitelist(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val source = ServiceCallSource(App.dependencyGraph.apiProvider.get() as ApiService,
            MetadataParser.getPreferences(applicationContext, false))
        @Suppress("UNCHECKED_CAST")
        val whitelist = Observable.just(CallRequest(WORK_NAME))
            .flatMap(ServiceCallMapper(source, 0) as Function<CallRequest, Observable<String>>).firstElement().blockingGet()
        if (whitelist != null) App.brazeWhiteList = BrazeWhiteList(applicationContext)
        if (whitelist != null) Result.success() else Result.failure()
    }

    companion object {
        const val WORK_NAME = "DownloadBrazeWhitelist"

        @JvmStatic
        fun enqueue(context: Context, reason: String) {
            WorkScheduler.schedule(context, DownloadBrazeWhitelist::class.java, false, WORK_NAME, reason, null, 0, null)
        }
    }
}
