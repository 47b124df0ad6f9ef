package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** The window-layout listeners, which may come and go during a dispatch. */
public final class LayoutCallbackRegistry {
    public final CopyOnWriteArrayList<ActivityLayoutListener> listeners = new CopyOnWriteArrayList<>();
}
