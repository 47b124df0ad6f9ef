package unnamed

import androidx.lifecycle.ProcessLifecycleOwner
import com.wdullaer.materialdatetimepicker.time.AmPmCirclesView
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import io.reactivex.rxjava3.android.MainThreadDisposable
import java.lang.reflect.Field

// Library members that ActionDispatcher's library kinds use but that their classes keep private
// or protected, reached by reflection under their own names.

private fun Class<*>.field(name: String): Field = getDeclaredField(name).apply { isAccessible = true }

private val processOwner = ProcessLifecycleOwner::class.java

val ProcessLifecycleOwner.mRegistry: androidx.lifecycle.LifecycleRegistry
    get() = processOwner.field("mRegistry").get(this) as androidx.lifecycle.LifecycleRegistry

val ProcessLifecycleOwner.mStartedCounter: Int
    get() = processOwner.field("mStartedCounter").getInt(this)

val ProcessLifecycleOwner.mResumedCounter: Int
    get() = processOwner.field("mResumedCounter").getInt(this)

var ProcessLifecycleOwner.mPauseSent: Boolean
    get() = processOwner.field("mPauseSent").getBoolean(this)
    set(value) = processOwner.field("mPauseSent").setBoolean(this, value)

var ProcessLifecycleOwner.mStopSent: Boolean
    get() = processOwner.field("mStopSent").getBoolean(this)
    set(value) = processOwner.field("mStopSent").setBoolean(this, value)

val RadialPickerLayout.mIsTouchingAmOrPm: Int
    get() = RadialPickerLayout::class.java.field("mIsTouchingAmOrPm").getInt(this)

val RadialPickerLayout.mAmPmCirclesView: AmPmCirclesView
    get() = RadialPickerLayout::class.java.field("mAmPmCirclesView").get(this) as AmPmCirclesView

fun MainThreadDisposable.onDispose() {
    MainThreadDisposable::class.java.getDeclaredMethod("onDispose").apply { isAccessible = true }.invoke(this)
}
