/*
 * Handles a failed login by turning the throwable into an error code, then choosing a field error,
 * a dialog or a generic error screen from the reason, and finally logging a failed login_attempt
 * event and setting logged_in to false.
 */
package unnamed

import com.freestylelibre.app.ar.R
import com.torvodor.app.core.App
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.account.AccountLoginActivity

/**
 * A [kotlin.jvm.functions.Function1] that handles an error raised during login.
 */
class LoginErrorHandler(private val activity: AccountLoginActivity,
                        private val validation: LoginValidation,
                        private val requestCode: Int) : kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> {

    override fun invoke(error: Throwable) {
        activity.logStatus(null, "error")
        AppLog.log("error")

        // The throwable is examined only when the network is reachable; otherwise it is replaced
        // by NETWORK_UNREACHABLE.
        val errorException = if (validation.isNetworkReachable) {
            val statusCode = ErrorReasons.of(error)
            ErrorException(statusCode)
        } else ErrorException(SensorErrorCode.NETWORK_UNREACHABLE)

        // errorCode may be null, in which case the analytics errorCode attribute becomes the
        // string "null".
        val errorCode = errorException.errorCode
        activity.logStatus(errorCode, "error handling login activity")

        // The reason is derived from the wrapped exception, so the unreachable case is mapped by
        // ErrorReasons as well.
        val reason = ErrorReasons.of(errorException)
        AppLog.log("${reason}Reason")

        // Branches depend on the enum's declaration order, so reordering SensorErrorCode changes
        // which case runs. Every other reason goes to LicenseDialogs.showError.
        when (reason.ordinal) {
            // Account locked out
            12 -> {
                activity.logStatus(null, "was locked out")
                // This error is shown on the password field rather than in a dialog.
                activity.passwordInput?.error = ErrorMessages.messageOf(activity, errorCode, false)
            }

            // Device registration required
            21 -> {
                activity.logStatus(null, "show device registration dialog")
                // Without EnableSensorTransition no dialog appears and login continues directly.
                if (App.countryConfig.isEnabled(ConfigKey.EnableSensorTransition)) {
                    // The dialog is kept on the activity; its positive button runs
                    // LoginDialogListener with mode 0, while the user-change dialog below uses
                    // mode 1.
                    activity.deviceDialog = PassingObjects.Dialog.okCancel(activity, messageId = R.string.changeDeviceMessage,
                            posAction = LoginDialogListener(activity, 0), negAction = DialogSupport.defaultNegativeAction).show()
                } else {
                    activity.continueLogin()
                }
            }

            // Different user
            29 -> {
                activity.logStatus(null, "show user change dialog")
                activity.changeUserDialog = PassingObjects.Dialog.yesNo(activity, messageId = R.string.changeUserMessage,
                        posAction = LoginDialogListener(activity, 1), negAction = DialogSupport.defaultNegativeAction).show()
            }

            else -> LicenseDialogs.showError(activity, errorException, requestCode, null)
        }

        // Update analytics
        activity.analytics
                .createEvent("login_attempt")
                .putAttribute("module", "authentication")
                .putAttribute("action", "login")
                .putAttribute("isSuccessful", "false")
                .putAttribute("errorCode", errorCode?.code.toString())
                .log()

        activity.analytics.setUserProperty("logged_in", "false")
    }
}
