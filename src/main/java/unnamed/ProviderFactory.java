/*
 * Deferred provider whose kind picks what get builds from two stored arguments. Kind 0 creates a
 * component through its factory, handing it a container limited to the dependencies the component
 * declares. Kind 1 builds heartbeat storage for a context and name, and other kinds build
 * data-collection config storage for a Firebase app.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Qualified;
import com.google.firebase.events.Publisher;
import com.google.firebase.internal.DataCollectionConfigStorage;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ProviderFactory implements InstanceProvider {
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    public ProviderFactory(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                ComponentContainer registry = (ComponentContainer) arg1;
                registry.getClass();
                Component graph = (Component) arg2;
                ComponentFactory factory = graph.getFactory();
                RestrictedContainer builder = new RestrictedContainer();
                HashSet immediate = new HashSet<>();
                HashSet providers = new HashSet<>();
                HashSet deferred = new HashSet<>();
                HashSet immediateSets = new HashSet<>();
                HashSet providerSets = new HashSet<>();
                // Each declared dependency lands in exactly one set: injection 0 goes to the
                // immediate sets, injection 2 to deferred whatever its type, and any other
                // injection to the provider sets, where type 2 picks the set form of immediate or
                // provider.
                Iterator iterator = ((Set) graph.getDependencies()).iterator();
                while (iterator.hasNext()) {
                    Dependency key = (Dependency) iterator.next();
                    int injection = LibraryMembers.get(key, "injection");
                    // Example: injection 1 with type 2 is neither direct nor 2, so its interface
                    // joins providerSets.
                    int isDirect = injection == 0 ? 1 : 0;
                    int type = LibraryMembers.get(key, "type");
                    Object target = key.getInterface();
                    if (isDirect != 0) {
                        if (type == 2) {
                            immediateSets.add(target);
                        } else {
                            immediate.add(target);
                        }
                    } else if (injection == 2) {
                        deferred.add(target);
                    } else if (type == 2) {
                        providerSets.add(target);
                    } else {
                        providers.add(target);
                    }
                }
                // A component that publishes events also gets immediate access to an unqualified
                // Publisher without declaring it.
                if (!graph.getPublishedEvents().isEmpty()) {
                    immediate.add(Qualified.unqualified(Publisher.class));
                }
                // The sets are wrapped unmodifiable before the restricted container, backed by
                // registry, is passed to the factory.
                builder.immediate = Collections.unmodifiableSet(immediate);
                builder.providers = Collections.unmodifiableSet(providers);
                builder.deferred = Collections.unmodifiableSet(deferred);
                builder.immediateSets = Collections.unmodifiableSet(immediateSets);
                builder.providerSets = Collections.unmodifiableSet(providerSets);
                builder.delegate = registry;
                return factory.create(builder);
            }
            case 1: {
                Context context = (Context) arg1;
                String name = (String) arg2;
                return new HeartBeatStorage(context, name);
            }
            default: {
                FirebaseApp instance = (FirebaseApp) arg1;
                String key = instance.getPersistenceKey();
                // The persistence key and Publisher are read from the app each time get runs.
                Publisher publisher = (Publisher) instance.get(Publisher.class);
                Context context = (Context) arg2;
                return new DataCollectionConfigStorage(context, key, publisher);
            }
        }
    }
}
