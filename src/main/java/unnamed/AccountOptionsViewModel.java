package unnamed;

import androidx.lifecycle.ViewModel;

/** The account options screen's view model. */
public final class AccountOptionsViewModel extends ViewModel {
}
