/*
 * Abstract base that passes its single int argument to ArgHolder's constructor.
 */
package unnamed;

public abstract class IntArgBase extends ArgHolder {
    public IntArgBase(int arg) {
        super(arg);
    }
}
