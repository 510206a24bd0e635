/*
 * Each getter builds a fresh Retrofit client through create, so nothing is cached and every call
 * returns a new service proxy. All clients share the same setup: Gson for bodies, and callbacks
 * posted to the main thread. Only RegisterService takes its base from BuildConfig.URL_ENDPOINT;
 * the other three use the constants below.
 */
package com.calrilix.android.register.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calrilix.android.register.BuildConfig;
import com.calrilix.android.register.model.Culture;
import com.calrilix.android.register.model.ocr.TextDetectionRequest;
import com.calrilix.android.register.model.ocr.TextDetectionResponse;
import com.calrilix.android.register.model.rest.LoginRequest;
import com.calrilix.android.register.model.rest.LoginResponse;
import com.calrilix.android.register.model.rest.MLResponse;
import com.calrilix.android.register.model.rest.MaxRegistrationsResponse;
import com.calrilix.android.register.model.rest.RegistrationRequest;
import com.calrilix.android.register.model.rest.RegistrationResponse;
import com.calrilix.android.register.model.rest.TokenValidationRequest;
import com.calrilix.android.register.model.rest.ValidationSettings;
import com.calrilix.android.register.model.rest.model.Company;
import com.calrilix.android.register.model.vin.VINDecoderResponse;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Builds the Retrofit services of the back-end and of the web services the app calls. The system
 * property "register.server" (a base URL such as http://127.0.0.1:8080/) points all of them at
 * one server; without it the given URLs stay.
 */
public class ServiceFactory {

    /**
     * Each base URL ends in a slash, which Retrofit requires; the relative paths on the interface
     * methods are appended to it.
     */
    static final String VIN_URL = "https://api.vindecoder.example/3.2/";
    static final String OCR_URL = "https://vision.googleapis.com/";
    static final String ML_URL = "https://prediction.cognitiveservices.example/customvision/v3.0/";

    /** The app's own back-end at BuildConfig.URL_ENDPOINT. */
    public interface RegisterService {
        /**
         * The GET calls send the token as a token query parameter, while login and validateToken
         * send Gson-encoded bodies.
         */
        @POST("login")
        Call<LoginResponse> login(@Body LoginRequest request);

        /**
         * Typed Void because only the status code matters; LoginActivity reads isSuccessful alone.
         */
        @POST("token/validate")
        Call<Void> validateToken(@Body TokenValidationRequest request);

        @GET("cultures")
        Call<Culture> getCultures(@Query("token") String token);

        @GET("validationsettings")
        Call<ValidationSettings> getValidationSettings(@Query("token") String token);

        @GET("companies")
        Call<List<Company>> getCompanies(@Query("token") String token);

        /**
         * Retrofit URL-encodes both the token and the serial number into the query string.
         */
        @GET("registrations/max")
        Call<MaxRegistrationsResponse> getMaxRegistrations(@Query("token") String token, @Query("serialNumber") String serialNumber);

        @POST("registrations")
        Call<RegistrationResponse> register(@Body RegistrationRequest request);
    }

    public interface VINService {
        /**
         * Both values are substituted into the path, so the request goes to
         * decode/<controlSum>/<vin>.json under VIN_URL.
         */
        @GET("decode/{controlSum}/{vin}.json")
        Call<VINDecoderResponse> getInfo(@Path("controlSum") String controlSum, @Path("vin") String vin);
    }

    public interface OCRService {
        @POST("v1/images:annotate")
        Call<TextDetectionResponse> detectText(@Body TextDetectionRequest request);
    }

    public interface MLService {
        /**
         * The body is a raw OkHttp RequestBody passed through without Gson, and its content type
         * is sent as an explicit header.
         */
        @POST("prediction/image")
        Call<MLResponse> uploadPhoto(@Header("Prediction-Key") String predictionKey, @Header("Content-Type") String contentType, @Body RequestBody body);
    }

    public static RegisterService getRegisterService(Context context) {
        return create(BuildConfig.URL_ENDPOINT, RegisterService.class);
    }

    public static VINService getVINService(Context context) {
        return create(VIN_URL, VINService.class);
    }

    public static OCRService getOCRService() {
        return create(OCR_URL, OCRService.class);
    }

    public static MLService getMLService(Context context) {
        return create(ML_URL, MLService.class);
    }

    private static <T> T create(String baseUrl, Class<T> service) {
        // Each client gets its own Handler on the main looper, and the executor posts every
        // callback to it.
        Handler mainThread = new Handler(Looper.getMainLooper());
        // A set register.server overrides every service and must also end in a slash, or
        // Retrofit.Builder.baseUrl throws IllegalArgumentException.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("register.server", baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                // Callers touch views in their callbacks, so they run on the main thread.
                .callbackExecutor(mainThread::post)
                .build()
                .create(service);
    }
}
