package unnamed;

import kotlin.jvm.functions.Function1;

/** Told the outcome of a pen scan (opcode 22). */
public final class ScanResultListener {
    public Function1 onResult;

    public ScanResultListener(Function1 onResult) {
        this.onResult = onResult;
    }
}
