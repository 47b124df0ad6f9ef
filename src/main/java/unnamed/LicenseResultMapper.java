package unnamed;

/** Maps a licence check's failure to the error code it is shown with. */
public final class LicenseResultMapper {
    private LicenseResultMapper() {
    }

    public static SensorErrorCode errorCodeOf(Throwable error) {
        if (error instanceof ErrorException && ((ErrorException) error).errorCode != null) {
            return ((ErrorException) error).errorCode;
        }
        return SensorErrorCode.SYS_INVALID_LICENSE;
    }
}
