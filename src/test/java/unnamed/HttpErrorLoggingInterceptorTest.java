/*
 * Sends requests through the error-mapping interceptor inside an OkHttp client whose second
 * interceptor answers locally. The inner interceptor checks the headers the outer one added. The
 * test then checks how each non-success status becomes an IOException whose cause carries a
 * SensorErrorCode and the response body.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpErrorLoggingInterceptorTest {
    /** A call through the interceptor, answered with the given status without any network. */
    private static Response call(int code) throws IOException {
        // Interceptors run in the order they are added, so the checks in the second one see the
        // request as the first one changed it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HttpErrorLoggingInterceptor(null, "Android", new AcceptLanguageSupplier()))
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    assertEquals("Android", request.header("Abbott-ADC-App-Platform"));
                    // The language header must equal the default locale's language tag.
                    assertEquals(Locale.getDefault().toLanguageTag(), request.header("Accept-Language"));
                    return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("status")
                            .body(ResponseBody.create("server says no", MediaType.get("text/plain"))).build();
                })
                .build();
        // The loopback port is never contacted, because the second interceptor returns a response
        // without calling proceed.
        return client.newCall(new Request.Builder().url("http://127.0.0.1:9/any").build()).execute();
    }

    @Test
    public void eachHttpErrorBecomesItsCode() throws IOException {
        // A success code passes through as an ordinary response.
        assertEquals(201, call(201).code());
        int[] codes = {404, 410, 408, 500, 503, 401};
        // 404 and 410 map to the same code, while 401 has no specific mapping and falls to the
        // other-network-error code.
        SensorErrorCode[] expected = {SensorErrorCode.HTTP_PAGE_NOT_FOUND, SensorErrorCode.HTTP_PAGE_NOT_FOUND,
                SensorErrorCode.HTTP_REQUEST_TIMEOUT, SensorErrorCode.HTTP_INTERNAL_SERVER_ERROR,
                SensorErrorCode.HTTP_SERVICE_UNAVAILABLE, SensorErrorCode.HTTP_OTHER_NETWORK_ERROR};
        for (int i = 0; i < codes.length; i++) {
            try {
                call(codes[i]);
                fail("no error for " + codes[i]);
            } catch (IOException e) {
                // The IOException message is the enum constant's name, while its cause keeps the
                // code and the body text.
                assertEquals(expected[i].name(), e.getMessage());
                ErrorException cause = (ErrorException) e.getCause();
                assertEquals(expected[i], cause.errorCode);
                assertEquals("server says no", cause.getMessage());
            }
        }
    }
}
