package unnamed;

/**
 * Network calls the screens make outside the upload jobs.
 */
public interface NetworkService {
    void resetPassword(String email);
}
