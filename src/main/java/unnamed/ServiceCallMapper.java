/*
 * RxJava mapping step over CallRequest values, picked by kind. Kind 0 maps the request
 * synchronously through the owner. Other kinds fetch it as an Observable that works on the
 * computation scheduler and delivers on the Android main thread.
 */
package unnamed;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;


public final class ServiceCallMapper implements Function {
    public final int kind;
    public final ServiceCallSource owner;

    public ServiceCallMapper(ServiceCallSource owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object value) {
        ServiceCallSource owner = this.owner;
        // A value that is not a CallRequest throws ClassCastException before any branch runs.
        CallRequest request = (CallRequest) value;
        switch (this.kind) {
            case 0:
                return owner.mapCall(request);
            // On an error, both doOnError handlers run in chain order, the logger first and then
            // the owner's handler, before the empty fallback takes over.
            default:
                // Errors are handled and swallowed so the stream completes empty
                return owner.fetchCall(request).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).doOnError(new LoggingConsumer(8)).doOnError(new ServiceErrorHandler(owner, 0)).onErrorResumeWith(Observable.empty());
        }
    }
}
