package unnamed

import androidx.fragment.app.Fragment

/** Has the options menu of a fragment's screen built again. */
class FragmentInvalidator(@JvmField val fragment: Fragment) {
    companion object {
        @JvmStatic
        fun invalidate(invalidator: FragmentInvalidator) {
            invalidator.fragment.activity?.invalidateOptionsMenu()
        }
    }
}
