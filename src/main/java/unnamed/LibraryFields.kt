/*
 * Extension properties and a function that read or write hidden members of library objects by name
 * through LibraryMembers, so callers use them like ordinary members; each access repeats the
 * reflective lookup.
 */
package unnamed

import androidx.lifecycle.ProcessLifecycleOwner
import com.wdullaer.materialdatetimepicker.time.AmPmCirclesView
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import io.reactivex.rxjava3.android.MainThreadDisposable

// Library members that ActionDispatcher's library kinds use but that their classes keep private
// or protected, reached by reflection under their own names.

val ProcessLifecycleOwner.mRegistry: androidx.lifecycle.LifecycleRegistry
    get() = LibraryMembers.get(this, "mRegistry")

/**
 * The generic call only asserts the type, so a field of some other type fails with
 * ClassCastException when it is read.
 */
val ProcessLifecycleOwner.mStartedCounter: Int
    get() = LibraryMembers.get(this, "mStartedCounter")

val ProcessLifecycleOwner.mResumedCounter: Int
    get() = LibraryMembers.get(this, "mResumedCounter")

var ProcessLifecycleOwner.mPauseSent: Boolean
    get() = LibraryMembers.get(this, "mPauseSent")
    set(value) = LibraryMembers.set(this, "mPauseSent", value)

var ProcessLifecycleOwner.mStopSent: Boolean
    get() = LibraryMembers.get(this, "mStopSent")
    set(value) = LibraryMembers.set(this, "mStopSent", value)

val RadialPickerLayout.mIsTouchingAmOrPm: Int
    get() = LibraryMembers.get(this, "mIsTouchingAmOrPm")

val RadialPickerLayout.mAmPmCirclesView: AmPmCirclesView
    get() = LibraryMembers.get(this, "mAmPmCirclesView")

/**
 * Calls the zero-argument onDispose found on the object's class or a superclass, and drops its
 * result.
 */
fun MainThreadDisposable.onDispose() {
    LibraryMembers.call<Any?>(this, "onDispose")
}
