package unnamed;

import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Caller for a declaration with no parameters, no backing member and a void return type. Invoking
 * it always throws UnsupportedOperationException.
 */
public final class VoidCallable implements ReflectionCaller {
    public static final VoidCallable INSTANCE = new VoidCallable();

    @Override // unnamed.ReflectionCaller
    public final List getParameterTypes() {
        return EmptyLists.EMPTY;
    }

    @Override // unnamed.ReflectionCaller
    public final Member getMember() {
        return null;
    }

    @Override // unnamed.ReflectionCaller
    public final Object call(Object[] args) {
        NfcUtils.checkParameterNotNull(args, "args");
        throw new UnsupportedOperationException("call/callBy are not supported for this declaration.");
    }

    @Override // unnamed.ReflectionCaller
    public final Type getReturnType() {
        Class<Void> type = Void.TYPE;
        NfcUtils.checkNotNullValue(type, "TYPE");
        return type;
    }
}
