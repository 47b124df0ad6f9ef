/*
 * Holds shared UI helpers: an enum that travels between screens as an Intent extra, a toolbar
 * binder, several plain holders of screen state, and a dialog builder. A dialog request flows from
 * a public factory such as ok, okCancel or progress into withCustomLayout. That method inflates or
 * takes a dialog view, applies the shared title, message and button setup for the generic family
 * and then one type-specific tweak, and wraps the result in Generic. Nothing is shown until
 * Generic.show is called, and that call hands off to DialogSupport only while the activity is
 * alive. Button actions live in onShowListener lambdas, which receive the built AlertDialog and
 * bind through DialogBinder, so view setup happens before showing and binding happens once a
 * dialog exists.
 */
package com.torvodor.app.types

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.freestylelibre.app.ar.R
import com.freestylelibre.penabstractionservice.constants.PenDoseErrors
import com.torvodor.app.jobs.DataUploadJob
import com.torvodor.app.ui.common.ProgressDialogHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.AlarmController
import unnamed.BleConnector
import unnamed.DialogBinder
import unnamed.DialogButtonClickListener
import unnamed.DialogSupport
import unnamed.LabelingService
import unnamed.AppLog
import unnamed.NetworkService
import unnamed.NextAgreementAction
import unnamed.DoseErrorDialogFactory
import unnamed.ErrorDialogSpec
import unnamed.AppPreferences
import unnamed.StoredStringPreference
import unnamed.StringPreference
import unnamed.UiUtils
import unnamed.ValueProvider
import java.util.ArrayList

object PassingObjects {

    /**
     * Names the screen that started the next one. The value travels as its ordinal in an Intent
     * extra, so the order of the constants is the encoding: ordinal 4 is ACCOUNT_LOGIN_ACTIVITY,
     * and inserting or reordering a constant changes what an Intent built earlier decodes to.
     */
    enum class ActivitySource {
        NONE,
        ALARMS_SETTINGS_ACTIVITY,
        ALARM_TUTORIAL_ACTIVITY,
        NAME_AND_BIRTH_DATE_ACTIVITY,
        ACCOUNT_LOGIN_ACTIVITY,
        APP_TOUR_ACTIVITY,
        BENEFITS_ACTIVITY,
        ACCOUNT_BENEFITS_ACTIVITY,
        INSULIN_PEN_BENEFITS_ACTIVITY,
        COUNTRY_SELECTION_ACTIVITY,
        SETTINGS_LIST_ACTIVITY,
        NAVIGATION_DRAWER_ACTIVITY,
        HOME_ACTIVITY,
        LOGBOOK_LIST_ACTIVITY,
        REMINDER_LIST_ACTIVITY,
        STATS_ACTIVITY,
        INSULIN_PEN_LIST_ACTIVITY,
        AGREEMENT_VIEW;

        companion object {

            /**
             * fromIntent and toIntent both use this one extra name, and the round trip depends on
             * that.
             */
            private const val EXTRA_KEY = "extra_activity_source"

            /**
             * Does a linear search over values(). An int with no matching ordinal, such as -1 or
             * 18 (there are 18 constants, 0 to 17), makes first throw NoSuchElementException
             * instead of returning NONE.
             */
            @JvmStatic
            fun fromInt(value: Int) = values().first { it.ordinal == value }

            /**
             * An Intent without the extra decodes to NONE because the default given to getIntExtra
             * is NONE's ordinal; a present but unknown value still goes through fromInt and
             * throws.
             */
            @JvmStatic
            fun fromIntent(intent: Intent): ActivitySource {
                val value = intent.getIntExtra(EXTRA_KEY, NONE.ordinal)
                return fromInt(value)
            }

            /**
             * Writes the ordinal into the given Intent and returns that same Intent, because
             * putExtra returns its receiver, so the call can be chained.
             */
            @JvmStatic
            fun toIntent(intent: Intent, activitySource: ActivitySource): Intent {
                return intent.putExtra(EXTRA_KEY, activitySource.ordinal)
            }
        }

    }

    /**
     * Mutable holder that wires a layout's toolbar into an AppCompat activity. The toolbar is
     * found by toolbarId, so the activity's content view must already be set. With a null activity
     * every step is skipped through the safe calls.
     */
    data class Toolbar @JvmOverloads constructor(
        var activity: AppCompatActivity?,
        var toolbarId: Int,
        var textId: Int,
        var withCloseButton: Boolean = false,
        var onBackPressed: View.OnClickListener
    ) {
        /**
         * Looks up the toolbar, gives it the textId title and text style, and installs it as the
         * support action bar before reading supportActionBar, so the returned ActionBar wraps this
         * toolbar. If the id is not found, toolbar is null and actionBar is whatever the activity
         * already had.
         */
        private fun getToolbars(): Toolbars {
            val toolbar = activity?.findViewById<androidx.appcompat.widget.Toolbar>(toolbarId)
            if (toolbar != null) {
                toolbar.title = activity?.getString(textId)
                toolbar.setTitleTextAppearance(activity, R.style.TextAppearanceToolbar)
                activity?.setSupportActionBar(toolbar)
            }
            val actionBar = activity?.supportActionBar
            return Toolbars(toolbar, actionBar)
        }

        /**
         * this method is used to show the back button in the action bar
         */
        fun addBackButtonToActionBar() {
            // Calls getToolbars first so the title and the action-bar installation are in place
            // before the listeners and up indicator below are applied.
            val (toolbar, actionBar) = getToolbars()
            // Both the whole toolbar and its navigation icon call onBackPressed, so a tap anywhere
            // on the bar acts as back.
            toolbar?.apply {
                setOnClickListener(onBackPressed)
                setNavigationOnClickListener(onBackPressed)
            }
            actionBar?.apply {
                show()
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
                // With withCloseButton the up arrow is replaced by the close drawable; without it
                // the theme's default up indicator stays.
                if (withCloseButton) {
                    setHomeAsUpIndicator(R.drawable.ic_close)
                }
            }
            activity?.setSupportActionBar(toolbar)
        }

        /**
         * Pair returned by getToolbars and destructured in addBackButtonToActionBar; either part
         * may be null.
         */
        data class Toolbars(
            var toolbar: androidx.appcompat.widget.Toolbar?,
            var actionBar: ActionBar?
        )

    }

    /**
     * Groups the holders used by the welcome tutorial pages; it has no behaviour of its own.
     */
    object Tutorial {

        object Welcome {

            /**
             * Four Int fields for one welcome page. Elements has exactly the same shape, so values
             * can be moved field for field between the two classes.
             */
            data class Data(
                var topTextId: Int,
                var imageId: Int,
                var titleId: Int,
                var messageId: Int
            )

            data class Elements(
                var topTextId: Int,
                var imageId: Int,
                var titleId: Int,
                var messageId: Int
            )

            /**
             * Holds the context, the page view and the four child views it fills. All are
             * nullable, so a holder can be created before any view exists and filled in later.
             */
            data class Core(
                var context: Context?,
                var view: View?,

                var topTextView: TextView?,
                var imageView: ImageView?,
                var titleView: TextView?,
                var messageView: TextView?
            )
        }


    }

    /**
     * Carries what a location-permission flow needs as one object. shownDialog and
     * isComingFromAlarmsMenu are the only fields with defaults: false, though typed Boolean? so
     * they may also hold null. Every other field, nullable or not, must be passed to the
     * constructor.
     */
    data class LocationPermissions(
        var context: Context?,
        var activity: Activity?,
        var bleConnector: BleConnector?,
        var alarmController: AlarmController?,
        var shownDialog: Boolean? = false,
        var isComingFromAlarmsMenu: Boolean? = false,
        var source: ActivitySource,
        var showAlarmsUnavailableDialogAccordingToState: (() -> Unit)?
    )


    /**
     * Builds the app's custom alert dialogs. Every factory that returns a Generic gets it from
     * withCustomLayout, which prepares the view according to an LLDialogType. The private getters
     * find each part of the shared frame by id.
     */
    object Dialog {

        /**
         * Selects the setup withCustomLayout applies. GENERIC, FORGOT_PASSWORD, both RED types and
         * the error-code type share the generic title, message and button setup; the other types
         * get only their own setup.
         */
        enum class LLDialogType {
            GENERIC,
            GENERIC_RED_CONTINUE,
            GENERIC_HOW_TO_SCAN_PEN,
            GENERIC_NO_LOGS,
            LICENSE_AGREEMENTS,
            FORGOT_PASSWORD,
            PROGRESS,
            GENERIC_RED_DISCARD,
            GENERIC_NOVO_ERROR,
            EXPORT_LOGS_DB;
        }

        /**
         * Each getter is a findViewById on the given root and returns null when that part is
         * absent from the inflated layout. That is why every use below goes through ?. and a
         * missing part is simply skipped; getButtonAccept alone is internal, so other code in the
         * module can reach the accept button.
         */
        private fun getUserEmail(view: View) = view.findViewById<EditText>(R.id.ll_alertDialog_email)
        private fun getButtonCancel(view: View) = view.findViewById<Button>(R.id.ll_alertDialog_cancel)
        internal fun getButtonAccept(view: View) = view.findViewById<Button>(R.id.ll_alertDialog_accept)
        private fun getMessageView(view: View) = view.findViewById<TextView>(R.id.ll_alertDialog_message)
        private fun getTitleView(view: View) = view.findViewById<TextView>(R.id.ll_alertDialog_title)
        private fun getTitleIcon(view: View) = view.findViewById<ImageView>(R.id.ll_alertDialog_icon)
        private fun getTitleLayout(view: View) = view.findViewById<LinearLayout>(R.id.ll_alertDialog_title_layout)
        private fun getBottomBar(view: View) = view.findViewById<LinearLayout>(R.id.ll_alertDialog_bottom_bar)

        private fun getMiddleBar(view: View) = view.findViewById<View>(R.id.ll_alertDialog_middleBar)
        private fun getHeaderAccept(view: View) = view.findViewById<View>(R.id.ll_alertDialog_header_accept)
        private fun getHeaderCancel(view: View) = view.findViewById<View>(R.id.ll_alertDialog_header_cancel)
        private fun getErrorView(view: View) = view.findViewById<TextView>(R.id.ll_alertDialog_error)
        private fun getCheckBox(view: View) = view.findViewById<CheckBox>(R.id.checkBox)
        private fun getCheckBoxText(view: View) = view.findViewById<TextView>(R.id.checkBoxText)
        private fun getRadioGroupHipaa(view: View) = view.findViewById<RadioGroup>(R.id.radioGroupHipaa)
        private fun getViewStub(view: View) = view.findViewById<ViewStub>(R.id.ll_alertDialog_viewStub)
        private fun getAgreementSelectors(view: View) = view.findViewById<LinearLayout>(R.id.agreement_selectors)
        private fun getLogFileExport(view: View) = view.findViewById<LinearLayout>(R.id.layout_log_file_export)

        private fun getIndetermProgressBar(view: View) = view.findViewById<ProgressBar>(R.id.indterm_progress_bar)
        private fun getDetermProgressBar(view: View) = view.findViewById<ProgressBar>(R.id.ll_alertDialog_determ_progress_bar)
        private fun getIndetermProgressMessage(view: View) = view.findViewById<TextView>(R.id.ll_alertDialog_progress_message)
        private fun getDetermProgressMessage(view: View) = view.findViewById<TextView>(R.id.ll_alertDialog_determ_progress_message)
        private fun getButtonDetermProgressCancel(view: View) = view.findViewById<Button>(R.id.ll_alertDialog_determ_cancel)

        private fun getRadioButtonHipaaNo(view: View) = view.findViewById<RadioButton>(R.id.radioButtonHipaaNo)
        private fun getRadioButtonHipaaYes(view: View) = view.findViewById<RadioButton>(R.id.radioButtonHipaaYes)

        private fun getLogExportSwitch(view: View) = view.findViewById<SwitchCompat>(R.id.log_export_alert_dialog_Enable_disable_switch)
        private fun getNetworkTimeSwitch(view: View) = view.findViewById<SwitchCompat>(R.id.network_time_alert_dialog_Enable_disable_switch)

        // Inflates the common dialog frame and puts the given layout into its view stub; no layout gives no view
        private fun getCustomLayout(activity: Activity?, layoutResource: Int = 0): View? {
            // Inflated without a parent, so under standard LayoutInflater behaviour the root's XML
            // layout parameters are not applied here.
            val view = activity?.layoutInflater?.inflate(R.layout.ll_alert_dialog, null)
            val stub = view?.findViewById<ViewStub>(R.id.ll_alertDialog_viewStub)
            // With layoutResource 0 the frame is still inflated, but it is discarded and null is
            // returned. A caller using the default therefore gets no view, and withCustomLayout
            // then skips every setup step.
            if (layoutResource != 0) {
                stub?.layoutResource = layoutResource
                // ViewStub.inflate replaces the stub in the hierarchy with the given layout, so
                // the stub id no longer resolves afterwards and each frame can take only one inner
                // layout.
                stub?.inflate()
                return view
            }
            return null
        }

        /**
         * Makes a title bold. If the font resource is missing, the error is logged and only the
         * size changes; otherwise the loaded font is set with the BOLD style.
         */
        private fun setFontBold(titleView: TextView): TextView {
            var f: Typeface? = null

            try {
                f = ResourcesCompat.getFont(titleView.context, R.font.source_sans_pro_bold)
            } catch (e: Resources.NotFoundException) {
                AppLog.error(e, "setFontBold")
            }

            if (f != null) titleView.setTypeface(f, Typeface.BOLD)
            // textSize is set in scaled pixels, so titles are 16 sp whether or not the font
            // loaded.
            titleView.textSize = 16.0f
            return titleView

        }

        /**
         * Result of every factory: the prepared view plus the texts and listeners needed to build
         * and show the AlertDialog. title, message and iconId repeat the factory arguments; for
         * the generic family they have already been written into customView.
         */
        data class Generic(
            var activity: Activity?,
            var title: String? = null,
            var message: String? = null,
            var iconId: Int = 0,
            var customView: View? = null,
            var alertDialog: AlertDialog? = null,
            var onShowListener: ((AlertDialog) -> Unit)? = null,
            var onDismissListener: ((AlertDialog) -> Unit)? = null
        ) {

            /**
             * Dismisses the held dialog, if any, and clears the reference, so a second call does
             * nothing and the Generic no longer keeps the dialog reachable.
             */
            fun dismiss() {
                alertDialog?.dismiss()
                alertDialog = null
            }

            /**
             * Shows only when there is an activity that is neither finishing nor destroyed;
             * otherwise nothing is built and null is returned. Callers must treat null as not
             * shown, as forgotPassword does with progressDialog?.dismiss().
             */
            fun show(): AlertDialog? {
                if (activity != null && activity?.isFinishing == false) {
                    if (activity?.isDestroyed == false) {
                        return DialogSupport.show(this)
                    }
                }
                return null
            }
        }

        /**
         * Applies the shared layout of the generic family: title, message, up to two buttons and
         * an optional icon. Each absent part is hidden and a neighbour's margin adjusted, and a
         * literal button text wins over a resource id. Hiding either button also hides the middle
         * bar, so a one-button dialog has no divider.
         */
        private fun setUpDialogGeneric(
            view: View,
            title: String? = null,
            message: String? = null,
            posTextId: Int = 0,
            negTextId: Int = 0,
            posText: String? = null,
            negText: String? = null,
            iconId: Int = 0,
            boldPosBtnText: Boolean = true
        ) {
            // 16 dp converted to pixels for this display; it is the spacing added when the title
            // or the message is missing.
            val dim16 = UiUtils.dpToPx(view.context, 16f)

            // A present title is shown as multi-line bold text. With no title, the message view
            // gets the 16 dp top margin instead.
            title?.let {
                getTitleView(view)?.visibility = View.VISIBLE
                getTitleView(view)?.text = it
                getTitleView(view)?.setSingleLine(false)
                getTitleView(view)?.let { titleView -> setFontBold(titleView) }
            } ?: run {
                // The edited params are assigned back to the view so it requests a new layout with
                // the changed margin.
                val param: ViewGroup.MarginLayoutParams? = getMessageView(view)?.layoutParams as ViewGroup.MarginLayoutParams?
                if (param != null) {
                    param.topMargin = dim16
                    getMessageView(view)?.layoutParams = param
                }
            }

            // The message goes through setTextFromHtml, so newlines become line breaks and tags
            // such as <b> are rendered. With no message, the title gets the 16 dp bottom margin.
            message?.let {
                getMessageView(view)?.visibility = View.VISIBLE
                getMessageView(view)?.let { messageView -> setTextFromHtml(messageView, it) }
            } ?: run {
                val param: ViewGroup.MarginLayoutParams? = getTitleView(view)?.layoutParams as ViewGroup.MarginLayoutParams?
                if (param != null) {
                    param.bottomMargin = dim16
                    getTitleView(view)?.layoutParams = param
                }
            }

            // The accept button is dropped only when posTextId is 0 and posText is null. For
            // example, custom(..., posText = "Retry") shows a button even though posTextId stays
            // 0.
            if (posTextId == 0 && posText == null) {
                getButtonAccept(view)?.visibility = View.GONE
                getMiddleBar(view)?.visibility = View.GONE
                getHeaderAccept(view)?.visibility = View.GONE
            } else {
                // posText takes precedence, so when both are given the id is never resolved.
                val positiveButton = posText ?: view.context.getString(posTextId)
                getButtonAccept(view)?.text = positiveButton
                // Of the factories here, only continueWithoutAccount passes false, leaving its
                // positive label in normal weight.
                if (boldPosBtnText) getButtonAccept(view)?.let { DialogBinder.setBold(it, true) }
            }

            // Same rule as for the accept button. A dialog with neither button hides both header
            // parts and the middle bar.
            if (negTextId == 0 && negText == null) {
                getButtonCancel(view)?.visibility = View.GONE
                getMiddleBar(view)?.visibility = View.GONE
                getHeaderCancel(view)?.visibility = View.GONE
            } else {
                val negativeButton = negText ?: view.context.getString(negTextId)
                getButtonCancel(view)?.text = negativeButton
                getButtonCancel(view)?.let { DialogBinder.setCancelStyle(it) }
            }

            // An icon forces the title row visible even without a title. Without an icon the row
            // is shown only when there is a title, so a message-only dialog has no empty title
            // row.
            if (iconId != 0) {
                getTitleIcon(view)?.setImageResource(iconId)
                getTitleIcon(view)?.visibility = View.VISIBLE
                getTitleLayout(view)?.visibility = View.VISIBLE
            } else {
                if (title == null) {
                    getTitleLayout(view)?.visibility = View.GONE
                } else {
                    getTitleLayout(view)?.visibility = View.VISIBLE
                }
            }

            return
        }

        /**
         * A blank or null message leaves the view's existing text unchanged. A non-blank one such
         * as "Line1\nLine2" becomes "Line1<br>Line2" before it is parsed.
         */
        private fun setTextFromHtml(messageView: TextView, message: String?) {
            if (message != null && !message.isBlank()) {
                val htmlMessage = message.replace("\n", "<br>")
                // the simple version will actually ignore "\n" from the string, so it's necessary to substitute breaks with <br>
                messageView.text = Html.fromHtml(htmlMessage, Html.FROM_HTML_MODE_LEGACY)
            }
        }

        /**
         * Runs after the generic setup: it reveals the email field and starts the accept button
         * disabled and grey. The text watcher attached in forgotPassword's show listener is what
         * enables it.
         */
        private fun setUpDialogForgotPassword(view: View) {
            getUserEmail(view)?.visibility = View.VISIBLE
            getButtonAccept(view)?.isEnabled = false
            getButtonAccept(view)?.setTextColor(view.context.getColor(R.color.bg_grey_button_disabled))
            getButtonAccept(view)?.let { DialogBinder.setBold(it, true) }
            getButtonCancel(view)?.let { DialogBinder.setCancelStyle(it) }
            return
        }

        /**
         * Configures a progress frame. The standard buttons are hidden, and only the progress
         * layout's own cancel button can appear. Both the indeterminate and the determinate views
         * are addressed, and whichever is absent from the inflated layout is skipped by ?.
         */
        private fun setUpDialogProgress(
            view: View,
            title: String? = null,
            negTextId: Int = 0,
            onClickListener: ((View) -> Unit)? = null
        ) {
            getButtonCancel(view)?.visibility = View.GONE
            getMiddleBar(view)?.visibility = View.GONE
            getHeaderCancel(view)?.visibility = View.GONE

            getButtonAccept(view)?.visibility = View.GONE

            getDetermProgressBar(view)?.progress = 0
            // title here is the resolved message string from progress; null hides both message
            // views.
            if (title == null) {
                getIndetermProgressMessage(view)?.visibility = View.GONE
                getDetermProgressMessage(view)?.visibility = View.GONE
            } else {
                getIndetermProgressMessage(view)?.text = title
                getIndetermProgressMessage(view)?.visibility = View.VISIBLE
                getIndetermProgressMessage(view)?.let { DialogBinder.setBold(it, true) }
                getDetermProgressMessage(view)?.text = title
                getDetermProgressMessage(view)?.visibility = View.VISIBLE
                getDetermProgressMessage(view)?.let { DialogBinder.setBold(it, true) }
            }

            // A non-zero cancel label shows the determinate cancel button and attaches the click
            // callback; a null callback sets a null listener on it.
            if (negTextId != 0) {
                getButtonDetermProgressCancel(view)?.text = view.context.getText(negTextId)
                getButtonDetermProgressCancel(view)?.visibility = View.VISIBLE
                getButtonDetermProgressCancel(view)?.setOnClickListener(
                    if (onClickListener != null) View.OnClickListener { onClickListener(it) } else null
                )
            } else {
                getButtonDetermProgressCancel(view)?.visibility = View.GONE
            }

            return
        }

        /**
         * Runs after the generic setup: the accept label turns red and stays enabled, and the
         * cancel button gets the neutral cancel style.
         */
        private fun setUpDialogGenericRedContinue(view: View) {
            getButtonAccept(view)?.isEnabled = true
            getButtonAccept(view)?.setTextColor(view.context.getColor(R.color.red))
            getButtonAccept(view)?.let { DialogBinder.setBold(it, true) }
            getButtonCancel(view)?.let { DialogBinder.setCancelStyle(it) }
            return
        }

        /**
         * The discard variant colours the negative button red instead of the positive one;
         * saveDiscard uses it for its Discard label.
         */
        private fun setUpDialogGenericRedDiscard(view: View) {
            getButtonAccept(view)?.isEnabled = true
            getButtonCancel(view)?.setTextColor(view.context.getColor(R.color.red))
            getButtonAccept(view)?.let { DialogBinder.setBold(it, true) }
            getButtonCancel(view)?.let { DialogBinder.setCancelStyle(it) }
            return
        }

        // Specific dialogs

        private fun setUpDialogNovoError(view: View, errorCodeText: String?) {
            // The error line is changed only for a non-null code; with null it keeps its layout
            // default state.
            if (errorCodeText != null) {
                getErrorView(view)?.visibility = View.VISIBLE
                getErrorView(view)?.text = errorCodeText
            }
            return
        }

        /**
         * This type skips the generic setup, so both labels are set straight from the ids. Both
         * ids must be real resources, because setText(int) throws Resources.NotFoundException for
         * 0.
         */
        private fun setUpDialogHowToScanPen(view: View, posTextId: Int, negTextId: Int) {
            getButtonAccept(view)?.isEnabled = true
            getButtonCancel(view)?.isEnabled = true
            getButtonAccept(view)?.let { DialogBinder.setBold(it, true) }
            getButtonCancel(view)?.let { DialogBinder.setCancelStyle(it) }
            getButtonAccept(view)?.setText(posTextId)
            getButtonCancel(view)?.setText(negTextId)

            return
        }

        /**
         * One-button variant: only accept gets a label, and the cancel button, middle bar and
         * cancel header are hidden, matching what setUpDialogGeneric does for an absent negative
         * button.
         */
        private fun setUpDialogNoLogs(view: View, posTextId: Int) {
            getButtonAccept(view)?.isEnabled = true
            getButtonAccept(view)?.let { DialogBinder.setBold(it, true) }
            getButtonAccept(view)?.setText(posTextId)
            getButtonCancel(view)?.visibility = View.GONE
            getMiddleBar(view)?.visibility = View.GONE
            getHeaderCancel(view)?.visibility = View.GONE

            return
        }

        /**
         * A 0 id keeps the layout's default label. Accept starts disabled and grey, and nothing in
         * this setup enables it.
         */
        private fun setUpDialogLicenseAgreements(
            view: View,
            posTextId: Int = 0,
            negTextId: Int = 0,
            isHipaaAuth: Boolean = false
        ) {
            if (posTextId != 0) getButtonAccept(view)?.setText(posTextId)
            if (negTextId != 0) getButtonCancel(view)?.setText(negTextId)
            getButtonAccept(view)?.isEnabled = false
            getButtonAccept(view)?.setTextColor(view.context.getColor(R.color.bg_grey_button_disabled))
            getButtonAccept(view)?.let { DialogBinder.setBold(it, true) }
            getButtonCancel(view)?.let { DialogBinder.setCancelStyle(it) }

            // An authorization agreement swaps the checkbox for the yes/no radio group;
            // checkBoxText is hidden in both branches.
            if (isHipaaAuth) {
                getCheckBox(view)?.visibility = View.GONE
                getCheckBoxText(view)?.visibility = View.GONE
                getRadioGroupHipaa(view)?.visibility = View.VISIBLE
            } else {
                getCheckBox(view)?.visibility = View.VISIBLE
                getCheckBoxText(view)?.visibility = View.GONE
                getRadioGroupHipaa(view)?.visibility = View.GONE
            }

            return
        }

        /**
         * Sets up the log export buttons and two switches. Each switch starts from its stored
         * preference and, when a callback is given, reports later toggles to it; this method never
         * writes the preferences itself.
         */
        private fun setUpDialogLogsDbExport(
            view: View,
            posTextId: Int,
            negTextId: Int,
            onCheckedChangeListener1: ((CompoundButton, Boolean) -> Unit)? = null,
            onCheckedChangeListener2: ((CompoundButton, Boolean) -> Unit)? = null
        ) {
            getButtonAccept(view)?.isEnabled = true
            getButtonCancel(view)?.isEnabled = true
            getButtonAccept(view)?.let { DialogBinder.setBold(it, true) }
            getButtonCancel(view)?.let { DialogBinder.setCancelStyle(it) }
            getButtonAccept(view)?.setText(posTextId)
            getButtonCancel(view)?.setText(negTextId)

            val logExportSwitch = getLogExportSwitch(view)
            logExportSwitch?.apply {
                // Reads the stored flag with false as the default, and a null preferences object
                // also leaves the switch off. The state is set before the listener is attached, so
                // this first assignment does not fire onCheckedChangeListener1.
                isChecked = AppPreferences.getPreferences(view.context, false)?.getBoolean(
                    "logging_enabled",
                    false
                ) ?: false

                // A null callback passes null here and clears any listener, so toggling then
                // changes only the switch.
                setOnCheckedChangeListener(
                    if (onCheckedChangeListener1 != null) {
                        CompoundButton.OnCheckedChangeListener { buttonView, checked ->
                            onCheckedChangeListener1(buttonView, checked)
                        }
                    } else null
                )

            }

            // Same pattern for the network-time override flag. It is likewise set before its
            // listener, so the initial state is not reported.
            val networkTimeSwitch = getNetworkTimeSwitch(view)
            networkTimeSwitch?.apply {
                isChecked = AppPreferences.getPreferences(view.context, false)?.getBoolean(
                    "override_network_time_check",
                    false
                ) ?: false

                AppLog.warn("Setting to $isChecked")
                setOnCheckedChangeListener(
                    if (onCheckedChangeListener2 != null) {
                        CompoundButton.OnCheckedChangeListener { buttonView, checked ->
                            onCheckedChangeListener2(buttonView, checked)
                        }
                    } else null
                )

            }

            return
        }

        /**
         * The show listener of the two-button dialogs: binds the accept and the cancel action.
         */
        @JvmStatic
        fun bindButtons(
            posAction: ((DialogInterface, Int) -> Unit)?,
            negAction: ((DialogInterface, Int) -> Unit)?,
            alertDialog: AlertDialog
        ): Any {
            DialogBinder.bindPositive(posAction, alertDialog)
            DialogBinder.bindNegative(negAction, alertDialog)
            return Unit
        }

        /**
         * Delegates to the labelled-button overload with R.string.ok. A null posAction there gives
         * a cancelable dialog whose button just dismisses.
         */
        @JvmStatic
        fun ok(
            activity: Activity?,
            title: String? = null,
            message: String? = null,
            iconId: Int = 0,
            posAction: ((DialogInterface, Int) -> Unit)? = null
        ) =
            ok(
                activity,
                R.string.ok,
                title,
                message,
                iconId,
                posAction
            )

        /**
         * A single button: negTextId stays 0, so setUpDialogGeneric hides the cancel side. Without
         * posAction the dialog is made cancelable and the button dismisses it; with one,
         * setCancelable is not called and posAction alone decides what the button does.
         */
        @JvmStatic
        fun ok(
            activity: Activity?,
            buttonTextId: Int,
            title: String? = null,
            message: String? = null,
            iconId: Int = 0,
            posAction: ((DialogInterface, Int) -> Unit)? = null
        ): Generic {
            return withCustomLayout(
                type = LLDialogType.GENERIC, activity = activity, posTextId = buttonTextId, title = title,
                message = message, iconId = iconId,
                onShowListener = { alertDialog ->
                    if (posAction == null) {
                        alertDialog.setCancelable(true)
                        DialogBinder.bindPositive({ dialog, _ -> dialog.dismiss() }, alertDialog)
                    } else {
                        DialogBinder.bindPositive(posAction, alertDialog)
                    }
                }
            )
        }

        /**
         * Resolves titleId and messageId through UiUtils.getTitleMessage and forwards the strings.
         * It differs from the next overload only in taking iconId, which the next one fixes at 0.
         */
        @JvmStatic
        fun ok(
            activity: Activity?,
            titleId: Int = 0,
            messageId: Int = 0,
            iconId: Int = 0,
            posAction: ((DialogInterface, Int) -> Unit)? = null
        ): Generic {
            val message = UiUtils.getTitleMessage(activity, titleId, messageId)
            return ok(activity, message.title, message.message, iconId, posAction)
        }

        @JvmStatic
        fun ok(
            activity: Activity?,
            titleId: Int = 0,
            messageId: Int = 0,
            posAction: ((DialogInterface, Int) -> Unit)? = null
        ): Generic {
            val message = UiUtils.getTitleMessage(activity, titleId, messageId)
            return ok(activity, message.title, message.message, 0, posAction)
        }

        /**
         * Fixed OK label and warning icon. posAction is bound exactly as given, even when null,
         * unlike ok, which substitutes a dismiss action.
         */
        @JvmStatic
        fun okWithAuBellIcon(
            activity: Activity?,
            title: String? = null,
            message: String? = null,
            posAction: ((DialogInterface, Int) -> Unit)? = null
        ) = withCustomLayout(
            type = LLDialogType.GENERIC, activity = activity, posTextId = R.string.ok, title = title,
            message = message, iconId = R.drawable.ic_mostly_failed,
            onShowListener = { alertDialog ->
                DialogBinder.bindPositive(posAction, alertDialog)
            }
        )

        /**
         * Next always gets a label, but Cancel appears only when negAction is given: a null action
         * makes negText 0, which hides the cancel button. For example, next(a, t, m) yields a
         * single Next button.
         */
        @JvmStatic
        fun next(
            activity: Activity?,
            title: String? = null,
            message: String? = null,
            showUnavailableIcon: Boolean = false,
            posAction: ((DialogInterface, Int) -> Unit)? = null,
            negAction: ((DialogInterface, Int) -> Unit)? = null
        ): Generic {

            val negText = if (negAction == null) 0 else R.string.cancel
            // The two branches differ only in iconId; leaving it out uses the default 0, so no
            // icon is shown.
            return if (showUnavailableIcon) {
                withCustomLayout(
                    type = LLDialogType.GENERIC, activity = activity,
                    posTextId = R.string.next, negTextId = negText, title = title,
                    message = message, iconId = R.drawable.ic_mostly_failed,
                    onShowListener = { alertDialog ->
                        DialogBinder.bindPositive(posAction, alertDialog)
                        DialogBinder.bindNegative(negAction, alertDialog)
                    }
                )
            } else {
                withCustomLayout(
                    type = LLDialogType.GENERIC, activity = activity,
                    posTextId = R.string.next, negTextId = negText, title = title,
                    message = message,
                    onShowListener = { alertDialog ->
                        DialogBinder.bindPositive(posAction, alertDialog)
                        DialogBinder.bindNegative(negAction, alertDialog)
                    }
                )
            }
        }

        /**
         * Variant that takes literal labels through posText and negText. A null label hides that
         * button even when an action is passed for it.
         */
        @JvmStatic
        fun custom(
            activity: Activity?,
            title: String? = null,
            message: String? = null,
            posText: String? = null,
            negText: String? = null,
            iconId: Int = 0,
            posAction: ((DialogInterface, Int) -> Unit)? = null,
            negAction: ((DialogInterface, Int) -> Unit)? = null
        ) = withCustomLayout(
            type = LLDialogType.GENERIC, activity = activity,
            negText = negText, posText = posText, title = title,
            message = message, iconId = iconId,
            onShowListener = { alertDialog ->
                DialogBinder.bindPositive(posAction, alertDialog)
                DialogBinder.bindNegative(negAction, alertDialog)
            }
        )

        /**
         * Resource-id variant of custom; an id of 0 hides that button.
         */
        @JvmStatic
        fun custom(
            activity: Activity?,
            title: String? = null,
            message: String? = null,
            posTextId: Int = 0,
            negTextId: Int = 0,
            iconId: Int = 0,
            posAction: ((DialogInterface, Int) -> Unit)? = null,
            negAction: ((DialogInterface, Int) -> Unit)? = null
        ) = withCustomLayout(
            type = LLDialogType.GENERIC, activity = activity,
            posTextId = posTextId, negTextId = negTextId, title = title,
            message = message, iconId = iconId,
            onShowListener = { alertDialog ->
                DialogBinder.bindPositive(posAction, alertDialog)
                DialogBinder.bindNegative(negAction, alertDialog)
            }
        )

        /**
         * Defaults to OK and Cancel labels; either id can be replaced, and a 0 id hides that
         * button even though an action is still bound.
         */
        @JvmStatic
        fun okCancel(
            activity: Activity?,
            title: String? = null,
            message: String? = null,
            iconId: Int = 0,
            posTextId: Int = R.string.ok,
            negTextId: Int = R.string.cancel,
            posAction: ((DialogInterface, Int) -> Unit)? = null,
            negAction: ((DialogInterface, Int) -> Unit)? = null
        ) = withCustomLayout(
            type = LLDialogType.GENERIC, activity = activity,
            posTextId = posTextId, negTextId = negTextId, title = title,
            message = message, iconId = iconId,
            onShowListener = { alertDialog ->
                DialogBinder.bindPositive(posAction, alertDialog)
                // without a cancel action the default one is bound
                DialogBinder.bindNegative(negAction ?: DialogSupport.defaultNegativeAction, alertDialog)
            }
        )

        /**
         * Resolves the ids to text and forwards them by position, so the argument order must match
         * the String overload.
         */
        @JvmStatic
        fun okCancel(
            activity: Activity?,
            titleId: Int = 0,
            messageId: Int = 0,
            iconId: Int = 0,
            posTextId: Int = R.string.ok,
            negTextId: Int = R.string.cancel,
            posAction: ((DialogInterface, Int) -> Unit)? = null,
            negAction: ((DialogInterface, Int) -> Unit)? = null
        ): Generic {
            val message = UiUtils.getTitleMessage(activity, titleId, messageId)
            return okCancel(
                activity,
                message.title,
                message.message,
                iconId,
                posTextId,
                negTextId,
                posAction,
                negAction
            )
        }

        /**
         * Fixed Yes and No labels. Unlike okCancel, a null negAction reaches bindNegative
         * unchanged.
         */
        @JvmStatic
        fun yesNo(
            activity: Activity?,
            title: String? = null,
            message: String? = null,
            iconId: Int = 0,
            posAction: ((DialogInterface, Int) -> Unit)? = null,
            negAction: ((DialogInterface, Int) -> Unit)? = null
        ) = withCustomLayout(
            type = LLDialogType.GENERIC, activity = activity,
            posTextId = R.string.yes, negTextId = R.string.no, title = title,
            message = message, iconId = iconId,
            onShowListener = { alertDialog ->
                DialogBinder.bindPositive(posAction, alertDialog)
                DialogBinder.bindNegative(negAction, alertDialog)
            }
        )

        @JvmStatic
        fun yesNo(
            activity: Activity?,
            titleId: Int = 0,
            messageId: Int = 0,
            iconId: Int = 0,
            posAction: ((DialogInterface, Int) -> Unit)? = null,
            negAction: ((DialogInterface, Int) -> Unit)? = null
        ): Generic {
            val message = UiUtils.getTitleMessage(activity, titleId, messageId)
            return yesNo(activity, message.title, message.message, iconId, posAction, negAction)
        }

        /**
         * Resolves the ids and forwards to the String overload, which labels the negative button
         * Learn more.
         */
        @JvmStatic
        fun okLearnMore(
            activity: Activity?,
            titleId: Int = 0,
            messageId: Int = 0,
            iconId: Int = 0,
            posAction: ((DialogInterface, Int) -> Unit)? = null,
            negAction: ((DialogInterface, Int) -> Unit)? = null
        ): Generic {
            val message = UiUtils.getTitleMessage(activity, titleId, messageId)
            return okLearnMore(activity, message.title, message.message, iconId, posAction, negAction)
        }

        @JvmStatic
        fun okLearnMore(
            activity: Activity?,
            title: String? = null,
            message: String? = null,
            iconId: Int = 0,
            posAction: ((DialogInterface, Int) -> Unit)? = null,
            negAction: ((DialogInterface, Int) -> Unit)? = null
        ) = withCustomLayout(
            type = LLDialogType.GENERIC, activity = activity, posTextId = R.string.ok,
            negTextId = R.string.learn_more, title = title, message = message, iconId = iconId,
            onShowListener = { alertDialog ->
                DialogBinder.bindPositive(posAction, alertDialog)
                DialogBinder.bindNegative(negAction, alertDialog)
            }
        )

        /**
         * Like okCancel but with Yes and No as default labels, and with null actions bound
         * unchanged; callers pass other ids for any other pair.
         */
        @JvmStatic
        fun dynamicDialog(
            activity: Activity?,
            title: String? = null,
            message: String? = null,
            iconId: Int = 0,
            posTextId: Int = R.string.yes,
            negTextId: Int = R.string.no,
            posAction: ((DialogInterface, Int) -> Unit)? = null,
            negAction: ((DialogInterface, Int) -> Unit)? = null
        ) = withCustomLayout(
            type = LLDialogType.GENERIC, activity = activity,
            posTextId = posTextId, negTextId = negTextId, title = title,
            message = message, iconId = iconId,
            onShowListener = { alertDialog ->
                DialogBinder.bindPositive(posAction, alertDialog)
                DialogBinder.bindNegative(negAction, alertDialog)
            }
        )

        /**
         * Uses the red-discard type, so after the generic setup the negative, Discard by default,
         * is coloured red.
         */
        @JvmStatic
        fun saveDiscard(
            activity: Activity?,
            title: String? = null,
            message: String? = null,
            iconId: Int = 0,
            posTextId: Int = R.string.save,
            negTextId: Int = R.string.discard,
            posAction: ((DialogInterface, Int) -> Unit)? = null,
            negAction: ((DialogInterface, Int) -> Unit)? = null
        ) = withCustomLayout(
            type = LLDialogType.GENERIC_RED_DISCARD, activity = activity,
            posTextId = posTextId, negTextId = negTextId, title = title,
            message = message, iconId = iconId,
            onShowListener = { alertDialog ->
                DialogBinder.bindPositive(posAction, alertDialog)
                DialogBinder.bindNegative(negAction, alertDialog)
            }
        )

        /**
         * Red-continue type, so the accept label is red. titleId and messageId are resolved here
         * with getString, which throws for 0, so both must be real ids.
         */
        @JvmStatic
        fun redBlue(
            activity: Activity?,
            posTextId: Int,
            negTextId: Int,
            titleId: Int,
            messageId: Int,
            posAction: ((DialogInterface, Int) -> Unit)? = null,
            negAction: ((DialogInterface, Int) -> Unit)? = null
        ) = withCustomLayout(
            type = LLDialogType.GENERIC_RED_CONTINUE, activity = activity,
            title = activity?.getString(titleId), message = activity?.getString(messageId),
            posTextId = posTextId, negTextId = negTextId,
            onShowListener = { alertDialog ->
                DialogBinder.bindPositive(posAction, alertDialog)
                DialogBinder.bindNegative(negAction, alertDialog)
            }
        )

        /**
         * One button labelled with the settings menu title plus the warning icon; no negative id
         * is passed, so there is no cancel button.
         */
        @JvmStatic
        fun settings(
            activity: Activity?,
            title: String? = null,
            message: String? = null,
            posAction: ((DialogInterface, Int) -> Unit)? = null
        ) = withCustomLayout(
            type = LLDialogType.GENERIC, activity = activity, posTextId = R.string.settingsMenuTitle,
            title = title, message = message, iconId = R.drawable.ic_mostly_failed,
            onShowListener = { alertDialog ->
                DialogBinder.bindPositive(posAction, alertDialog)
            }
        )

        @JvmStatic
        fun settingsCancel(
            activity: Activity?,
            title: String? = null,
            message: String? = null,
            posAction: ((DialogInterface, Int) -> Unit)? = null,
            negAction: ((DialogInterface, Int) -> Unit)? = null
        ) = withCustomLayout(
            type = LLDialogType.GENERIC, activity = activity, posTextId = R.string.settingsMenuTitle,
            negTextId = R.string.cancel, title = title, message = message, iconId = R.drawable.ic_mostly_failed,
            onShowListener = { alertDialog ->
                DialogBinder.bindPositive(posAction, alertDialog)
                DialogBinder.bindNegative(negAction, alertDialog)
            }
        )

        /**
         * Sign-in is the positive button and OK the negative one, bound to
         * DialogSupport.defaultNegativeAction, so the caller supplies only the sign-in action.
         */
        @JvmStatic
        fun signInOkay(
            activity: Activity?,
            title: String? = null,
            message: String? = null,
            iconId: Int = 0,
            posAction: ((DialogInterface, Int) -> Unit)? = null
        ) = withCustomLayout(
            type = LLDialogType.GENERIC, activity = activity,
            posTextId = R.string.alreadyRegisteredSignInButtonText, negTextId = R.string.ok,
            title = title, message = message, iconId = iconId,
            onShowListener = { alertDialog ->
                DialogBinder.bindPositive(posAction, alertDialog)
                DialogBinder.bindNegative(DialogSupport.defaultNegativeAction, alertDialog)
            }
        )

        /**
         * Same shape as signInOkay, with Sign out and Cancel labels and the default negative
         * action.
         */
        @JvmStatic
        fun signOutCancel(
            activity: Activity?,
            title: String? = null,
            message: String? = null,
            iconId: Int = 0,
            posAction: ((DialogInterface, Int) -> Unit)? = null
        ) = withCustomLayout(
            type = LLDialogType.GENERIC, activity = activity,
            posTextId = R.string.signOut, negTextId = R.string.cancel,
            title = title, message = message, iconId = iconId,
            onShowListener = { alertDialog ->
                DialogBinder.bindPositive(posAction, alertDialog)
                DialogBinder.bindNegative(DialogSupport.defaultNegativeAction, alertDialog)
            }
        )

        /**
         * Title and message come from fixed resources, and boldPosBtnText = false keeps the
         * Continue label in normal weight.
         */
        @JvmStatic
        fun continueWithoutAccount(
            activity: Activity?,
            posAction: ((DialogInterface, Int) -> Unit)? = null,
            negAction: ((DialogInterface, Int) -> Unit)? = null
        ) = withCustomLayout(
            type = LLDialogType.GENERIC, activity = activity,
            title = activity?.getString(R.string.accountSkipDialog_title),
            message = activity?.getString(R.string.accountSkipDialog_message),
            posTextId = R.string.continueLabel, negTextId = R.string.cancel,
            iconId = 0,
            onShowListener = { alertDialog ->
                DialogBinder.bindPositive(posAction, alertDialog)
                DialogBinder.bindNegative(negAction, alertDialog)
            },
            boldPosBtnText = false
        )

        /**
         * Puts its own inner layout into the frame's stub. As a non-generic type, the frame's
         * title and message parts are never filled in.
         */
        @JvmStatic
        fun howToScanNovoPen(
            activity: Activity?,
            posAction: ((DialogInterface, Int) -> Unit)? = null,
            negAction: ((DialogInterface, Int) -> Unit)? = null
        ) = withCustomLayout(
            type = LLDialogType.GENERIC_HOW_TO_SCAN_PEN, activity = activity,
            posTextId = R.string.ok, negTextId = R.string.learn_more,
            customDialog = getCustomLayout(activity, R.layout.layout_novopen_dialog_howtoscan),
            onShowListener = { alertDialog ->
                DialogBinder.bindPositive(posAction, alertDialog)
                DialogBinder.bindNegative(negAction, alertDialog)
            }
        )

        /**
         * One-button variant built on its own inner layout; setUpDialogNoLogs hides the negative
         * side.
         */
        @JvmStatic
        fun noLogsFound(
            activity: Activity?,
            posAction: ((DialogInterface, Int) -> Unit)? = null
        ) = withCustomLayout(
            type = LLDialogType.GENERIC_NO_LOGS, activity = activity,
            posTextId = R.string.ok,
            customDialog = getCustomLayout(activity, R.layout.layout_novopen_dialog_nologs),
            onShowListener = { alertDialog ->
                DialogBinder.bindPositive(posAction, alertDialog)
            }
        )

        /** The log export dialog: its switches turn file logging and the network-time override on or off. */
        @JvmStatic
        fun logsDbExport(
            activity: Activity?,
            onLoggingChanged: ((CompoundButton, Boolean) -> Unit)?,
            onNetworkTimeChanged: ((CompoundButton, Boolean) -> Unit)?
        ) = withCustomLayout(
            type = LLDialogType.EXPORT_LOGS_DB, activity = activity,
            posTextId = R.string.ok, negTextId = R.string.cancel,
            customDialog = getCustomLayout(activity, R.layout.layout_log_export_dialog),
            onCheckedChangeListener1 = onLoggingChanged, onCheckedChangeListener2 = onNetworkTimeChanged,
            onShowListener = { alertDialog ->
                DialogBinder.bindPositive({ dialog, _ -> dialog.dismiss() }, alertDialog)
                DialogBinder.bindNegative(DialogSupport.defaultNegativeAction, alertDialog)
            }
        )

        /**
         * Like ok, but uses the error-code type, so when there is an activity penErrorCode is
         * shown in the error line. title, message and penErrorCode are non-null here, so those
         * parts are always filled.
         */
        @JvmStatic
        fun doseError(
            activity: Activity?,
            title: String,
            message: String,
            buttonTextId: Int,
            iconId: Int = 0,
            penErrorCode: String,
            posAction: ((DialogInterface, Int) -> Unit)? = null
        ) = withCustomLayout(
            type = LLDialogType.GENERIC_NOVO_ERROR, activity = activity,
            title = title, message = message, posTextId = buttonTextId, iconId = iconId,
            errorCodeText = penErrorCode,
            onShowListener = { alertDialog ->
                if (posAction == null) {
                    alertDialog.setCancelable(true)
                    DialogBinder.bindPositive({ dialog, _ -> dialog.dismiss() }, alertDialog)
                } else {
                    DialogBinder.bindPositive(posAction, alertDialog)
                }
            }
        )

        /**
         * No actions are bound here, so onShowListener must do any button binding. title and
         * message never reach the view because this type skips the generic setup; they are kept
         * only in the Generic.
         */
        @JvmStatic
        fun forLicenseAgreements(
            activity: Activity?,
            isHipaaAuth: Boolean = false,
            title: String? = null,
            message: String? = null,
            posTextId: Int = 0,
            negTextId: Int = 0,
            onShowListener: ((AlertDialog) -> Unit)? = null
        ) = withCustomLayout(
            type = LLDialogType.LICENSE_AGREEMENTS, activity = activity, isHipaaAuth = isHipaaAuth,
            title = title, message = message, posTextId = posTextId, negTextId = negTextId,
            customDialog = getCustomLayout(activity, R.layout.view_agreement_checkbox),
            onShowListener = onShowListener
        )

        /**
         * determined picks between the determinate and the indeterminate inner layout. No
         * onShowListener is passed, so the frame's own buttons stay unbound, and only the progress
         * layout's cancel button receives negAction.
         */
        @JvmStatic
        @JvmOverloads
        fun progress(
            activity: Activity?,
            determined: Boolean,
            messageId: Int = 0,
            negTextId: Int = 0,
            negAction: ((View) -> Unit)? = null
        ): Generic {
            // A null result from getStringOrNull hides both progress message views in
            // setUpDialogProgress.
            val message = UiUtils.getStringOrNull(activity, messageId)
            val view = if (determined) {
                getCustomLayout(activity, R.layout.ll_alert_dialog_progress)
            } else {
                getCustomLayout(activity, R.layout.ll_alert_dialog_progress_ind)
            }
            return withCustomLayout(
                type = LLDialogType.PROGRESS, activity = activity, message = message,
                negTextId = negTextId, customDialog = view, onClickListener = negAction
            )
        }

        @JvmStatic
        fun forgotPassword(
            activity: Activity?,
            emailPreference: StringPreference? = null,
            networkService: NetworkService? = null,
            isNetworkReachable: ValueProvider? = null,
            coroutineScope: CoroutineScope? = null
        ): Generic {
            // Null without an activity; the keyboard show and hide steps below then do nothing.
            val inputMethodManager = if (activity != null) {
                ContextCompat.getSystemService(activity, InputMethodManager::class.java)
            } else null
            // The email field and both buttons are looked up inside this view by the listeners
            // below.
            val customLayout = getCustomLayout(activity, R.layout.ll_alert_dialog_title_message)
            val message = activity?.getString(R.string.passwordResetMessage)

            var onShowListener: ((AlertDialog) -> Unit)? = null
            var onDismissListener: ((AlertDialog) -> Unit)? = null
            // All behaviour lives in the listeners created here. With no activity the layout is
            // null, and the dialog gets no listeners.
            if (customLayout != null) {

                // Clears any earlier error, then matches the trimmed text against the platform
                // email pattern. On failure the field shows the invalid-address message and the
                // send is skipped.
                fun isValidInput(email: String?): Boolean {
                    getUserEmail(customLayout)?.error = null
                    if (!Patterns.EMAIL_ADDRESS.matcher(email.toString().trim()).matches()) {
                        getUserEmail(customLayout)?.error = activity?.getString(R.string.invalidEmailAddressErrorMessage)
                        return false
                    }
                    return true
                }

                // Runs with the built dialog: attaches the live validator, pre-fills the stored
                // address, and binds both buttons.
                onShowListener = { alertDialog ->
                    getUserEmail(customLayout)?.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            // Re-evaluated on every keystroke against the untrimmed text, so an
                            // address with a trailing space keeps Done disabled here even though
                            // isValidInput would accept it after trimming. The colour follows the
                            // enabled state.
                            getButtonAccept(customLayout)?.isEnabled = s != null && Patterns.EMAIL_ADDRESS.matcher(s).matches()
                            if (getButtonAccept(customLayout)?.isEnabled == true) {
                                getButtonAccept(customLayout)?.setTextColor(customLayout.context.getColor(R.color.blue))
                            } else {
                                getButtonAccept(customLayout)?.setTextColor(customLayout.context.getColor(R.color.bg_grey_button_disabled))
                            }
                        }

                        override fun afterTextChanged(s: Editable?) {}
                    })

                    if (emailPreference != null && (emailPreference as StoredStringPreference).storage.isSet()) {
                        // Pre-fills only when the stored preference reports it is set. Any
                        // non-null emailPreference must be a StoredStringPreference, because it is
                        // cast.
                        getUserEmail(customLayout)?.setText(emailPreference.storage.get() as CharSequence?)
                    }

                    if (emailPreference != null) {
                        // The soft keyboard is requested only when the saved value is non-null and
                        // blank.
                        val savedEmail = (emailPreference as StoredStringPreference).storage.get() as String?
                        if (savedEmail != null && savedEmail.isBlank() && inputMethodManager != null) {
                            inputMethodManager.showSoftInput(getUserEmail(customLayout), InputMethodManager.SHOW_IMPLICIT)
                        }
                    }

                    DialogBinder.bindPositive({ _, _ ->
                        val email = getUserEmail(customLayout)?.text?.toString()?.let { it.trim().toString() }
                        // The trimmed text is stored before validation, so whatever was typed,
                        // valid or not, becomes the saved address.
                        if (emailPreference != null) {
                            (emailPreference as StoredStringPreference).set(email)
                        }
                        if (isValidInput(email)) {
                            // Only an explicit false from the provider blocks the request, so a
                            // null provider counts as reachable. When blocked, the form's cancel
                            // button is clicked in code and a network error dialog is shown
                            // instead.
                            if (isNetworkReachable?.get() == false) {
                                val buttonCancel = getButtonCancel(customLayout)
                                // callOnClick returns whether a click listener ran, and that is
                                // what the log records.
                                AppLog.warn("cancel listener called? " + buttonCancel?.callOnClick() + "; network unreachable")
                                ok(
                                    activity,
                                    messageId = R.string.networkNotConnectedSetup,
                                    posAction = { dialog, _ -> dialog.dismiss() }
                                ).show()
                            } else {
                                // Shows an indeterminate progress dialog, sends the reset request
                                // in coroutineScope, and dismisses the progress dialog once
                                // resetPassword returns.
                                val progressDialog = progress(activity, false, R.string.sendingResetRequest).show()
                                coroutineScope?.launch {
                                    networkService?.resetPassword(email)
                                    progressDialog?.dismiss()
                                }
                            }
                        }
                    }, alertDialog)

                    DialogBinder.bindNegative({ dialog, _ -> dialog.cancel() }, alertDialog)
                }

                // Hides the keyboard using the email field's window token whenever the dialog is
                // dismissed.
                onDismissListener = { _ ->
                    if (inputMethodManager != null) {
                        val userEmail = getUserEmail(customLayout)
                        inputMethodManager.hideSoftInputFromWindow(userEmail?.windowToken, 0)
                    }
                }
            }

            // Done and Cancel go through the generic setup first, and setUpDialogForgotPassword
            // then disables Done.
            return withCustomLayout(
                type = LLDialogType.FORGOT_PASSWORD, activity = activity, message = message,
                posTextId = R.string.done, negTextId = R.string.cancel, customDialog = customLayout,
                onShowListener = onShowListener, onDismissListener = onDismissListener
            )
        }

        /**
         * Builds a two-message error dialog from an ErrorDialogSpec. OK schedules an upload and
         * closes the dialog, while the negative button flips between the primary and the secondary
         * explanation without closing it.
         */
        @JvmStatic
        fun novoError(
            activity: Activity?,
            scope: CoroutineScope,
            dialogContents: ErrorDialogSpec,
            fromTime: String? = null,
            toTime: String? = null,
            onDismiss: () -> Unit = {}
        ): Generic {

            AppLog.debug("dialog contents: $dialogContents")

            // The same view is handed to withCustomLayout and captured by the toggle below, so the
            // toggle edits the message view that the setup filled.
            val sourceView = getCustomLayout(activity, R.layout.ll_alert_dialog_title_message)

            val errorMessage = sourceView?.let { getMessageView(it) }

            val builtPrimaryMsg = StringBuilder()
            var i = 0
            for (rc in dialogContents.messageIds) {
                // The entry at index 1 is set off by blank lines and bold; all others are appended
                // as they are. For example, ids [A, B, C] give "A<br/><br/><b> B </b><br/>C".
                if (i == 1) {
                    builtPrimaryMsg.append("<br/><br/><b> " + UiUtils.getStringOrNull(activity, rc) + " </b><br/>")
                } else {
                    builtPrimaryMsg.append(UiUtils.getStringOrNull(activity, rc))
                }
                i++
            }

            var messagePrimary = builtPrimaryMsg.toString()
            if (fromTime != null) {
                // The joined text is used as a format string only when fromTime is given, and then
                // its first two %s receive fromTime and toTime.
                messagePrimary = String.format(messagePrimary, fromTime, toTime)
            }

            // Resolved once up front so the toggle can compare and swap strings without reading
            // resources again.
            val messageSecondary = UiUtils.getStringOrNull(activity, dialogContents.secondaryMessageId)
            val negTextPrimary = UiUtils.getStringOrNull(activity, dialogContents.negativeTextPrimaryId)
            val negTextSecondary = UiUtils.getStringOrNull(activity, dialogContents.negativeTextSecondaryId)

            // negativeTextPrimaryId labels the negative button through the generic setup, so the
            // button starts in the primary state that toggleMessage checks for. An id of 0 hides
            // the button, and the toggle can never run.
            return withCustomLayout(
                type = LLDialogType.GENERIC_NOVO_ERROR,
                activity = activity,
                posTextId = R.string.ok,
                negTextId = dialogContents.negativeTextPrimaryId,
                title = activity?.getString(dialogContents.titleId),
                message = messagePrimary,
                customDialog = sourceView,
                iconId = R.drawable.ic_modal_caution,
                errorCodeText = dialogContents.errorCode,
                onShowListener = { alertDialog ->
                    DialogBinder.bindPositive({ dialog, _ ->
                        scope.launch { }
                        // Schedules the upload job with the activity's base context before
                        // closing. With no activity nothing is scheduled, and onDismiss runs after
                        // dismiss in either case.
                        activity?.baseContext?.let { DataUploadJob.schedule(it) }
                        dialog.dismiss()
                        onDismiss()
                    }, alertDialog)

                    // the negative button switches between the primary and the secondary message without closing the dialog
                    val toggleMessage: (DialogInterface, Int) -> Unit = { _, _ ->
                        val button = alertDialog.findViewById<Button>(R.id.ll_alertDialog_cancel)
                        if (button?.text == negTextPrimary) {
                            AppLog.info("messageView?.text == negTextPrimary")
                            // The secondary text is assigned directly, so it is shown as plain
                            // text, not parsed HTML. invalidate and requestLayout make the view
                            // redraw and re-measure.
                            if (errorMessage != null && messageSecondary != null) {
                                errorMessage.text = messageSecondary
                                errorMessage.invalidate()
                                errorMessage.requestLayout()
                            }
                            if (button != null && negTextSecondary != null) {
                                button.text = negTextSecondary
                                button.invalidate()
                                button.requestLayout()
                            }
                        } else if (button?.text == negTextSecondary) {
                            AppLog.info("messageView?.text == negTextSecondary")
                            if (errorMessage != null) {
                                // Restoring goes back through setTextFromHtml, so the bold part
                                // and line breaks of the primary text render again.
                                setTextFromHtml(errorMessage, messagePrimary)
                            }
                            if (button != null && negTextPrimary != null) {
                                button.text = negTextPrimary
                                button.invalidate()
                                button.requestLayout()
                            }
                        }
                    }

                    val buttonCancel = alertDialog.findViewById<Button>(R.id.ll_alertDialog_cancel)
                    buttonCancel?.setOnClickListener(DialogButtonClickListener(toggleMessage, alertDialog, false, buttonCancel))
                })
        }

        /**
         * Only the first dose error is used. The method returns null, and nothing is shown, when
         * the list is null or empty or DoseErrorDialogFactory builds no contents for that error;
         * fromTime and toTime pass through to the format step.
         */
        @JvmStatic
        fun novoError(
            activity: Activity?,
            scope: CoroutineScope,
            doseErrors: List<PenDoseErrors>?,
            penErrorCode: String,
            fromTime: String? = null,
            toTime: String? = null
        ): Generic? {
            val firstError: PenDoseErrors? = if (doseErrors != null) doseErrors.firstOrNull() else null
            val contents = DoseErrorDialogFactory.buildDialog(firstError, penErrorCode)
            // Both the built contents and the first error must be present, and only the contents
            // are passed on.
            val match = if (contents != null && firstError != null) Pair(contents, firstError) else null
            return if (match != null) {
                novoError(activity, scope, match.first, fromTime, toTime)
            } else null
        }

        /**
         * Single assembly point: prepares customDialog according to type and wraps it in a
         * Generic. The default customDialog is inflated at call time from the title/message layout
         * using the activity parameter; a null view skips all setup and still yields a Generic.
         */
        private fun withCustomLayout(
            type: LLDialogType,
            activity: Activity? = null,
            isHipaaAuth: Boolean = false,
            title: String? = null,
            message: String? = null,
            posTextId: Int = 0,
            negTextId: Int = 0,
            posText: String? = null,
            negText: String? = null,
            iconId: Int = 0,
            errorCodeText: String? = null,
            customDialog: View? = getCustomLayout(activity, R.layout.ll_alert_dialog_title_message),
            onShowListener: ((AlertDialog) -> Unit)? = null,
            onDismissListener: ((AlertDialog) -> Unit)? = null,
            onClickListener: ((View) -> Unit)? = null,
            onCheckedChangeListener1: ((CompoundButton, Boolean) -> Unit)? = null,
            onCheckedChangeListener2: ((CompoundButton, Boolean) -> Unit)? = null,
            boldPosBtnText: Boolean = true
        ): Generic {

            customDialog?.let {
                // these types share the generic title, message and button layout
                if (type == LLDialogType.GENERIC || type == LLDialogType.FORGOT_PASSWORD || type ==
                    LLDialogType.GENERIC_RED_CONTINUE || type == LLDialogType.GENERIC_RED_DISCARD
                    || type == LLDialogType.GENERIC_NOVO_ERROR
                ) {
                    // The generic family's button bar gets an 8 dp top margin. The cast is
                    // non-null, so every layout used with these types must contain the bottom bar.
                    val params = getBottomBar(it)?.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = UiUtils.dpToPx(activity, 8F)
                    getBottomBar(it)?.layoutParams = params
                    // The generic setup runs first and the type-specific tweaks after it, so a
                    // tweak such as a red label or the disabled Done button overrides what the
                    // generic step set.
                    setUpDialogGeneric(it, title, message, posTextId, negTextId, posText, negText, iconId, boldPosBtnText)

                    if (type == LLDialogType.FORGOT_PASSWORD) {
                        setUpDialogForgotPassword(it)
                    }
                    if (type == LLDialogType.GENERIC_RED_CONTINUE) {
                        setUpDialogGenericRedContinue(it)
                    }
                    if (type == LLDialogType.GENERIC_RED_DISCARD) {
                        setUpDialogGenericRedDiscard(it)
                    }
                    if (type == LLDialogType.GENERIC_NOVO_ERROR) {
                        setUpDialogNovoError(it, errorCodeText)
                    }
                }

                // These types are outside the generic family, so only their own setup runs. Of
                // them, only PROGRESS passes message into the view, through setUpDialogProgress.
                if (type == LLDialogType.LICENSE_AGREEMENTS) {
                    setUpDialogLicenseAgreements(it, posTextId, negTextId, isHipaaAuth)
                }
                if (type == LLDialogType.PROGRESS) {
                    setUpDialogProgress(it, message, negTextId, onClickListener)
                }
                if (type == LLDialogType.GENERIC_HOW_TO_SCAN_PEN) {
                    setUpDialogHowToScanPen(it, posTextId, negTextId)
                }
                if (type == LLDialogType.GENERIC_NO_LOGS) {
                    setUpDialogNoLogs(it, posTextId)
                }
                if (type == LLDialogType.EXPORT_LOGS_DB) {
                    setUpDialogLogsDbExport(it, posTextId, negTextId, onCheckedChangeListener1, onCheckedChangeListener2)
                }
            }

            // Nothing is shown here: the caller must call show() on the result, and alertDialog
            // starts null.
            return Generic(
                activity, title, message, iconId, customDialog,
                onShowListener = onShowListener, onDismissListener = onDismissListener
            )

        }

    }

    /**
     * Holds the state of the license agreement flow as one Controller object.
     */
    object LicenseAgreements {

        /**
         * Mutable state for stepping through agreements. Most references are nullable, so the
         * holder can be built before they exist, while scope, activitySource and the Int and
         * Boolean fields must be given at construction.
         */
        data class Controller(
            var activity: ProgressDialogHolder?,
            var webView: WebView?,
            var checkBox: CheckBox?,
            var checkBoxText: TextView?,
            var radioGroupHipaa: RadioGroup?,
            var radioButtonHipaaYes: RadioButton?,
            var currentAgreementIndex: Int,
            var currentAgreement: LicenseAgreement?,
            var labelingService: LabelingService?,
            var networkService: NetworkService?,
            var agreementVersion: Int,
            var appLocale: String?,
            var anchor: String?,
            var progressDialog: AlertDialog?,
            var acceptanceDialog: AlertDialog?,
            var storageFullDialog: AlertDialog?,
            var updateRequiredDialog: AlertDialog?,
            var isUpdate: Boolean,
            var pendingVersions: ArrayList<Int>?,
            var posTextId: Int,
            var negTextId: Int,
            var initialIntent: ValueProvider?,
            var scope: CoroutineScope,
            var showNextAgreement: NextAgreementAction?,
            var activitySource: ActivitySource
        )

    }

}
