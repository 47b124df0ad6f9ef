package unnamed

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat

/**
 * Loads the emoji font that request names from its font provider; ActionDispatcher kind 12 builds
 * its metadata and hands it to callback. release() drops the callback once done.
 */
class FontLoadTask(
    @JvmField val context: Context,
    @JvmField val request: FontRequest,
    @JvmField @Volatile var callback: Callback?,
) {
    @JvmField val lock = Any()

    interface Callback {
        fun onLoaded(metadataRepo: EmojiMetadataRepo)
        fun onFailed(throwable: Throwable?)
    }

    /** The provider's first font; its statusCode tells whether it can be used. */
    fun fetchFonts(): FontsContractCompat.FontInfo {
        val result = FontsContractCompat.fetchFonts(context, null, request)
        if (result.statusCode != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw RuntimeException("fetchFonts failed (" + result.statusCode + ")")
        }
        val fonts = result.fonts
        if (fonts.isEmpty()) {
            throw RuntimeException("fetchFonts failed (empty result)")
        }
        return fonts[0]
    }

    fun release() {
        synchronized(lock) {
            callback = null
        }
    }
}

/** A fetched font's result code (0 when it can be used, 2 while it is still loading). */
val FontsContractCompat.FontInfo.statusCode: Int
    get() = resultCode
