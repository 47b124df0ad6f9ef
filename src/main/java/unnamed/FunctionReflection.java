/*
 * Declares the reflective view of a Kotlin callable: invoking it by position or by a parameter
 * map, and reading its name, parameters, return and type parameters, visibility and modifiers such
 * as abstract, final, open and suspend.
 */
package unnamed;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KType;
import kotlin.reflect.KVisibility;
import kotlin.reflect.full.IllegalCallableAccessException;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public interface FunctionReflection extends KAnnotatedElement {
    Object call(Object... args);

    Object callBy(Map args) throws CloneNotSupportedException, InstantiationException, InvocationTargetException, IllegalCallableAccessException;

    String getName();

    List getParameters();

    KType getReturnType();

    List getTypeParameters();

    KVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
