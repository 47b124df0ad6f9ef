/*
 * Serves as the caller for a Kotlin declaration that cannot be invoked reflectively. It reports no
 * parameters, no JVM member and a void return type, and every call attempt throws.
 */
package unnamed;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.calls.Caller;

import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public final class VoidCallable implements Caller {
    /**
     * One shared instance suffices because the object holds no state.
     */
    public static final VoidCallable INSTANCE = new VoidCallable();

    @Override // kotlin.reflect.jvm.internal.calls.Caller
    public final List getParameterTypes() {
        return EmptyList.INSTANCE;
    }

    @Override // kotlin.reflect.jvm.internal.calls.Caller
    public final Member getMember() {
        return null;
    }

    @Override // kotlin.reflect.jvm.internal.calls.Caller
    public final Object call(Object[] args) {
        Intrinsics.checkNotNullParameter(args, "args");
        // The args check runs first, so a null array fails on that check before the
        // unsupported-operation error.
        throw new UnsupportedOperationException("call/callBy are not supported for this declaration.");
    }

    @Override // kotlin.reflect.jvm.internal.calls.Caller
    public final Type getReturnType() {
        Class<Void> type = Void.TYPE;
        Intrinsics.checkNotNullExpressionValue(type, "TYPE");
        return type;
    }
}
