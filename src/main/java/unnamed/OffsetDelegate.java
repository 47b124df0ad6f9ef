package unnamed;

public final class OffsetDelegate extends EdgeShape {
    public final EdgeShape delegate;
    public final float offset;

    public OffsetDelegate(BasicEdgeShape delegate, float offset) {
        super(0);
        this.delegate = delegate;
        this.offset = offset;
    }

    @Override
    public final boolean forcesIntersection() { return delegate.forcesIntersection(); }

    @Override
    public final void appendEdge(float length, float center, float interpolation, ShapeOutline outline) { delegate.appendEdge(length, center - offset, interpolation, outline); }
}
