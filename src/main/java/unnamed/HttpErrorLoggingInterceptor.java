package unnamed;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the platform and language headers to every request, logs the outgoing headers, and turns
 * each non-success response into an IOException.
 */
public final class HttpErrorLoggingInterceptor implements Interceptor {
    public final InterceptorHost owner;
    public final String appPlatform;
    public final ValueSupplier languageProvider;

    public HttpErrorLoggingInterceptor(InterceptorHost interceptorHost, String str, AcceptLanguageSupplier languageSupplier) {
        this.owner = interceptorHost;
        this.appPlatform = str;
        this.languageProvider = languageSupplier;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain impl) {
        try {
            Response response;
            boolean isSuccessful;
            int i;
            Request.Builder requestBuilder;
            SensorErrorCode sensorErrorCode;
            Throwable th;
            requestBuilder = impl.request().newBuilder();
            String str = this.appPlatform;
            Intrinsics.checkNotNullParameter(str, "value");
            requestBuilder.addHeader("Abbott-ADC-App-Platform", str);
            // The language is read on each request, so a change takes effect on the next call.
            String str2 = (String) this.languageProvider.get();
            Intrinsics.checkNotNullParameter(str2, "value");
            requestBuilder.addHeader("Accept-Language", str2);
            Request request = requestBuilder.build();
            Headers headers = request.headers();
            int size = headers.size();
            for (int i2 = 0; i2 < size; i2++) {
                String headerName = headers.name(i2);
                // Every other header is logged as "name: value".
                if (!"Content-Type".equalsIgnoreCase(headerName) && !"Content-Length".equalsIgnoreCase(headerName)) {
                    String name = headers.name(i2);
                    StringBuilder sb = new StringBuilder(": ");
                    sb.append(headers.value(i2));
                    AppLog.tag("AdcHttpLogging").log(name + ((Object) sb));
                }
            }
            AppLog.tag("AdcHttpLogging").log("<---------- Done with outgoing NewYu request ------------>");
            handled:
            {
                try {
                    // Any failure of the call itself, including an IOException, is rewrapped below
                    // as HTTP_OTHER_NETWORK_ERROR with the original as cause.
                    response = impl.proceed(request);
                    isSuccessful = response.isSuccessful();
                } catch (Throwable t) {
                    th = t;
                    break handled;
                }
                if (isSuccessful) {
                    return response;
                }
                i = response.code();
                try {
                    // Reading the body consumes it; its text becomes the ErrorException message.
                    String string = response.body().string();
                    AppLog.tag("AdcHttpLogging").log("Response error code: %s", i);
                    // 404 and 410 both map to HTTP_PAGE_NOT_FOUND; codes without a case map to
                    // HTTP_OTHER_NETWORK_ERROR.
                    if (i != 404) {
                        if (i == 408) {
                            sensorErrorCode = SensorErrorCode.HTTP_REQUEST_TIMEOUT;
                        } else if (i == 410) {
                            sensorErrorCode = SensorErrorCode.HTTP_PAGE_NOT_FOUND;
                        } else if (i != 500) {
                            sensorErrorCode = i != 503 ? SensorErrorCode.HTTP_OTHER_NETWORK_ERROR : SensorErrorCode.HTTP_SERVICE_UNAVAILABLE;
                        } else {
                            sensorErrorCode = SensorErrorCode.HTTP_INTERNAL_SERVER_ERROR;
                        }
                    } else {
                        sensorErrorCode = SensorErrorCode.HTTP_PAGE_NOT_FOUND;
                    }
                    throw new ErrorException(sensorErrorCode, string);
                } catch (Throwable t) {
                    th = t;
                }
            }
            if (th instanceof ErrorException) {
                ErrorException errorException = (ErrorException) th;
                // The message is the error code's string form, and the ErrorException is kept as
                // cause.
                throw new IOException(errorException.errorCode.toString(), th);
            }
            throw new IOException("HTTP_OTHER_NETWORK_ERROR", th);
        } catch (Throwable undeclared) {
            // The same throwable leaves unchanged, so callers see the IOException built above
            // rather than a wrapper.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
