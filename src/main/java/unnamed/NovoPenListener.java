package unnamed;

import com.pelbera.digitalhealth.novopen.sdk.SdkModel;
import com.pelbera.digitalhealth.novopen.sdk.nfc.NovoPenNfc;

/** Told of the pen SDK's actions (opcode 19). */
public interface NovoPenListener {
    void onEvent(SdkModel.Action action, NovoPenNfc nfc);
}
