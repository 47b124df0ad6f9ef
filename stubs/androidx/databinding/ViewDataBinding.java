// Stand-in for AndroidX data binding's ViewDataBinding (its runtime AAR is not served by the
// registry here): a binding holds its root view and applies its pending values on request.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public void executePendingBindings() {
        executeBindings();
    }

    protected abstract void executeBindings();
}
