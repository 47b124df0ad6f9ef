package unnamed;

import android.view.View;

import com.torvodor.app.ui.account.AccountLoginActivity;

/**
 * Two uses picked by constructor. Kind 0 mirrors a boolean onto the login button's enabled state.
 * Kind 1 guards jA options against changes.
 */
public final class ObservablePropertyDelegate extends Cu0 {
    public final int kind;
    public final Object owner;

    public ObservablePropertyDelegate(AccountLoginActivity owner) {
        super(Boolean.FALSE);
        this.kind = 0;
        this.owner = owner;
    }

    public ObservablePropertyDelegate(Object initialValue, jA options) {
        super(initialValue);
        this.kind = 1;
        this.owner = options;
    }

    @Override
    public void a(tb0 prop, Object oldValue, Object newValue) {
        switch (this.kind) {
            case 0:
                b50.i(prop, "property");
                boolean isEnabled = ((Boolean) newValue).booleanValue();
                ((Boolean) oldValue).getClass();
                View loginButton = ((AccountLoginActivity) this.owner).loginButton;
                // If the button is not bound yet, the change is dropped.
                if (loginButton != null) {
                    loginButton.setEnabled(isEnabled);
                    return;
                }
                return;
            default:
                super.a(prop, oldValue, newValue);
                return;
        }
    }

    @Override
    public void b(tb0 prop) {
        switch (this.kind) {
            case 1:
                b50.i(prop, "property");
                jA rendererOptions = (jA) this.owner;
                // Once options.a is set, every change throws.
                if (rendererOptions.a) {
                    throw new IllegalStateException("Cannot modify readonly DescriptorRendererOptions");
                }
                return;
            default:
                super.b(prop);
                return;
        }
    }
}
