package unnamed;

/** Where AgreementsHandler.process gathers its results. */
public interface ResultCollector {
}
