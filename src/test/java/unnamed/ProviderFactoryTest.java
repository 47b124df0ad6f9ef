package unnamed;

import static org.junit.Assert.*;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.DependencyException;

import org.junit.Test;

public class ProviderFactoryTest {
    @Test
    public void componentGetsOnlyTheDependenciesItDeclared() {
        ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of("120 mg/dL", String.class))
                .addComponent(Component.intoSet(5, Integer.class))
                .build();
        Component<Object> spec = Component.builder(Object.class)
                .add(Dependency.required(String.class))
                .add(Dependency.setOf(Integer.class))
                .factory(container -> container.get(String.class) + " " + container.setOf(Integer.class))
                .build();
        assertEquals("120 mg/dL [5]", new ProviderFactory(0, runtime, spec).get());

        Component<Object> undeclared = Component.builder(Object.class).factory(container -> container.get(String.class)).build();
        assertThrows(DependencyException.class, () -> new ProviderFactory(0, runtime, undeclared).get());
    }
}
