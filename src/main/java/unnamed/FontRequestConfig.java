package unnamed;

/** Objects provided as ProviderType; FontRequestConfigFactory makes kind 23. */
public final class FontRequestConfig implements ProviderType {
    public final int kind;

    public FontRequestConfig(int kind) {
        this.kind = kind;
    }
}
