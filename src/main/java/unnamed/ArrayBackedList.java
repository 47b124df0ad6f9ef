package unnamed;

import java.util.AbstractList;

/**
 * A read-only list over a range of a backing array (the shape of Guava's ImmutableList, whose
 * constructor is closed to other packages).
 */
public abstract class ArrayBackedList extends AbstractList {
    public abstract Object[] internalArray();

    public abstract int internalArrayStart();

    public abstract int internalArrayEnd();

    public abstract boolean isPartialView();

    @Override
    public abstract ArrayBackedList subList(int fromIndex, int toIndex);
}
