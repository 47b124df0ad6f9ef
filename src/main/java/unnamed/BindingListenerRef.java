package unnamed;

import androidx.databinding.ViewDataBinding;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** A listener's weak hold on its binding; the queue learns when the binding is collected. */
public class BindingListenerRef extends WeakReference<ViewDataBinding> {
    public BindingListenerRef(ViewDataBinding binding, ReferenceQueue<ViewDataBinding> queue) {
        super(binding, queue);
    }
}
