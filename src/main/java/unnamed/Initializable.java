/*
 * Declares a single no-argument initialize callback for implementers.
 */
package unnamed;

public interface Initializable {

    void initialize();
}
