package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.CurrentGlucose
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.RealTimeGlucose
import com.freestylelibre.app.ar.R
import com.torvodor.app.database.NoteEntity
import com.torvodor.app.types.Analytics
import com.torvodor.app.ui.notes.NotesEntryActivity
import org.joda.time.DateTime

/**
 * Note contents click listener
 */
class NoteBalloonClickListener(private val note: NoteEntity?,
                               private val glucose: RealTimeGlucose?,
                               private val currentGlucose: CurrentGlucose<*>?,
                               private val context: Context,
                               private val analytics: Analytics) : View.OnClickListener, View.OnTouchListener {

    override fun onClick(view: View) {
        openNotesEditor(view);
    }

    fun openNotesEditor(view: View) {
        // Track tapping balloon as a button tap
        analytics.createEvent("didPress_addNote_editFromPopup")
                .log()

        // When the balloon is clicked, make sure to collapse the balloon
        // and open up the note viewer for the note
        val root = view.rootView
        val scroll = root.findViewById<ScrollView>(R.id.balloon_scroll)!!
        val view_contents = scroll.findViewById<LinearLayout>(R.id.balloon_contents)!!
        // The balloon is emptied and hidden before navigating, so it is collapsed when the user
        // returns.
        view_contents.removeAllViews()
        view_contents.visibility = View.GONE
        scroll.visibility = View.GONE

        // Create the intent that launches the activity that shows the
        // details for the note view
        var nav: Intent?
        if (currentGlucose != null) {
            // The current-glucose intent is tried first; the real-time intent is the fallback when
            // currentGlucose is null or this returns null.
            nav = NotesEntryActivity.intentForCurrentGlucose(context, note, currentGlucose, currentGlucose.timestampUTC as DateTime?)
        } else {
            nav = null
        }
        if (nav == null) {
            nav = NotesEntryActivity.intentForRealTimeGlucose(context, note, glucose)
        }
        // The context must be an Activity or the cast below throws; the result comes back with
        // request code 102.
        AppLog.log("StartingActivity: %s", nav)

        // Start the activity with the represented note set
        (context as Activity).startActivityForResult(nav, 102)
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // ACTION_DOWN and ACTION_HOVER_ENTER open the editor; all other events pass on.
        val propagate = !(event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_HOVER_ENTER)

        if (!propagate) {
            // Pass off tap event as regular click event
            openNotesEditor(view)
        }
        // Returning true consumes the event, so the view's own click handling does not see it.
        return !propagate
    }
}
