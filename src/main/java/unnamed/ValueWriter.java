package unnamed;

import java.io.IOException;

/**
 * A fluent writer: name and boolean value calls return the writer for chaining and may throw
 * IOException.
 */
public interface ValueWriter {
    ValueWriter name(String name) throws IOException;

    ValueWriter value(boolean value) throws IOException;
}
