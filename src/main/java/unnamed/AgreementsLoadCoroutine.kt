/*
 * Collects the agreements the user still has to accept into the caller's list, appending HIPAA,
 * then RWE, then NOVO, each only when the manager finds it and it reports required.
 */
package unnamed

import android.content.Context
import com.torvodor.app.core.App
import kotlinx.coroutines.coroutineScope

/**
 * Adds the HIPAA, RWE and, unless disabled, NOVO agreements that apply to [agreements].
 */
suspend fun checkForAgreements(agreements: MutableList<Agreement>, context: Context) {
    // Nothing is added while the session reports a logged-in user.
    if (App.userSession.isLoggedIn()) return

    App.agreementManager.find(AgreementType.HIPAA)?.let {
        if (it.isRequired()) agreements.add(it)
    }

    App.agreementManager.find(AgreementType.RWE)?.let {
        if (it.isRequired()) agreements.add(it)
    }

    // NOVO is considered only when checkRemoteFlag returns true.
    if (coroutineScope { checkRemoteFlag() }) {
        val disabled = try {
            (App.getApp(context)?.cgmSettings?.get() as CgmSettings?)?.observeDisabled()?.blockingFirst(false) ?: false
        } catch (exception: Exception) {
            AppLog.error(exception)
            // A failure reading the settings ends the call, keeping any HIPAA and RWE entries
            // already added.
            return
        }

        if (!disabled) App.agreementManager.find(AgreementType.NOVO)?.let {
            if (it.isRequired()) agreements.add(it)
        }
    }
}
