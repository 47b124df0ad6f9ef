package unnamed

import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Observable

/** The glucose sensor (CGM) settings kept in preferences. */
class CgmSettings(@JvmField val preferences: SharedPreferences) {
    /** Whether the sensor part is switched off, as stored now. */
    fun observeDisabled(): Observable<Boolean> = Observable.just(preferences.getBoolean("cgm_disabled", false))
}
