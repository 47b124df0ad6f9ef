package unnamed

import android.content.Context

/** The reminder service that the app starts: it schedules the user's reminders. */
interface ReminderService {
    fun start(context: Context)
}
