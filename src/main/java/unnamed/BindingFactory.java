/*
 * Single-method factory that turns a ViewDataBinding, a local field ID and a reference queue into
 * a BindingListenerRef.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public interface BindingFactory {
    public abstract BindingListenerRef createBinding(androidx.databinding.ViewDataBinding binding, int localFieldId, ReferenceQueue referenceQueue);
}
