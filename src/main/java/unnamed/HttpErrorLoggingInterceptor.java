/*
 * An OkHttp interceptor that adds a platform header and an Accept-Language header to each outgoing
 * request, logs the request's headers, and turns any unsuccessful response or failed call into an
 * IOException. A non-2xx code is mapped to a SensorErrorCode, and that code's text becomes the
 * IOException message. The cause is an ErrorException that carries the response body. Transport
 * failures get the message HTTP_OTHER_NETWORK_ERROR, and successful responses pass through
 * untouched.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpErrorLoggingInterceptor implements Interceptor {
    public final InterceptorHost owner;
    public final String appPlatform;
    public final ValueSupplier languageProvider;

    public HttpErrorLoggingInterceptor(InterceptorHost owner, String appPlatform, AcceptLanguageSupplier languageSupplier) {
        this.owner = owner;
        this.appPlatform = appPlatform;
        this.languageProvider = languageSupplier;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) {
        try {
            Response response;
            boolean isSuccessful;
            int code;
            Request.Builder requestBuilder;
            SensorErrorCode sensorErrorCode;
            Throwable failure;
            requestBuilder = chain.request().newBuilder();
            String platform = this.appPlatform;
            Intrinsics.checkNotNullParameter(platform, "value");
            // addHeader appends rather than replaces, so a request that already has this header
            // ends up with two values.
            requestBuilder.addHeader("Abbott-ADC-App-Platform", platform);
            // The language is fetched from the supplier on every request rather than stored here.
            String language = (String) this.languageProvider.get();
            Intrinsics.checkNotNullParameter(language, "value");
            requestBuilder.addHeader("Accept-Language", language);
            Request request = requestBuilder.build();
            Headers headers = request.headers();
            int size = headers.size();
            for (int index = 0; index < size; index++) {
                String headerName = headers.name(index);
                // Headers that describe the body are skipped, matched case-insensitively. Every
                // other header, including the two just added, is logged as "Name: value".
                if (!"Content-Type".equalsIgnoreCase(headerName) && !"Content-Length".equalsIgnoreCase(headerName)) {
                    String name = headers.name(index);
                    StringBuilder sb = new StringBuilder(": ");
                    sb.append(headers.value(index));
                    AppLog.tag("AdcHttpLogging").log(name + sb);
                }
            }
            AppLog.tag("AdcHttpLogging").log("<---------- Done with outgoing NewYu request ------------>");
            // This labelled block routes both failure paths into failure. An exception from
            // proceed breaks out directly, and an error response is thrown as ErrorException and
            // caught just below.
            handled:
            {
                try {
                    response = chain.proceed(request);
                    isSuccessful = response.isSuccessful();
                } catch (Throwable t) {
                    failure = t;
                    break handled;
                }
                if (isSuccessful) {
                    return response;
                }
                code = response.code();
                try {
                    // The body text is read once here and carried inside ErrorException. If
                    // reading it throws, that exception becomes failure instead.
                    String body = response.body().string();
                    AppLog.tag("AdcHttpLogging").log("Response error code: %s", code);
                    // The mapping is: 404 and 410 give HTTP_PAGE_NOT_FOUND, 408 gives
                    // HTTP_REQUEST_TIMEOUT, 500 gives HTTP_INTERNAL_SERVER_ERROR and 503 gives
                    // HTTP_SERVICE_UNAVAILABLE. Anything else, such as 401, gives
                    // HTTP_OTHER_NETWORK_ERROR.
                    if (code != 404) {
                        if (code == 408) {
                            sensorErrorCode = SensorErrorCode.HTTP_REQUEST_TIMEOUT;
                        } else if (code == 410) {
                            sensorErrorCode = SensorErrorCode.HTTP_PAGE_NOT_FOUND;
                        } else if (code != 500) {
                            sensorErrorCode = code != 503 ? SensorErrorCode.HTTP_OTHER_NETWORK_ERROR : SensorErrorCode.HTTP_SERVICE_UNAVAILABLE;
                        } else {
                            sensorErrorCode = SensorErrorCode.HTTP_INTERNAL_SERVER_ERROR;
                        }
                    } else {
                        sensorErrorCode = SensorErrorCode.HTTP_PAGE_NOT_FOUND;
                    }
                    throw new ErrorException(sensorErrorCode, body);
                } catch (Throwable t) {
                    failure = t;
                }
            }
            if (failure instanceof ErrorException) {
                ErrorException errorException = (ErrorException) failure;
                // The message is errorCode.toString(), and the ErrorException with the body is
                // kept as the cause.
                throw new IOException(errorException.errorCode.toString(), failure);
            }
            // Failures from proceed itself, or from reading the error body, end up here.
            throw new IOException("HTTP_OTHER_NETWORK_ERROR", failure);
        } catch (Throwable undeclared) {
            // Everything caught here is rethrown unchanged, including the IOExceptions built
            // above.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
