package unnamed;

import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.time.FastDateFormat;

/**
 * A date pattern in a zone and locale; cache.getInstance hands out one per combination.
 */
public final class CachedDateFormat {
    public static final CachedDateFormat cache = new CachedDateFormat(null);

    public final FastDateFormat printer;

    private CachedDateFormat(FastDateFormat printer) {
        this.printer = printer;
    }

    /**
     * @param locale null for the default locale
     */
    public CachedDateFormat getInstance(String pattern, TimeZone zone, Locale locale) {
        return new CachedDateFormat(FastDateFormat.getInstance(pattern, zone, locale));
    }
}
