package unnamed;

/** The stats context of a RequestJob. */
public class ExecutionContext {
}
