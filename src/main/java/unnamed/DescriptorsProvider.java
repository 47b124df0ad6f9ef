/*
 * Lazily computes member listings of a scope as a no-argument Kotlin function, with kind choosing
 * which listing. Kind 0 gathers every classifier, function and variable descriptor the scope finds
 * by name. Kinds 1, 3 and higher return only the classifier, function or variable names, and kind
 * 2 returns the declared members. The scope does the lookups, so each call repeats them.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindExclude;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import java.util.AbstractCollection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class DescriptorsProvider extends Lambda implements Function0 {
    public final int kind;
    public final MemberScopeBase scope;

    public DescriptorsProvider(MemberScopeBase memberScope, int kind) {
        super(0);
        this.kind = kind;
        this.scope = memberScope;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DescriptorKindFilter kindFilter = DescriptorKindFilter.ALL;
                MemberScope.Companion.getClass();
                Function1<Name, Boolean> nameFilter = MemberScope.Companion.getALL_NAME_FILTER();
                MemberScopeBase memberScope = this.scope;
                memberScope.getClass();
                NfcUtils.checkParameterNotNull(kindFilter, "kindFilter");
                NoLookupLocation location = NoLookupLocation.WHEN_GET_ALL_DESCRIPTORS;
                // A LinkedHashSet drops a descriptor returned by more than one lookup and keeps
                // the order classifiers, functions, variables in the final list.
                AbstractCollection collection = new LinkedHashSet<>();
                if (kindFilter.acceptsKinds(DescriptorKindFilter.Companion.getCLASSIFIERS_MASK())) {
                    for (Name name : (Set<Name>) memberScope.classifierNames(kindFilter, nameFilter)) {
                        nameFilter.invoke(name);
                        // addIfNotNull leaves out a null lookup result instead of storing it.
                        kotlin.reflect.jvm.internal.impl.utils.CollectionsKt.addIfNotNull(collection, memberScope.findClassifier(name, location));
                    }
                }
                // Functions and variables are gathered only when the filter accepts their kind
                // mask and does not exclude non-extension members.
                if (kindFilter.acceptsKinds(DescriptorKindFilter.Companion.getFUNCTIONS_MASK()) && !kindFilter.getExcludes().contains(DescriptorKindExclude.NonExtensions.INSTANCE)) {
                    for (Name name : (Set<Name>) memberScope.functionNames(kindFilter, nameFilter)) {
                        nameFilter.invoke(name);
                        collection.addAll(memberScope.findFunctions(name, location));
                    }
                }
                if (kindFilter.acceptsKinds(DescriptorKindFilter.Companion.getVARIABLES_MASK()) && !kindFilter.getExcludes().contains(DescriptorKindExclude.NonExtensions.INSTANCE)) {
                    for (Name name : (Set<Name>) memberScope.variableNames(kindFilter)) {
                        nameFilter.invoke(name);
                        collection.addAll(memberScope.findVariables(name, location));
                    }
                }
                // Copied to a List so callers get the descriptors in insertion order.
                return CollectionsKt.toList(collection);
            case 1:
                DescriptorKindFilter classifiersFilter = DescriptorKindFilter.CLASSIFIERS;
                // Kinds 1, 3 and the default pass the fixed CLASSIFIERS, FUNCTIONS or VARIABLES
                // filter, and the first two give no name filter.
                return this.scope.classifierNames(classifiersFilter, null);
            case 2:
                return this.scope.declaredMembers();
            case 3:
                DescriptorKindFilter functionsFilter = DescriptorKindFilter.FUNCTIONS;
                return this.scope.functionNames(functionsFilter, null);
            default:
                DescriptorKindFilter variablesFilter = DescriptorKindFilter.VARIABLES;
                return this.scope.variableNames(variablesFilter);
        }
    }
}
