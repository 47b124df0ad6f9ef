package unnamed;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import java.lang.reflect.InvocationHandler;

/** Turns a WebView provider object into the support library's boundary interface. */
public final class BoundaryProxies {
    private BoundaryProxies() {
    }

    public static Object castToBoundary(Class type, InvocationHandler handler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler);
    }
}
