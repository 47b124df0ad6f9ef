package unnamed;

/** A report screen's view model together with its page's view model. */
public interface ReportViewModelProvider {
    ReportViewModel getViewModel();

    PageItem getPageViewModel();
}
