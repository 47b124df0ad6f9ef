package unnamed;

/** The items a list adapter shows. */
public interface ListDataSource {
}
