package unnamed;

/** The frame writer a RequestJob writes to. */
public class OutputWriter {
}
