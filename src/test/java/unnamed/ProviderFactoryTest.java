package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.Collections;
import java.util.HashSet;
import java.util.Arrays;

public class ProviderFactoryTest {
    @Test
    public void componentIsMadeWithItsDependenciesSortedByInjection() {
        ComponentRegistry registry = new ComponentRegistry();
        ComponentSpec spec = new ComponentSpec(new HashSet<>(Arrays.asList(
                new DependencySpec(String.class, 1, 0),
                new DependencySpec(Integer.class, 2, 0),
                new DependencySpec(Long.class, 0, 1),
                new DependencySpec(Double.class, 2, 1),
                new DependencySpec(Float.class, 0, 2))),
                Collections.singleton(String.class), container -> container);

        RestrictedContainer made = (RestrictedContainer) new ProviderFactory(0, registry, spec).get();
        assertEquals(new HashSet<>(Arrays.asList(QualifiedType.of(String.class), QualifiedType.of(EventPublisher.class))), made.immediate);
        assertEquals(Collections.singleton(QualifiedType.of(Integer.class)), made.immediateSets);
        assertEquals(Collections.singleton(QualifiedType.of(Long.class)), made.providers);
        assertEquals(Collections.singleton(QualifiedType.of(Double.class)), made.providerSets);
        assertEquals(Collections.singleton(QualifiedType.of(Float.class)), made.deferred);
        assertSame(registry, made.delegate);
    }
}
