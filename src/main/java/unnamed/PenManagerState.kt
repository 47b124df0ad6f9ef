package unnamed

import com.pelbera.digitalhealth.novopen.sdk.NovoPen
import com.pelbera.digitalhealth.novopen.sdk.SdkModel
import com.pelbera.digitalhealth.novopen.sdk.nfc.NovoPenNfc

/**
 * The pen SDK's state as the app sees it: the pen being read and its NFC session, the pens
 * known, the manager and NFC reader states, whether a read is busy, and the SDK's last action.
 */
data class PenManagerState(
    val nfc: NovoPenNfc? = null,
    val pen: NovoPen? = null,
    val devices: List<NovoPen> = ArrayList(),
    val managerState: SdkModel.ManagerState = SdkModel.ManagerState.IDLE,
    val busy: Boolean = false,
    val nfcState: SdkModel.NfcState? = null,
    val lastAction: SdkModel.Action? = null,
)
