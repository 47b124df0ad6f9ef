package unnamed;

/** An entry of a list that an ItemPredicate filters. */
public interface ListEntry {
}
