package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver;

/** Resolves Java types in a lazy resolver context (kotlin-reflect's Java type resolver). */
public final class LazyTypeResolver {
    public final ReminderScheduler context;
    public final TypeParameterResolver typeParameterResolver;

    public LazyTypeResolver(ReminderScheduler context, TypeParameterResolver typeParameterResolver) {
        this.context = context;
        this.typeParameterResolver = typeParameterResolver;
    }
}
