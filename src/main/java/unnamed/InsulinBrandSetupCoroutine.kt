/*
 * Prepares the insulin brand selection screen: binds the three views, sets the next button to a
 * grey, bordered look, and picks save mode when a brand, type or dose is being edited, or next
 * mode otherwise. It then notifies the listener, restores any saved brand, and hands the current
 * type's brands and a click handler wrapping onItemClicked to showBrandList. Finally it runs the
 * brand load and then the context load, each awaited in its own coroutineScope so the second
 * starts only after the first completes.
 */
package unnamed

import androidx.core.content.ContextCompat
import com.freestylelibre.app.ar.R
import com.torvodor.app.insulinpens.models.InsulinBrand
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity
import com.torvodor.app.ui.insulinpens.selection.insulin.brand.IPInsulinBrandSelectionFragment
import kotlinx.coroutines.coroutineScope

suspend fun IPInsulinBrandSelectionFragment.insulinBrandSetupCoroutine() {
    recyclerView = binding.insulinSelectionRecyclerView
    nextGreyButton = binding.insulinSelectionButtonNextGrey
    nextBlueButton = binding.insulinSelectionButtonNextBlue

    val viewModel = viewModel

    viewModel.nextButtonBackground.value =
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.button_white_bordered,
        )
    viewModel.nextButtonTextColor.value =
        ContextCompat.getColor(
            requireContext(),
            R.color.grey_subtext,
        )
    viewModel.nextButtonGreyVisible.value = true

    if (isEditingBrand || isEditingType || isEditingDose) {
        isSaveMode = true
        InsulinPenListActivity.prepareActivity(activity)
        viewModel.selectedTypeName.value = insulinType?.name
        viewModel.backButtonVisible.value = true
        viewModel.saveButtonVisible.value = true
        viewModel.backText.value = getString(R.string.back)
        viewModel.nextText.value = getString(R.string.save)
    } else {
        isSaveMode = false
        viewModel.saveButtonVisible.value = false
        viewModel.nextText.value = getString(R.string.next)
    }

    viewModel.topText.value =
        getString(R.string.novo_insulin_current_topText)

    listener?.onBrandSelectionReady(this)

    savedBrand?.also {
        selectedBrand = it
    }

    // A null type or a null brand list yields an empty list, so showBrandList gets no rows.
    val list =
        insulinType?.brands?.toMutableList()
            ?: arrayListOf<InsulinBrand>()
    val clickHandler = BrandClickHandler(::onItemClicked)
    showBrandList(clickHandler, list)

    coroutineScope {
        insulinBrandLoadCoroutine()
    }

    // An ErrorException from the context load ends setup without rethrowing, whatever its error
    // code.
    try {
        coroutineScope {
            contextLoadCoroutine(context)
        }
    } catch (e: ErrorException) {
        when (e.errorCode) {
            SensorErrorCode.NS_INVALID_TOKEN -> {
            }
            else -> {
            }
        }
    }
}
