package unnamed;

import java.util.Locale;

/**
 * The Accept-Language value of a backend request: the current default locale's language tag,
 * read anew on each call.
 */
public final class AcceptLanguageSupplier implements ValueSupplier {
    @Override
    public Object get() {
        return Locale.getDefault().toLanguageTag();
    }
}
