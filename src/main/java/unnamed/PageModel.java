package unnamed;

/** The data model behind one report page. */
public class PageModel {
}
