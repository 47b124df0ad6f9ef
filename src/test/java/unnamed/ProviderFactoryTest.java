/*
 * Checks ProviderFactory in two set-ups. Built from a Firebase ComponentRuntime and a component
 * spec, its get() runs the spec's factory with a container limited to the declared dependencies.
 * Built from an initialized FirebaseApp and a context, it yields a DataCollectionConfigStorage,
 * and the test expects that storage's setting to outlive the object.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.DependencyException;
import com.google.firebase.internal.DataCollectionConfigStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProviderFactoryTest {
    @Test
    public void componentGetsOnlyTheDependenciesItDeclared() {
        // Runnable::run does component work on the calling thread; the runtime offers one String
        // value and adds 5 to the set of Integers.
        ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of("120 mg/dL", String.class))
                .addComponent(Component.intoSet(5, Integer.class))
                .build();
        Component<Object> spec = Component.builder(Object.class)
                .add(Dependency.required(String.class))
                .add(Dependency.setOf(Integer.class))
                .factory(container -> container.get(String.class) + " " + container.setOf(Integer.class))
                .build();
        // The factory joins the String, a space and the set's toString: "120 mg/dL" + " " + "[5]".
        assertEquals("120 mg/dL [5]", new ProviderFactory(0, runtime, spec).get());

        Component<Object> undeclared = Component.builder(Object.class).factory(container -> container.get(String.class)).build();
        // A factory that reads String without declaring it fails with DependencyException, even
        // though the runtime holds a String.
        assertThrows(DependencyException.class, () -> new ProviderFactory(0, runtime, undeclared).get());
    }

    @Test
    public void dataCollectionSettingIsKeptForTheInitializedApp() {
        Context context = RuntimeEnvironment.getApplication();
        FirebaseApp app = FirebaseApp.initializeApp(context, new FirebaseOptions.Builder().setApplicationId("1:1:android:1").build());
        DataCollectionConfigStorage storage = (DataCollectionConfigStorage) new ProviderFactory(2, app, context).get();
        assertTrue(storage.isEnabled());
        storage.setEnabled(false);
        // A second factory builds a fresh storage that already reads false, so the setting is
        // expected to be persisted rather than kept in the first object.
        assertFalse(((DataCollectionConfigStorage) new ProviderFactory(2, app, context).get()).isEnabled());
    }
}
