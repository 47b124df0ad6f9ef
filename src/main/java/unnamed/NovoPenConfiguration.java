package unnamed;

/**
 * A pen's configuration: what the pen reports about itself when it is read.
 */
public interface NovoPenConfiguration {
}
