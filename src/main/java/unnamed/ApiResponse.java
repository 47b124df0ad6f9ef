package unnamed;

/**
 * The backend's answer to an upload: status 0 is success.
 */
public final class ApiResponse {
    public int status;
    public String message;
}
