/*
 * Builds one of four view models, chosen by kind, when a ViewModelProvider asks, and casts it to
 * the requested class.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes a fragment's view model, by kind: 0 account options, 1 agreement, 3 delete account,
 * 4 delete-account information.
 */
public final class FragmentViewModelFactory implements ViewModelProvider.Factory {
    public final Fragment fragment;
    public final int kind;

    public FragmentViewModelFactory(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Kinds 0, 1 and 3 pick their own models; every other kind, 2 included, gives the
        // delete-account information model.
        switch (kind) {
            case 0:
                // cast throws ClassCastException if modelClass does not match the kind's model
                // type.
                return modelClass.cast(new AccountOptionsViewModel());
            case 1:
                return modelClass.cast(new AgreementViewModel());
            case 3:
                return modelClass.cast(new DeleteAccountViewModel());
            default:
                return modelClass.cast(new DeleteAccountInfoViewModel());
        }
    }
}
