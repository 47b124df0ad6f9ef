package unnamed

import com.torvodor.app.insulinpens.models.InsulinBrand

/**
 * Hands a clicked brand row to the brand screen.
 */
class BrandClickHandler(private val onClick: (InsulinBrand, Int) -> Unit) : (Any?, Any?) -> Unit {
    override fun invoke(item: Any?, position: Any?) = onClick(item as InsulinBrand, position as Int)
}
