/*
 * Wraps TypefaceCompat's font-info path behind one shared instance, impl, since the constructor is
 * private.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import androidx.core.graphics.TypefaceCompat
import androidx.core.provider.FontsContractCompat

/** Builds a typeface from fetched fonts through androidx's TypefaceCompat. */
class TypefaceBuilder private constructor() {
    /**
     * Passes no cancellation signal, so the build can't be cancelled; the result may be null.
     */
    fun createFromFontInfo(context: Context, fonts: Array<FontsContractCompat.FontInfo>, style: Int): Typeface? =
        TypefaceCompat.createFromFontInfo(context, null, fonts, style)

    companion object {
        @JvmField val impl = TypefaceBuilder()
    }
}
