/*
 * Builds one of several objects from three other DependencyProviders, chosen by id. Every get asks
 * the three providers again, in first, second, third order, and returns a new instance, so nothing
 * is cached here. The second constructor fills the slots itself: the given ContextProvider first,
 * then two fixed static providers that depend on the id.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;

public final class ThreeArgFactory implements DependencyProvider {
    public final int id;
    public final DependencyProvider firstProvider;
    public final DependencyProvider secondProvider;
    public final DependencyProvider thirdProvider;

    /**
     * The caller must pass providers whose values match the casts get uses for this id. A mismatch
     * shows up only as a ClassCastException when get runs.
     */
    public ThreeArgFactory(DependencyProvider first, DependencyProvider second, DependencyProvider third, int id) {
        this.id = id;
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
    }

    public ThreeArgFactory(ContextProvider contextProvider, int id) {
        this.id = id;
        switch (id) {
            // Id 7 pairs the context with a string provider and a context utility provider; any
            // other id gets the shared and resource providers instead.
            case 7:
                StaticProvider stringProvider = StringSources.provider;
                StaticProvider contextUtilProvider = ContextUtil.provider;
                this.firstProvider = contextProvider;
                this.secondProvider = stringProvider;
                this.thirdProvider = contextUtilProvider;
                return;
            default:
                StaticProvider sharedProvider = CommonUtils.sharedProvider;
                StaticProvider resourceProvider = ContextResources.resourceProvider;
                this.firstProvider = contextProvider;
                this.secondProvider = sharedProvider;
                this.thirdProvider = resourceProvider;
                return;
        }
    }

    @Override
    public final Object get() {
        // Ids 0 to 6 have their own cases; 7 and every other id fall to the default, which builds
        // AppInfo.
        switch (this.id) {
            case 0:
                return new BasicListAdapter((ListDataSource) this.firstProvider.get(), (LayoutInflater) this.secondProvider.get(), (ListConfig) this.thirdProvider.get());
            case 1:
                return new AppStateManager((DataStore) this.firstProvider.get(), (Application) this.secondProvider.get(), (EventTracker) this.thirdProvider.get());
            case 2: {
                ListDataSource dataSource = (ListDataSource) this.firstProvider.get();
                LayoutInflater inflater = (LayoutInflater) this.secondProvider.get();
                ListConfig config = (ListConfig) this.thirdProvider.get();
                ClickableListAdapter clickableAdapter = new ClickableListAdapter(dataSource, inflater, config);
                // The click handler is set after construction and refers back to the adapter it
                // belongs to. Cases 2 and 5 differ only in the adapter class and the number passed
                // to ClickAction.
                clickableAdapter.clickHandler = new ClickAction(3, clickableAdapter);
                return clickableAdapter;
            }
            case 3:
                // The second and third providers must both yield WorkerConfig values, passed in
                // that order.
                return new ContextWorker((Context) this.firstProvider.get(), (WorkerConfig) this.secondProvider.get(), (WorkerConfig) this.thirdProvider.get());
            case 4:
                return new SectionListAdapter((ListDataSource) this.firstProvider.get(), (LayoutInflater) this.secondProvider.get(), (ListConfig) this.thirdProvider.get());
            case 5: {
                ListDataSource dataSource = (ListDataSource) this.firstProvider.get();
                LayoutInflater inflater = (LayoutInflater) this.secondProvider.get();
                ListConfig config = (ListConfig) this.thirdProvider.get();
                ActionListAdapter actionAdapter = new ActionListAdapter(dataSource, inflater, config);
                actionAdapter.clickHandler = new ClickAction(5, actionAdapter);
                return actionAdapter;
            }
            case 6: {
                ValueStore firstStore = (ValueStore) this.firstProvider.get();
                // The second store is resolved but not passed on.
                ValueStore secondStore = (ValueStore) this.secondProvider.get();
                ValueStore thirdStore = (ValueStore) this.thirdProvider.get();
                return new StoreBridge(firstStore, thirdStore);
            }
            default: {
                Context context = (Context) this.firstProvider.get();
                String name = (String) this.secondProvider.get();
                // Unboxing makes a null from the third provider throw NullPointerException. The
                // constructor takes the int before the name, the reverse of the provider order.
                int intValue = (Integer) this.thirdProvider.get();
                return new AppInfo(context, intValue, name);
            }
        }
    }
}
