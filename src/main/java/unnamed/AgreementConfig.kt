package unnamed

/**
 * How an agreement's screen shows it: its title, the accept statement, the review text on an
 * update, the decline text (0 for none), and the text's style flags.
 */
class AgreementConfig(
    @JvmField val type: AgreementType,
    @JvmField val titleRes: Int,
    @JvmField val acceptRes: Int,
    @JvmField val reviewRes: Int,
    @JvmField val declineRes: Int,
    @JvmField val flags: Int,
)
