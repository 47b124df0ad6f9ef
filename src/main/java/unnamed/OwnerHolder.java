package unnamed;

/** Holds the TaskOwner whose work ActionDispatcher kind 24 queues. */
public final class OwnerHolder {
    public final TaskOwner owner;

    public OwnerHolder(TaskOwner owner) {
        this.owner = owner;
    }
}
