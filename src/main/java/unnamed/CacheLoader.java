/*
 * Runs, as a two-argument Kotlin suspend lambda, a get-or-create step for the ContextResource kept
 * in a ResourceHolder. create makes a fresh copy bound to a scope, and invoke builds that copy and
 * runs invokeSuspend at once. invokeSuspend returns the cached resource, or builds one from the
 * holder's weakly referenced Context.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CacheLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final ResourceHolder owner;

    public CacheLoader(ResourceHolder holder, Continuation continuation) {
        super(2, continuation);
        this.owner = holder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        CacheLoader cacheLoader = new CacheLoader(this.owner, continuation);
        cacheLoader.scope = value;
        return cacheLoader;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CacheLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed value is a failure; otherwise the value is not used.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ResourceHolder holder = this.owner;
        ContextResource resource;
        // Locking on the scope makes the null check and the store one step for calls sharing that
        // scope. If the Context has been collected and nothing is cached, null is returned and the
        // field stays null, so a later call tries again.
        synchronized (coroutineScope) {
            resource = holder.resource;
            if (resource == null) {
                Context context = (Context) ((WeakReference) holder.contextRef).get();
                if (context != null) {
                    resource = new ContextResource(context);
                    holder.resource = resource;
                }
            }
        }
        return resource;
    }
}
