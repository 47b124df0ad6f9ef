package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** A screen's view model that asks its screen to navigate by setting command. */
public class CommandHolder extends ViewModel {
    public final MutableLiveData<NavigationCommand> command = new MutableLiveData<>();

    public void emit(NavigationCommand navigationCommand) {
        command.setValue(navigationCommand);
    }
}
