// Stand-in for Firebase's RestrictedComponentContainer, which the served firebase-components keeps
// package-private (ProviderFactory kind 0 copies its constructor): a component's container that
// hands out only the dependencies the component declared, each the way it declared it, from the
// app's container.
package unnamed;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.DependencyException;
import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Set;

public final class RestrictedContainer implements ComponentContainer {
    public Set immediate;
    public Set providers;
    public Set deferred;
    public Set immediateSets;
    public Set providerSets;
    public ComponentContainer delegate;

    /** The app's container, once the type is found among those declared that way. */
    private ComponentContainer allowed(Set declared, Qualified type, String how) {
        if (!declared.contains(type)) {
            throw new DependencyException("Attempting to request an undeclared dependency " + how + type + ".");
        }
        return delegate;
    }

    @Override
    public <T> T get(Qualified<T> type) {
        return allowed(immediate, type, "").get(type);
    }

    @Override
    public <T> Provider<T> getProvider(Qualified<T> type) {
        return allowed(providers, type, "Provider<").getProvider(type);
    }

    @Override
    public <T> Deferred<T> getDeferred(Qualified<T> type) {
        return allowed(deferred, type, "Deferred<").getDeferred(type);
    }

    @Override
    public <T> Set<T> setOf(Qualified<T> type) {
        return allowed(immediateSets, type, "Set<").setOf(type);
    }

    @Override
    public <T> Provider<Set<T>> setOfProvider(Qualified<T> type) {
        return allowed(providerSets, type, "Provider<Set<").setOfProvider(type);
    }
}
