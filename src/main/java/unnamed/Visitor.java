/*
 * Declares one visit overload per expression node kind, each taking the node and a caller-chosen
 * argument and returning a result, so an implementation defines one behavior for every kind from
 * literals to calls and conditionals.
 */
package unnamed;

public interface Visitor {

    public Object visit(UnaryExpression n, Object arg);

    public Object visit(BinaryExpression n, Object arg);

    public Object visit(NameExpression n, Object arg);

    public Object visit(FieldAccess n, Object arg);

    public Object visit(FunctionCall n, Object arg);

    public Object visit(ParenExpression n, Object arg);

    public Object visit(StringLiteral n, Object arg);

    public Object visit(ConditionalExpression n, Object arg);

    public Object visit(ArrayAccess n, Object arg);

    public Object visit(NumberLiteral n, Object arg);

    public Object visit(BooleanLiteral n, Object arg);

    public Object visit(NullLiteral n, Object arg);

    public Object visit(ListExpression n, Object arg);

}
