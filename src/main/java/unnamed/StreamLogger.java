/*
 * A LoadCallback that writes each line to its writer, which is a PrintStream when kind is 0 and a
 * PrintWriter for any other kind. The writer's type must match the kind given, or the cast fails.
 */
package unnamed;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class StreamLogger extends LoadCallback {
    public final int kind;
    public final Object writer;

    public StreamLogger(int kind, Object writer) {
        super(7);
        this.kind = kind;
        this.writer = writer;
    }

    @Override // unnamed.LoadCallback
    public final void writeLine(String line) {
        switch (kind) {
            case 0:
                ((PrintStream) writer).println(line);
                break;
            default:
                ((PrintWriter) writer).println(line);
                break;
        }
    }
}
