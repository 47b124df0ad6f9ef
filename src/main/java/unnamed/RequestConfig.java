package unnamed;

/** The method a RequestJob calls: its full name, and whether it is safe (may use GET). */
public class RequestConfig {
    public String name;
    public boolean safe;
}
