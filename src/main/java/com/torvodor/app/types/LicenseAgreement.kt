package com.torvodor.app.types

import android.content.Context
import com.torvodor.app.core.App
import unnamed.AgreementStatus
import unnamed.AgreementType

/** One agreement as the screens ask about it: accepted or not, and at which version. */
class LicenseAgreement(@JvmField val type: AgreementType) {
    fun hasBeenAccepted(context: Context): Boolean = App.agreementManager.find(type)?.status == AgreementStatus.ACCEPTED

    fun getAcceptedVersion(context: Context): Int = App.agreementManager.find(type)?.acceptedVersion ?: 0
}
