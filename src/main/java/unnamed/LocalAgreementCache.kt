package unnamed

import android.content.Context

/** Agreement versions downloaded from the CDN, kept in preferences; 0 when none was downloaded. */
class LocalAgreementCache(context: Context, private val logger: AgreementLogger) {
    private val prefs = context.getSharedPreferences("agreement_cache", Context.MODE_PRIVATE)

    fun currentVersion(type: AgreementType): Int = prefs.getInt(type.name, 0)

    fun putVersion(type: AgreementType, version: Int) {
        logger.log("Cached ${type.name} version $version")
        prefs.edit().putInt(type.name, version).apply()
    }
}
