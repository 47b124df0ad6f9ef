/*
 * Turns clicks on a view into Rx events for an Observer and detaches the click listener when
 * disposed.
 */
package unnamed;

import android.view.View;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.Observer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns clicks on view into Rx events. Each click emits Unit.INSTANCE until the disposable is
 * disposed.
 */
public final class ViewClickDisposable extends MainThreadDisposable implements View.OnClickListener {
    public final View view;
    public final Observer observer;

    public ViewClickDisposable(View view, Observer observer) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(observer, "observer");
        this.view = view;
        this.observer = observer;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // A click that arrives after disposal but before onDispose has run emits nothing.
        if (!isDisposed()) {
            observer.onNext(Unit.INSTANCE);
        }
    }

    @Override
    public final void onDispose() {
        // Clearing the listener drops the view's reference to this object; MainThreadDisposable
        // runs this on the main thread.
        view.setOnClickListener(null);
    }
}
