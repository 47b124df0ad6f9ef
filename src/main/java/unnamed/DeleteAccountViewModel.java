package unnamed;

import androidx.lifecycle.ViewModel;

/** The delete-account screen's view model. */
public final class DeleteAccountViewModel extends ViewModel {
}
