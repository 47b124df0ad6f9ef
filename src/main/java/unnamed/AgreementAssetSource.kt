/*
 * Reads the versions JSON once, at construction, and looks up each version by the agreement type's
 * enum name.
 */
package unnamed

import android.content.Context
import org.json.JSONObject

/** The agreement versions shipped in assets/agreements/versions.json; 0 for an agreement not listed. */
class AgreementAssetSource(context: Context, private val logger: AgreementLogger) {
    private val versions: JSONObject = try {
        JSONObject(context.assets.open("agreements/versions.json").bufferedReader().use { it.readText() })
    } catch (e: Exception) {
        logger.log("No shipped agreement versions: ${e.message}")
        JSONObject()
    }

    fun currentVersion(type: AgreementType): Int = versions.optInt(type.name, 0)
}
