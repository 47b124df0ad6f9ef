package unnamed

import android.speech.tts.TextToSpeech
import java.util.Locale

/** Sets the engine to the app's language once it is ready; a failed start leaves speech off. */
class TtsInitListener : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        if (status != TextToSpeech.SUCCESS) {
            AppLog.warn("Text to speech failed to start: %d", status)
            return
        }
        SpeechSupport.textToSpeech?.language = Locale.getDefault()
        SpeechSupport.ready = true
    }
}
