package unnamed;

public final class Container {
    public static final ContainerCompanion Companion = new ContainerCompanion();
    public final SuspendSourceHolder state;

    public Container(SuspendSource suspendSource) {
        this.state = suspendSource;
    }
}
