/*
 * Runs as a coroutine body that sets up a RecyclerView in one step, with no suspension. It
 * installs a linear layout manager and a divider matching its orientation. It then attaches the
 * adapter, submits the item list and makes the view visible.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RecyclerSetupTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecyclerView recyclerView;
    public final ListAdapter adapter;
    public final List items;

    public RecyclerSetupTask(RecyclerView recyclerView, ListAdapter adapter, List items, Continuation continuation) {
        super(2, continuation);
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies the three captured values into a new instance bound to the given continuation, so
        // each launch runs with its own state.
        return new RecyclerSetupTask(this.recyclerView, this.adapter, this.items, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance and runs it at once with Unit as its resume value.
        return ((RecyclerSetupTask) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        RecyclerView view = this.recyclerView;
        // Built with no orientation, so it lays out vertically, and the divider below follows
        // that.
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        view.setLayoutManager(layoutManager);
        // The decoration reads the layout manager's orientation, so the layout manager must exist first.
        view.addItemDecoration(new DividerItemDecoration(view.getContext(), layoutManager.getOrientation()));
        view.setAdapter(this.adapter);
        // The list is submitted after setAdapter, so the recycler already has an adapter when the
        // items arrive.
        this.adapter.submitList(this.items);
        // The view becomes visible only after the layout manager, divider, adapter and items are
        // all in place.
        view.setVisibility(View.VISIBLE);

        return Unit.INSTANCE;
    }
}
