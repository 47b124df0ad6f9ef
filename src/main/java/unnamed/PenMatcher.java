package unnamed;

import com.pelbera.digitalhealth.novopen.sdk.NovoPen;

import java.util.function.Predicate;

/**
 * Kind 2: finds the given pen in a list of pens.
 */
public final class PenMatcher implements Predicate<NovoPen> {
    public final int kind;
    public final NovoPen pen;

    public PenMatcher(int kind, NovoPen pen) {
        this.kind = kind;
        this.pen = pen;
    }

    @Override
    public boolean test(NovoPen candidate) {
        return pen.equals(candidate);
    }
}
