package unnamed;

/**
 * Pops the back stack, to destinationId when given; finishIfEmpty finishes the activity when the
 * fragment back stack is empty.
 */
public final class PopBackStackCommand extends NavigationCommand {
    public final Integer destinationId;
    public final boolean inclusive;
    public final boolean finishIfEmpty;

    public PopBackStackCommand(Integer destinationId, boolean inclusive, boolean finishIfEmpty) {
        this.destinationId = destinationId;
        this.inclusive = inclusive;
        this.finishIfEmpty = finishIfEmpty;
    }
}
