package unnamed;

/** One item of an ItemSource; an optional one may be left out. */
public interface ItemSpec {
    boolean isOptional();
}
