package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Holds the pen SDK's current state; each update replaces it whole and is posted to the screens
 * that observe [states].
 */
class PenManagerHolder {
    val states = MutableLiveData(PenManagerState())

    val state: PenManagerState
        get() = states.value!!

    fun update(newState: PenManagerState) {
        states.value = newState
    }
}
