package unnamed;

/** The method descriptor a RequestJob calls. */
public class RequestKey {
}
