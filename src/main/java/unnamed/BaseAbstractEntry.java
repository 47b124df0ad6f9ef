package unnamed;

/**
 * Abstract and empty; adds only a type on top of ResultSupport.
 */
public abstract class BaseAbstractEntry extends ResultSupport {
}
