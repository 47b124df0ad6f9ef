/*
 * Drives the descriptors provider, selected by an integer kind, against a hand-written member
 * scope that returns fixed names and proxy descriptors. The scope records the kind filter passed
 * to its name queries in a shared field, so some name-set checks are followed by an assertion on
 * that field. Kind 0 gathers descriptors, 1 and 3 return classifier and function names, 2 returns
 * the declared members object and 4 the variable names.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/** The lazy scope queries: all descriptors in kind order without gaps or repeats, and the name sets by kind. */
public class DescriptorsProviderTest {
    /**
     * The proxy answers only equals, hashCode and toString, by identity and label; any other call
     * throws. The test therefore fails if the provider uses a descriptor for anything beyond
     * comparing and printing it.
     */
    private static <T> T descriptor(Class<T> type, String label) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                case "toString": return label;
                default: throw new UnsupportedOperationException(method.getName());
            }
        }));
    }

    private final Name a = Name.identifier("A");
    /**
     * Gone appears among the classifier names, but findClassifier returns null for it, and the
     * expected descriptor list leaves it out.
     */
    private final Name gone = Name.identifier("Gone");
    private final Name f = Name.identifier("f");
    private final Name v = Name.identifier("v");
    private final ClassifierDescriptor classA = descriptor(ClassifierDescriptor.class, "class A");
    private final SimpleFunctionDescriptor functionF = descriptor(SimpleFunctionDescriptor.class, "fun f");
    private final PropertyDescriptor propertyV = descriptor(PropertyDescriptor.class, "val v");
    /**
     * Holds the filter from whichever name query ran last, and is read right after the kind 1 and
     * kind 3 checks.
     */
    private DescriptorKindFilter namesFilter;

    private final MemberScopeBase scope = new MemberScopeBase() {
        @Override
        public Set<Name> classifierNames(DescriptorKindFilter kindFilter, Function1<? super Name, Boolean> nameFilter) {
            namesFilter = kindFilter;
            return Set.of(a, gone);
        }

        @Override
        public ClassifierDescriptor findClassifier(Name name, LookupLocation location) {
            return name.equals(a) ? classA : null;
        }

        @Override
        public Set<Name> functionNames(DescriptorKindFilter kindFilter, Function1<? super Name, Boolean> nameFilter) {
            namesFilter = kindFilter;
            return Set.of(f);
        }

        @Override
        public Collection<SimpleFunctionDescriptor> findFunctions(Name name, LookupLocation location) {
            // The same function is returned twice, and the expected list holds it once, so repeats
            // are dropped.
            return List.of(functionF, functionF);
        }

        @Override
        public Set<Name> variableNames(DescriptorKindFilter kindFilter) {
            return Set.of(v);
        }

        @Override
        public Collection<PropertyDescriptor> findVariables(Name name, LookupLocation location) {
            return List.of(propertyV);
        }

        @Override
        public Object declaredMembers() {
            // A plain marker string is enough, since kind 2 is expected to hand back exactly this
            // value.
            return "index";
        }
    };

    @Test
    public void allDescriptorsAndNamesByKind() {
        // The expected order is classifiers, then functions, then variables.
        assertEquals(List.of(classA, functionF, propertyV), new DescriptorsProvider(scope, 0).invoke());
        assertEquals(Set.of(a, gone), new DescriptorsProvider(scope, 1).invoke());
        // Kind 1 is expected to ask for names with the CLASSIFIERS filter; the FUNCTIONS check
        // after kind 3 works the same way.
        assertEquals(DescriptorKindFilter.CLASSIFIERS, namesFilter);
        assertEquals(Set.of(f), new DescriptorsProvider(scope, 3).invoke());
        assertEquals(DescriptorKindFilter.FUNCTIONS, namesFilter);
        assertEquals("index", new DescriptorsProvider(scope, 2).invoke());
        assertEquals(Set.of(v), new DescriptorsProvider(scope, 4).invoke());
    }
}
