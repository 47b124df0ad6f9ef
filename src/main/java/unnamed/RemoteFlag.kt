package unnamed

import com.torvodor.app.core.App
import org.json.JSONObject

/**
 * Whether the app configuration that the backend handed out asks for the pen (NOVO) agreement;
 * false while no configuration is stored.
 */
suspend fun checkRemoteFlag(): Boolean {
    val repository = App.dependencyGraph.appConfigRepositoryProvider.get() as AppConfigRepository
    val json = repository.configPreference().preference.value() as String? ?: return false
    return JSONObject(json).optBoolean("novoAgreement", false)
}
