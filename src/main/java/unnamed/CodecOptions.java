package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Options that a decode or encode is asked with, by name. */
public final class CodecOptions {
    public final Map<String, Object> values = new HashMap<>();
}
