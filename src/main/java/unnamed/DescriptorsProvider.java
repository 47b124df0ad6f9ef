package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Computes the scope query chosen by kind. Kind 0 gives all descriptors, 1 classifier names, 2
 * declared members, 3 function names, and other kinds variable names.
 */
public final class DescriptorsProvider extends ArityLambda implements Callable2 {
    public final int kind;
    public final MemberScopeBase scope;

    public DescriptorsProvider(MemberScopeBase memberScope, int kind) {
        super(0);
        this.kind = kind;
        this.scope = memberScope;
    }

    @Override // unnamed.ArityLambda
    public final Object invoke() {
        int selected = this.kind;
        switch (selected) {
            case 0:
                KindFilter kindFilter = KindFilter.ALL;
                NameFilters.INSTANCE.getClass();
                NameFilter onAccess = NameFilter.ACCEPT_ALL;
                MemberScopeBase memberScope = this.scope;
                memberScope.getClass();
                NfcUtils.checkParameterNotNull(kindFilter, "kindFilter");
                LookupOrigin location = LookupOrigin.WHEN_GET_ALL_DESCRIPTORS;
                // A LinkedHashSet keeps first-seen order (classifiers, then functions, then
                // variables) and drops duplicates before the list copy.
                AbstractCollection collection = new LinkedHashSet<>();
                if (kindFilter.acceptsKinds(KindFilter.CLASSIFIER_KINDS)) {
                    for (MemberName name : (Set<MemberName>) memberScope.classifierNames(kindFilter, onAccess)) {
                        onAccess.invoke(name);
                        ViewUtils.addIfPresent(collection, memberScope.findClassifier(name, location));
                    }
                }
                // Functions and variables are skipped when the filter excludes MEMBERS;
                // classifiers are collected regardless.
                if (kindFilter.acceptsKinds(KindFilter.FUNCTION_KINDS) && !kindFilter.excludes.contains(KindExclusion.MEMBERS)) {
                    for (MemberName name : (Set<MemberName>) memberScope.functionNames(kindFilter, onAccess)) {
                        onAccess.invoke(name);
                        collection.addAll(memberScope.findFunctions(name, location));
                    }
                }
                if (kindFilter.acceptsKinds(KindFilter.VARIABLE_KINDS) && !kindFilter.excludes.contains(KindExclusion.MEMBERS)) {
                    for (MemberName name : (Set<MemberName>) memberScope.variableNames(kindFilter)) {
                        onAccess.invoke(name);
                        collection.addAll(memberScope.findVariables(name, location));
                    }
                }
                return (Collection) CollectionUtilsKt.toList(collection);
            case 1:
                KindFilter classifiersFilter = KindFilter.CLASSIFIERS;
                // The single-kind name queries pass no name filter.
                return this.scope.classifierNames(classifiersFilter, null);
            case 2:
                return this.scope.declaredMembers();
            case 3:
                KindFilter functionsFilter = KindFilter.FUNCTIONS;
                return this.scope.functionNames(functionsFilter, null);
            default:
                KindFilter variablesFilter = KindFilter.VARIABLES;
                return this.scope.variableNames(variablesFilter);
        }
    }
}
