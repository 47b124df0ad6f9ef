package unnamed

import android.content.Context
import org.json.JSONObject

/**
 * Kind 0: the store of the user's agreement records (preferences). Kind 10: the version in force
 * of each agreement, the newer of the downloaded and the shipped one. Kind 1: the handler that
 * the Braze configurator hands its work to.
 */
class DelegateHandler private constructor(
    @JvmField val kind: Int,
    private val context: Context?,
    private val logger: AgreementLogger?,
    private val assets: AgreementAssetSource?,
    private val cache: LocalAgreementCache?,
    @JvmField val configurator: BrazeConfigurator?,
) {
    constructor(context: Context, logger: AgreementLogger) : this(0, context, logger, null, null, null)
    constructor(kind: Int, assets: AgreementAssetSource, cache: LocalAgreementCache) : this(kind, null, null, assets, cache, null)
    constructor(configurator: BrazeConfigurator) : this(1, null, null, null, null, configurator)

    private val prefs get() = context!!.getSharedPreferences("agreement_store", Context.MODE_PRIVATE)

    /** Kind 0: the stored record of the agreement, or null when none was stored. */
    fun load(type: AgreementType): Agreement? {
        val json = prefs.getString(type.name, null) ?: return null
        val o = JSONObject(json)
        return Agreement(type, o.optString("language").ifEmpty { null }).apply {
            status = AgreementStatus.valueOf(o.getString("status"))
            acceptedVersion = o.getInt("acceptedVersion")
            currentVersion = o.getInt("currentVersion")
        }
    }

    /** Kind 0: stores the record. */
    fun save(agreement: Agreement) {
        val o = JSONObject().put("language", agreement.language).put("status", agreement.status.name)
            .put("acceptedVersion", agreement.acceptedVersion).put("currentVersion", agreement.currentVersion)
        prefs.edit().putString(agreement.type.name, o.toString()).apply()
        logger?.log("Saved ${agreement.type.name} ${agreement.status} ${agreement.acceptedVersion}")
    }

    /** Kind 10: the version in force. */
    fun currentVersion(type: AgreementType): Int = maxOf(cache!!.currentVersion(type), assets!!.currentVersion(type))
}
