/*
 * Shows each required agreement in turn. checkForAgreements fills the pending list on the IO
 * dispatcher, then showNext runs on the main thread. showNext takes the first agreement, sets the
 * title and opens its dialog; answer records the choice, saves the agreement, writes the upload
 * request preference, schedules ConsentResponseUploadJob and calls showNext again. This chain
 * repeats until the list is empty, then opens the home screen with CLEAR_TOP and SINGLE_TOP. The
 * coroutine scope is cancelled in onDestroy.
 */
package com.torvodor.app.ui.agreements

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.freestylelibre.app.ar.R
import com.torvodor.app.core.App
import com.torvodor.app.jobs.ConsentResponseUploadJob
import com.torvodor.app.types.ConsentType
import com.torvodor.app.types.PassingObjects
import com.torvodor.app.ui.HomeActivity
import com.torvodor.app.ui.common.ProgressDialogHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Agreement
import unnamed.AgreementType
import unnamed.AppPreferences
import unnamed.checkForAgreements

/**
 * The agreements shown after the app tour: each one still required, in the agreement dialog (the
 * HIPAA one with its yes/no choice). An answer is recorded on the agreement and as the consent's
 * upload request, and the consent upload is queued; after the last one the home screen follows.
 */
class LicenseAgreementActivity : ProgressDialogHolder() {
    private val scope = MainScope()
    private val pending = ArrayList<Agreement>()
    @JvmField var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_license_agreements)
        scope.launch {
            // withContext suspends until the list is filled, so showNext starts only with the
            // complete list.
            withContext(Dispatchers.IO) { checkForAgreements(pending, this@LicenseAgreementActivity) }
            showNext()
        }
    }

    override fun onDestroy() {
        scope.cancel()
        dialog?.dismiss()
        super.onDestroy()
    }

    private fun showNext() {
        // Also reached at once when no agreement was required.
        if (pending.isEmpty()) {
            startActivity(Intent(this, HomeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
            finish()
            return
        }
        // removeAt(0) keeps the order checkForAgreements gave.
        val agreement = pending.removeAt(0)
        val hipaa = agreement.type == AgreementType.HIPAA
        // Any type other than HIPAA or RWE takes the pen title; answer uses the same fallback.
        findViewById<TextView>(R.id.agreements_title)!!.setText(when (agreement.type) {
            AgreementType.HIPAA -> R.string.hipaa
            AgreementType.RWE -> R.string.researchAgreement_title
            else -> R.string.penAgreement_title
        })
        dialog = PassingObjects.Dialog.forLicenseAgreements(this, hipaa, onShowListener = { shown ->
            val accept = shown.findViewById<Button>(R.id.ll_alertDialog_accept)!!
            if (hipaa) {
                // For HIPAA any radio choice enables accept, and the answer is read later from the
                // yes button.
                shown.findViewById<RadioGroup>(R.id.radioGroupHipaa)!!.setOnCheckedChangeListener { _, _ -> accept.isEnabled = true }
            } else {
                // For the other agreements the check box turns accept on and off.
                shown.findViewById<CheckBox>(R.id.checkBox)!!.setOnCheckedChangeListener { _, checked -> accept.isEnabled = checked }
            }
            accept.setOnClickListener {
                // A non-HIPAA accept always records true; for HIPAA it records whether yes is
                // checked, so choosing no and pressing accept records a decline.
                answer(shown, agreement, !hipaa || shown.findViewById<RadioButton>(R.id.radioButtonHipaaYes)!!.isChecked)
            }
            shown.findViewById<Button>(R.id.ll_alertDialog_cancel)!!.setOnClickListener { answer(shown, agreement, false) }
        }).show()
    }

    private fun answer(shown: AlertDialog, agreement: Agreement, accepted: Boolean) {
        shown.dismiss()
        // The agreement is marked with its own language and current version.
        agreement.accept(accepted, agreement.language, agreement.currentVersion)
        App.agreementManager.save(agreement)
        val (key, type) = when (agreement.type) {
            AgreementType.HIPAA -> "hipaa" to ConsentType.HIPAA
            AgreementType.RWE -> "rwe" to ConsentType.REAL_WORLD_EVIDENCE
            else -> "pen" to ConsentType.NOVO_PRODUCT_SHARING
        }
        // Example: an accepted RWE agreement writes "rwe_consent_upload_requested" = "accept".
        // With null preferences nothing is written, but the job below is still scheduled.
        AppPreferences.getPreferences(this, false)?.edit()
            ?.putString("${key}_consent_upload_requested", if (accepted) "accept" else "decline")?.apply()
        ConsentResponseUploadJob.Companion.schedule(this, type, false, true)
        // The next agreement appears only after this one is recorded.
        showNext()
    }
}
