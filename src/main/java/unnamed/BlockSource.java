package unnamed;

/**
 * The data a StridedBlock lies in; its entries come in the alternate form when set.
 */
public class BlockSource {
    public boolean useAlternateEntry;
}
