package unnamed;

/** Told of a request stream's headers, messages and close. */
public interface StreamListener {
}
