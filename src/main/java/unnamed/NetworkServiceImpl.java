package unnamed;

import android.accounts.NetworkErrorException;

/**
 * NetworkService over the backend client; each call blocks until the backend answers.
 */
public final class NetworkServiceImpl implements NetworkService {
    public final ApiService api;

    public NetworkServiceImpl(ApiService api) {
        this.api = api;
    }

    /** The device label (UDI) JSON, as text. */
    public String fetchUdiJson() throws NetworkErrorException {
        try {
            return api.fetchUdi().blockingFirst().toString();
        } catch (RuntimeException e) {
            throw new NetworkErrorException(e.getCause() != null ? e.getCause() : e);
        }
    }

    @Override
    public void resetPassword(String email) {
        try {
            api.resetPassword(email).blockingFirst();
            AppLog.info("Password reset requested");
        } catch (RuntimeException e) {
            AppLog.warn("Password reset request failed: " + e.getMessage());
        }
    }
}
