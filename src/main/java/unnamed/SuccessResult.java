/*
 * An AppPreferences subclass that adds no state and prints itself as SUCCESS.
 */
package unnamed;

public final class SuccessResult extends AppPreferences {
    @Override
    public final String toString() {
        return "SUCCESS";
    }
}
