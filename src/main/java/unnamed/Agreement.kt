package unnamed

/** One agreement's record: the user's answer, the version answered, and the version in force. */
class Agreement(@JvmField val type: AgreementType, @JvmField var language: String?) {
    @JvmField var status: AgreementStatus = AgreementStatus.UNKNOWN
    @JvmField var acceptedVersion: Int = 0
    @JvmField var currentVersion: Int = 0

    fun accept(accepted: Boolean, language: String?, version: Int) {
        status = if (accepted) AgreementStatus.ACCEPTED else AgreementStatus.REJECTED
        this.language = language
        acceptedVersion = version
    }

    /** Declined marks the agreement rejected; not declined leaves it unanswered. */
    fun setDeclined(declined: Boolean) {
        status = if (declined) AgreementStatus.REJECTED else AgreementStatus.UNKNOWN
    }

    /** Still to be answered: never answered, or accepted for an older version than the one in force. */
    fun isRequired(): Boolean =
        status == AgreementStatus.UNKNOWN || (status == AgreementStatus.ACCEPTED && acceptedVersion < currentVersion)
}
