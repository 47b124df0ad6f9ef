package unnamed;

/** A text to show. */
public final class TextSpec {
    public String text;
}
