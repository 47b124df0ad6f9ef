package unnamed;

/** The headers a RequestJob sends. */
public class RequestHeaders {
}
