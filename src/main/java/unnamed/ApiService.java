/*
 * Declares the backend requests as RxJava Observables. Uploads, sign-out reports and the password
 * reset emit an ApiResponse; configuration, UDI and allow-list lookups emit raw JSON objects for
 * the caller to parse.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.torvodor.app.types.Consent;
import com.torvodor.app.upload.UniversalUpload;

import io.reactivex.rxjava3.core.Observable;

/**
 * The backend calls the app makes; ApiClient implements them over HTTP.
 */
public interface ApiService {
    Observable<ApiResponse> uploadData(UniversalUpload upload);

    Observable<ApiResponse> uploadActiveSensor(JsonObject sensor);

    Observable<ApiResponse> reportSignOut(JsonObject signOut);

    Observable<ApiResponse> uploadConsent(Consent consent);

    Observable<ApiResponse> resetPassword(String email);

    Observable<JsonObject> fetchConfig(String locale, String name, String key);

    Observable<JsonObject> fetchUdi();

    Observable<JsonObject> fetchBrazeWhitelist();
}
