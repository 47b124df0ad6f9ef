package unnamed;

/** The screen that scans the sensor: whether the scan is a retry, and its sounds. */
public class NfcScanController extends BaseFragment {
    public boolean isRetry;
    public SoundNotifier soundNotifier;
}
