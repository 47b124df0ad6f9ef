package unnamed;

import androidx.lifecycle.ViewModel;

/** The view model of the screen that tells what deleting the account does. */
public final class DeleteAccountInfoViewModel extends ViewModel {
}
