/*
 * Navigation directions that carry the scan results, chosen insulin brand and type, selected pen
 * and serial number. The navigation component reads the fixed action id and the bundle that
 * getArguments builds when navigating.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.freestylelibre.app.ar.R
import com.freestylelibre.penabstractionservice.nfc.results.PenScanResults
import com.torvodor.app.insulinpens.models.InsulinBrand
import com.torvodor.app.insulinpens.models.InsulinType
import com.torvodor.app.insulinpens.models.PenInfo

/**
 * Navigation action from insulin type selection to brand selection, with the pen and its choices.
 */
data class PenSelectionAction(
    val penScanResults: PenScanResults?,
    val penInsulinBrand: InsulinBrand?,
    val penInsulinType: InsulinType?,
    val selectedPen: PenInfo?,
    val penSerialNumber: String?,
) : NavDirections {
    /**
     * A fixed action id, so these directions only work from the type selection destination.
     */
    override fun getActionId(): Int = R.id.action_IPTypeSelectionFragment_to_IPBrandSelectionFragment

    /**
     * A new bundle is built on each call, with every property under its own name. Null properties
     * are still put, as null values.
     */
    override fun getArguments(): Bundle = Bundle().apply {
        putSerializable("penScanResults", penScanResults)
        putSerializable("penInsulinBrand", penInsulinBrand)
        putSerializable("penInsulinType", penInsulinType)
        putSerializable("selectedPen", selectedPen)
        // The serial number is stored as a plain String rather than as a Serializable.
        putString("penSerialNumber", penSerialNumber)
    }
}
