package com.torvodor.app.insulinpens.models

import android.content.Context
import com.freestylelibre.app.ar.R
import java.io.Serializable

/**
 * An insulin type (rapid or long acting) with the brands sold of it.
 */
data class InsulinType(val nameResId: Int, val name: String, val brands: List<InsulinBrand>) : Serializable {
    companion object {
        /** The type named by [nameResId] with its brands; null for a blank name or no context. */
        @JvmStatic
        fun fromContext(context: Context?, nameResId: Int): InsulinType? {
            if (context == null) return null
            val brandIds = when (nameResId) {
                R.string.insulin_type_rapid -> R.array.insulin_brands_rapid
                R.string.insulin_type_long -> R.array.insulin_brands_long
                else -> return null
            }
            val res = context.resources.obtainTypedArray(brandIds)
            val brands = (0 until res.length()).map {
                val id = res.getResourceId(it, 0)
                InsulinBrand(id, context.getString(id))
            }
            res.recycle()
            return InsulinType(nameResId, context.getString(nameResId), brands)
        }

        /** Every type, in the order the selection list shows them. */
        @JvmStatic
        fun all(context: Context): List<InsulinType> =
            listOf(R.string.insulin_type_rapid, R.string.insulin_type_long).mapNotNull { fromContext(context, it) }
    }
}
