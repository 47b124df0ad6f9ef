/*
 * Kotlin's ObservableProperty calls beforeChange before storing a new value, skipping the store on
 * false, and afterChange after it. Each kind overrides one hook and uses the superclass default
 * for the other, so kind 0 never rejects a value and kind 1 does nothing after a change.
 */
package unnamed;

import android.view.View;

import com.torvodor.app.ui.account.AccountLoginActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl;

/**
 * Two uses picked by constructor. Kind 0 mirrors a boolean onto the login button's enabled state.
 * Kind 1 guards DescriptorRendererOptionsImpl options against changes.
 */
public final class ObservablePropertyDelegate extends ObservableProperty {
    /**
     * Either 0 or 1, fixed by the constructor used; owner is cast to match it.
     */
    public final int kind;
    public final Object owner;

    public ObservablePropertyDelegate(AccountLoginActivity owner) {
        // Starts as false; the button is touched only when a value is first assigned.
        super(Boolean.FALSE);
        this.kind = 0;
        this.owner = owner;
    }

    public ObservablePropertyDelegate(Object initialValue, DescriptorRendererOptionsImpl options) {
        super(initialValue);
        this.kind = 1;
        this.owner = options;
    }

    @Override
    protected void afterChange(KProperty prop, Object oldValue, Object newValue) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(prop, "property");
                // Unboxing newValue, and the getClass call on oldValue below, throw
                // NullPointerException when either value is null.
                boolean isEnabled = ((Boolean) newValue).booleanValue();
                ((Boolean) oldValue).getClass();
                View loginButton = ((AccountLoginActivity) this.owner).loginButton;
                // With no button set, the new value is still stored; only the enabled state is
                // left unchanged.
                if (loginButton != null) {
                    loginButton.setEnabled(isEnabled);
                    return;
                }
                return;
            default:
                // Kind 1 has no after-change step.
                super.afterChange(prop, oldValue, newValue);
                return;
        }
    }

    @Override
    protected boolean beforeChange(KProperty prop, Object oldValue, Object newValue) {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(prop, "property");
                DescriptorRendererOptionsImpl rendererOptions = (DescriptorRendererOptionsImpl) this.owner;
                // Once the options are locked, every change throws.
                if (rendererOptions.isLocked()) {
                    throw new IllegalStateException("Cannot modify readonly DescriptorRendererOptions");
                }
                // Returning true lets ObservableProperty store the new value.
                return true;
            default:
                // Kind 0 accepts every value through the superclass default.
                return super.beforeChange(prop, oldValue, newValue);
        }
    }
}
