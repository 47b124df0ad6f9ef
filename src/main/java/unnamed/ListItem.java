package unnamed;

/**
 * An entry of a list that may hold the shared placeholder.
 */
public interface ListItem {
}
