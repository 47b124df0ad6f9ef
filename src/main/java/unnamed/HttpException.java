/*
 * IOException for a failed HTTP call that keeps the status code; a null response reads as No
 * response.
 */
package unnamed;

import java.io.IOException;

public final class HttpException extends IOException {
    public final int statusCode;

    public HttpException(String message, int statusCode, String response) {
        super("HTTP " + statusCode + ": " + message + ". Response: " + (response == null ? "No response" : response));
        this.statusCode = statusCode;
    }
}
