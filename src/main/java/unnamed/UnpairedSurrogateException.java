/*
 * Reports an unpaired UTF-16 surrogate at index within a sequence of the given length.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {

    public UnpairedSurrogateException(int index, int length) {
        super(TagUtil.format("Unpaired surrogate at index ", " of ", index, length));
    }
}
