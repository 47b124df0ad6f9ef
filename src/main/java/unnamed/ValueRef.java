package unnamed;

/** A mutable holder of one value (a state, or the handle of a scheduled task). */
public final class ValueRef {
    public Object value;
}
