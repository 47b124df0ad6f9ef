package unnamed;

/** The view model of one report page. */
public interface PageItem {
}
