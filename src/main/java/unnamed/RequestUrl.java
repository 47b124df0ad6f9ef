package unnamed;

/**
 * A request's URL as text.
 */
public final class RequestUrl {
    public final String urlString;

    public RequestUrl(String urlString) {
        this.urlString = urlString;
    }
}
