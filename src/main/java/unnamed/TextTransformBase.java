package unnamed;

/** A transform that gives a text. */
public abstract class TextTransformBase {
    public abstract String getText();
}
