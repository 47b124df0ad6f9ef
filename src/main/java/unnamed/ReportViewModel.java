package unnamed;

/** The view model of a report screen. */
public class ReportViewModel {
}
