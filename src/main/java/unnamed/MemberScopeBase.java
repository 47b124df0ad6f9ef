package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;

import java.util.Collection;
import java.util.Set;

/**
 * A lazily computed member scope, as DescriptorsProvider queries it: the names of each kind, the
 * members under a name, and the declared-member index. kotlin-reflect's own lazy Java scope keeps
 * these queries protected, so a scope that DescriptorsProvider serves implements them here.
 */
public abstract class MemberScopeBase {
    public abstract Set<Name> classifierNames(DescriptorKindFilter kindFilter, Function1<? super Name, Boolean> nameFilter);

    public abstract ClassifierDescriptor findClassifier(Name name, LookupLocation location);

    public abstract Set<Name> functionNames(DescriptorKindFilter kindFilter, Function1<? super Name, Boolean> nameFilter);

    public abstract Collection<SimpleFunctionDescriptor> findFunctions(Name name, LookupLocation location);

    public abstract Set<Name> variableNames(DescriptorKindFilter kindFilter);

    public abstract Collection<PropertyDescriptor> findVariables(Name name, LookupLocation location);

    public abstract Object declaredMembers();
}
