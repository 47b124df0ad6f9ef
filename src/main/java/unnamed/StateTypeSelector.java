package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;

public final class StateTypeSelector extends TypeCheckerState.SupertypesPolicy.DoCustomTransform {
    /**
     * Shared instances: mode 0 takes the lower bound of a flexible type, mode 1 rejects, and any
     * other mode takes the upper bound.
     */
    public static final StateTypeSelector LOWER_IF_FLEXIBLE = new StateTypeSelector(0);
    public static final StateTypeSelector NONE = new StateTypeSelector(1);
    public static final StateTypeSelector UPPER_IF_FLEXIBLE = new StateTypeSelector(2);
    public final int mode;

    public StateTypeSelector(int mode) {
        this.mode = mode;
    }

    @Override
    public final SimpleTypeMarker transformType(TypeCheckerState state, KotlinTypeMarker type) {
        switch (this.mode) {
            case 0:
                return state.getTypeSystemContext().lowerBoundIfFlexible(type);
            case 1:
                // Selecting with NONE always fails immediately rather than returning a value.
                throw new UnsupportedOperationException("Should not be called");
            default:
                return state.getTypeSystemContext().upperBoundIfFlexible(type);
        }
    }
}
