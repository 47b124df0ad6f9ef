/*
 * Immutable boolean value that takes part in a mixed-type ordering: values sort first by the group
 * number from getSortOrder, then false before true within the boolean group.
 */
package unnamed;

public final class BooleanValue implements SortableValue {

    public static final BooleanValue TRUE           = new BooleanValue(true);
    public static final BooleanValue FALSE          = new BooleanValue(false);
    public final boolean             value;

    public BooleanValue(boolean value) {

        this.value = value;
    }

    @Override
    public boolean equals(Object o) {

        return o instanceof BooleanValue && (value == ((BooleanValue)o).value);
    }

    @Override
    public int hashCode() {

        // 1 for true and 0 for false, so values that are equal under equals also hash alike.
        return value ? 1 : 0;
    }

    @Override
    public int getSortOrder() {

        return 31;
    }

    @Override
    public int compareTo(Object o) {

        SortableValue other = (SortableValue) o;
        int sortOrderDiff = Integer.compare(getSortOrder(),
                other.getSortOrder());
        if (sortOrderDiff != 0) {
            return sortOrderDiff;
        }

        // Reaching here means the other value also reported order 31, so it is cast to
        // BooleanValue; any other type reporting 31 would throw ClassCastException here.
        BooleanValue otherBoolean = (BooleanValue) other;

        // Example: FALSE.compareTo(TRUE) gives -1 and TRUE.compareTo(FALSE) gives 1.
        return value == otherBoolean.value ? 0 : (value ? 1 : -1);
    }
}
