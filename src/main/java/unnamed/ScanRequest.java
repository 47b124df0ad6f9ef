package unnamed;

/** A request to scan the sensor over NFC. */
public final class ScanRequest {
}
