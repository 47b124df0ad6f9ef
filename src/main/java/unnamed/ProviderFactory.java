package unnamed;

import android.content.Context;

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
                ComponentRegistry registry = (ComponentRegistry) arg1;
                registry.getClass();
                ComponentSpec graph = (ComponentSpec) arg2;
                InstanceFactory factory = graph.factory;
                RestrictedContainer builder = new RestrictedContainer();
                HashSet immediate = new HashSet<>();
                HashSet providers = new HashSet<>();
                HashSet deferred = new HashSet<>();
                HashSet immediateSets = new HashSet<>();
                HashSet providerSets = new HashSet<>();
                Iterator iterator = ((Set) graph.dependencies).iterator();
                while (iterator.hasNext()) {
                    DependencySpec key = (DependencySpec) iterator.next();
                    int injection = key.injection;
                    int isDirect = injection == 0 ? 1 : 0;
                    int type = key.kind;
                    Object target = key.qualifiedType;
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
                if (!graph.publishedEvents.isEmpty()) {
                    immediate.add(QualifiedType.of(EventPublisher.class));
                }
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
                return new ContextStore(context, name);
            }
            default: {
                AppContainer instance = (AppContainer) arg1;
                String key = instance.getPersistenceKey();
                EventPublisher publisher = (EventPublisher) instance.components.get(EventPublisher.class);
                Context context = (Context) arg2;
                return new SettingsStore(context, key);
            }
        }
    }
}
