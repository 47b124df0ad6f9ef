package unnamed;

/**
 * Holds the int it is built with.
 */
public abstract class ArgHolder {
    public final int arg;

    public ArgHolder(int arg) {
        this.arg = arg;
    }
}
