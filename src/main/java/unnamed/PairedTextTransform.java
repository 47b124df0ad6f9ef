package unnamed;

/**
 * Holds two text specs, but getText reports only the primary spec's text.
 */
public final class PairedTextTransform extends TextTransformBase {
    public final TextSpec primary;
    public final TextSpec secondary;
    public PairedTextTransform(TextSpec primary, TextSpec secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final String getText() {
        return this.primary.text;
    }
}
