package unnamed;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The agreement bottom sheet's view model: pendingAction is what accepting the agreement goes on
 * with (DispatchingCallable kind 4 runs it).
 */
public final class AgreementViewModel extends ViewModel {
    public Function0<Unit> pendingAction = () -> Unit.INSTANCE;
}
