package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

/**
 * call takes arguments by position. callBy takes them as a map and declares checked exceptions
 * that callers must handle.
 */
public interface FunctionReflection extends AnnotatedElementRef {
    Object call(Object... args);

    Object callBy(Map args) throws CloneNotSupportedException, InstantiationException, InvocationTargetException, CallableAccessException;

    String getName();

    List getParameters();

    TypeRef getReturnType();

    List getTypeParameters();

    VisibilityKind getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
