package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;

public final class StateTypeSelector extends TypeCheckerState.SupertypesPolicy.DoCustomTransform {
    /**
     * Shared instances: mode 0 reads, mode 1 rejects, and any other mode writes.
     */
    public static final StateTypeSelector READ_MODE = new StateTypeSelector(0);
    public static final StateTypeSelector UNSUPPORTED_MODE = new StateTypeSelector(1);
    public static final StateTypeSelector WRITE_MODE = new StateTypeSelector(2);
    public final int mode;

    public StateTypeSelector(int mode) {
        this.mode = mode;
    }

    @Override
    public final SimpleTypeMarker transformType(TypeCheckerState formState, KotlinTypeMarker fieldType) {
        switch (this.mode) {
            case 0:
                return formState.getTypeSystemContext().lowerBoundIfFlexible(fieldType);
            case 1:
                // Selecting with UNSUPPORTED_MODE always fails immediately rather than returning a
                // value.
                throw new UnsupportedOperationException("Should not be called");
            default:
                return formState.getTypeSystemContext().upperBoundIfFlexible(fieldType);
        }
    }
}
