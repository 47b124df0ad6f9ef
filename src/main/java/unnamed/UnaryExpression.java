package unnamed;

/**
 * An expression node that Visitor visits; no members are called on it.
 */
public final class UnaryExpression {
}
