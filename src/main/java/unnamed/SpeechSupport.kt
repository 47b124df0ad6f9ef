package unnamed

import android.content.Context
import android.content.res.Resources
import android.speech.tts.TextToSpeech
import androidx.core.content.ContextCompat

/** Text-to-speech for glucose readings: the engine, the app's resources and the user's setting. */
object SpeechSupport {
    @JvmField var context: Context? = null
    @JvmField var resources: Resources? = null
    @JvmField var enabledSetting: StateHolder? = null
    @JvmField var textToSpeech: TextToSpeech? = null
    @JvmField @Volatile var ready: Boolean = false

    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
