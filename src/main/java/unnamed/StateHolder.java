package unnamed;

/** A setting whose current value is read with value(). */
public interface StateHolder {
    Object value();
}
