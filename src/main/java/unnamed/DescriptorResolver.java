package unnamed;

/** Resolves the member scope of a class, or null when it has none here. */
public interface DescriptorResolver {
    ClassMemberScope resolveScope(TypeClassDescriptor descriptor);
}
