package unnamed;

/**
 * A type with the annotations of its owner; marked nullable or not.
 */
public final class AnnotatedType {
    public final ReminderScheduler type;
    public final AnnotationsOwner annotations;
    public final boolean nullable;

    public AnnotatedType(ReminderScheduler type, AnnotationsOwner annotations, boolean nullable) {
        this.type = type;
        this.annotations = annotations;
        this.nullable = nullable;
    }
}
