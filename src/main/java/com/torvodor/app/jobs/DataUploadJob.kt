package com.torvodor.app.jobs

import android.content.Context
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.torvodor.app.core.App
import com.torvodor.app.database.AppDatabaseImpl
import com.torvodor.app.database.DeletedNoteEntity
import com.torvodor.app.database.NoteEntity
import com.torvodor.app.database.UploadDataSentEntity
import com.torvodor.app.upload.Device
import com.torvodor.app.upload.DeviceSettings
import com.torvodor.app.upload.FoodEntry
import com.torvodor.app.upload.GenericEntry
import com.torvodor.app.upload.InsulinEntry
import com.torvodor.app.upload.InsulinType
import com.torvodor.app.upload.UniversalUpload
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import unnamed.ApiService
import unnamed.AppLog
import unnamed.WorkScheduler

/**
 * Uploads the records added since the last upload (above the high-water marks of
 * UploadDataSentEntity), then raises the marks. A failed upload leaves the marks and is retried.
 */
class DataUploadJob(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val graph = App.dependencyGraph
        if (graph.loggingProvider.get() != true) {
            AppLog.info("Data upload disabled")
            return@withContext Result.success()
        }
        try {
            upload(applicationContext, graph.apiProvider.get() as ApiService, App.instance!!.databaseProvider as AppDatabaseImpl)
            Result.success()
        } catch (e: Exception) {
            AppLog.warn("Data upload failed: $e")
            Result.retry()
        }
    }

    companion object {
        const val WORK_NAME = "DataUploadJob"

        @JvmStatic
        fun schedule(context: Context) {
            WorkScheduler.schedule(context, DataUploadJob::class.java, false, WORK_NAME, "data upload", null, 0, null)
        }

        /** Sends the new records and raises the marks; false when there was nothing to send. */
        @JvmStatic
        fun upload(context: Context, api: ApiService, db: AppDatabaseImpl): Boolean {
            val sent = db.getUploadDataSent()
            val notes = db.noteDao.queryBuilder().where().gt("Id", sent.maxNoteId).query()
            val deletedNotes = db.deletedNoteDao.queryBuilder().where().gt("Id", sent.maxDeletedNoteId).query()
            val upload = buildUpload(context, notes, deletedNotes)
            if (!UniversalUpload.isNotNullAndNotEmpty(upload)) {
                return false
            }
            api.uploadData(upload).blockingFirst()
            sent.recordNoteIds(notes)
            sent.recordDeletedNoteIds(deletedNotes)
            db.uploadDataSentDao.createOrUpdate(sent)
            UploadDataSentEntity.logSentIds(sent)
            return true
        }

        private fun buildUpload(context: Context, notes: List<NoteEntity>, deletedNotes: List<DeletedNoteEntity>): UniversalUpload {
            val upload = UniversalUpload()
            upload.setScheduledContinuousGlucoseEntries(ArrayList())
            upload.setUnscheduledContinuousGlucoseEntries(ArrayList())
            upload.setBloodGlucoseEntries(ArrayList())
            upload.setCurrentGlucoseEntries(ArrayList())
            upload.setKetoneEntries(ArrayList())
            val food = ArrayList<FoodEntry>()
            val insulin = ArrayList<InsulinEntry>()
            val generic = ArrayList<GenericEntry>()
            for (note in notes) {
                val time = DateTime(note.timestampUTC, zone(note.timeZoneLocal))
                note.foodType?.let { food.add(FoodEntry(note.noteId, time, it, note.foodCarbs)) }
                note.fastInsulinDose?.let { insulin.add(InsulinEntry(note.noteId, time, it, InsulinType.RAPID_ACTING)) }
                note.slowInsulinDose?.let { insulin.add(InsulinEntry(note.noteId, time, it, InsulinType.LONG_ACTING)) }
                if (note.comment != null || note.exerciseIntensity != null) {
                    val properties = HashMap<String, String>()
                    note.comment?.let { properties["comment"] = it }
                    note.exerciseIntensity?.let {
                        properties["exerciseIntensity"] = it.name
                        properties["exerciseMinutes"] = note.exerciseMinutes.toString()
                    }
                    generic.add(GenericEntry(note.noteId, time, "note", properties))
                }
            }
            for (deleted in deletedNotes) {
                val properties = HashMap<String, String>()
                deleted.note?.let { properties["noteId"] = it.noteId.toString() }
                generic.add(GenericEntry(deleted.noteId, DateTime.now(), "deletedNote", properties))
            }
            upload.setFoodEntries(food)
            upload.setInsulinEntries(insulin)
            upload.setGenericEntries(generic)
            upload.setCapabilities(listOf("notes"))
            upload.setDevice(Device(Build.ID + "-" + Build.SERIAL, Build.MODEL, Build.VERSION.RELEASE,
                context.packageManager.getPackageInfo(context.packageName, 0).versionName))
            upload.setDeviceSettings(DeviceSettings(DateTime.now(),
                mapOf("timeZone" to TimeZone.getDefault().id, "language" to Locale.getDefault().toLanguageTag())))
            return upload
        }

        private fun zone(id: String?): DateTimeZone =
            try { if (id == null) DateTimeZone.UTC else DateTimeZone.forID(id) } catch (e: IllegalArgumentException) { DateTimeZone.UTC }
    }
}
