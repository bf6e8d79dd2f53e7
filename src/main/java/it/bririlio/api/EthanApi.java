/*
 * Builds one Retrofit client for the HR web service and exposes its endpoints as a Java interface.
 * The Retrofit instance is made when the class loads. On its first call, getService() turns it
 * into an EthanService proxy and returns that proxy from then on. Each method maps to a POST under
 * api/v1/, resolved against the base URL, and returns a Call that the caller must execute or
 * enqueue; response bodies go through the Gson converter into the model classes. Every call sends
 * the appToken header, and calls made for a signed-in user add the userToken header.
 */
package it.bririlio.api;

import it.bririlio.BuildConfig;
import it.bririlio.models.ApiStatusResponse;
import it.bririlio.models.DocumentsDataResponse;
import it.bririlio.models.DocumentsResponse;
import it.bririlio.models.HistoryResponse;
import it.bririlio.models.HomeResponse;
import it.bririlio.models.IllnessListResponse;
import it.bririlio.models.LoginResponse;
import it.bririlio.models.MessageListResponse;
import it.bririlio.models.RefundsResponse;
import it.bririlio.models.SettingsResponse;
import it.bririlio.models.VacationListResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public class EthanApi {

    /**
     * Cached proxy, null until the first getService() call.
     */
    private static EthanService service;

    /**
     * Built at class load, so getClient() runs once and every service call shares one
     * OkHttpClient, its pool and timeout. The system property hr.server.url points it at another
     * server.
     */
    private static Retrofit retrofit =
            (new Retrofit.Builder()).baseUrl(System.getProperty("hr.server.url", "https://hr-service.example/")).client(getClient()).addConverterFactory(GsonConverterFactory.create()).build();

    /**
     * Only the connect timeout is set, to 30 seconds; read and write timeouts stay at OkHttp's
     * defaults. Interceptors run in the order they are added, so logging sees each request before
     * the pass-through interceptor does.
     */
    private static OkHttpClient getClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Debug builds log full request and response bodies, headers included; release builds log
        // nothing.
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        httpClient.addInterceptor(logging);
        // passes each request on unchanged
        httpClient.addInterceptor(chain -> {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            request = builder.build();
            return chain.proceed(request);
        });
        return httpClient.build();
    }

    /**
     * Creates the proxy on the first call and returns that same object on later calls while the
     * field is set.
     */
    public static EthanService getService() {
        if (service == null) service = retrofit.create(EthanService.class);
        return service;
    }

    public interface EthanService {
        @POST("api/v1/home")
        Call<HomeResponse> getHomeData(@Header("appToken") String appToken, @Header("userToken") String userToken);

        @FormUrlEncoded
        @POST("api/v1/invia_timbratura")
        Call<ApiStatusResponse> sendWorkTime(@Header("appToken") String appToken, @Header("userToken") String userToken, @Field("entrata") int entrance, @Field("timestamp") long timeStamp, @Field("lat") double latitude, @Field("long") double longitude);

        /**
         * Credential login. An overload with the same name further down posts to auto_login with a
         * stored userToken instead of a username and password, and Java picks between them by
         * argument list.
         */
        @FormUrlEncoded
        @POST("api/v1/login")
        Call<LoginResponse> login(@Header("appToken") String appToken, @Field("username") String username, @Field("password") String password, @Field("notification_token") String notification_token, @Field("current_version") int appVersion, @Field("android_ios") String stringOS);

        @POST("api/v1/logout")
        Call<ApiStatusResponse> logout(@Header("appToken") String appToken, @Header("userToken") String userToken);

        @FormUrlEncoded
        @POST("api/v1/first_login")
        Call<ApiStatusResponse> firstLogin(@Header("appToken") String appToken, @Field("email") String email);

        /**
         * Paged list: the page number goes in the pagina field. getWorkHours takes the same
         * arguments and returns the same HistoryResponse type.
         */
        @FormUrlEncoded
        @POST("api/v1/leggi_timbrature")
        Call<HistoryResponse> getHistory(@Header("appToken") String appToken, @Header("userToken") String userToken, @Field("pagina") int page);

        @FormUrlEncoded
        @POST("api/v1/leggi_turni")
        Call<HistoryResponse> getWorkHours(@Header("appToken") String appToken, @Header("userToken") String userToken, @Field("pagina") int page);

        @FormUrlEncoded
        @POST("api/v1/documenti_lista")
        Call<DocumentsResponse> getDocuments(@Header("appToken") String appToken, @Header("userToken") String userToken, @Field("tipo") int type, @Field("pagina") int page);

        @POST("api/v1/documenti_home")
        Call<DocumentsDataResponse> getMainDocumentsData(@Header("appToken") String appToken, @Header("userToken") String userToken);

        @FormUrlEncoded
        @POST("api/v1/comunicazioni_lista")
        Call<MessageListResponse> getMessageList(@Header("appToken") String appToken, @Header("userToken") String userToken, @Field("pagina") int page);

        /**
         * Reuses MessageListResponse for a single message's details, fetched by its id.
         */
        @FormUrlEncoded
        @POST("api/v1/comunicazioni_dettaglio")
        Call<MessageListResponse> getMessageDetails(@Header("appToken") String appToken, @Header("userToken") String userToken, @Field("id_comunicazione") int idComunicazione);

        @FormUrlEncoded
        @POST("api/v1/documenti_letto")
        Call<ApiStatusResponse> setRead(@Header("appToken") String appToken, @Header("userToken") String userToken, @Field("id_documento") int idDocumento);

        @FormUrlEncoded
        @POST("api/v1/elenco_rimborsi_spese")
        Call<RefundsResponse> getRefunds(@Header("appToken") String appToken, @Header("userToken") String userToken, @Field("data") String dataString);

        /**
         * Multipart upload: the caller must wrap each text value in a RequestBody. The unnamed
         * MultipartBody.Part carries its own part name and file data, so the caller builds it with
         * the form field name already set.
         */
        @Multipart
        @POST("api/v1/rimborsi_spese")
        Call<ApiStatusResponse> createRefund(@Header("appToken") String appToken, @Header("userToken") String userToken, @Part("data_spese") RequestBody dateRequestBody, @Part("descrizione_spese") RequestBody descriptionRequestBody, @Part("importo_spese") RequestBody amountRequestBody, @Part MultipartBody.Part body, @Part("tipo") RequestBody typeRequestBody, @Part("importo_pedaggio") RequestBody priceRequestBody, @Part("kilometri") RequestBody kilometersRequestBody);

        @POST("api/v1/impostazioni")
        Call<SettingsResponse> getSettings(@Header("appToken") String appToken, @Header("userToken") String userToken);

        @FormUrlEncoded
        @POST("api/v1/ferie_lista")
        Call<VacationListResponse> getVacationNotes(@Header("appToken") String appToken, @Header("userToken") String userToken, @Field("pagina") int page);

        @POST("api/v1/ferie_lettura")
        Call<ApiStatusResponse> setVacationNotesRead(@Header("appToken") String appToken, @Header("userToken") String userToken);

        /**
         * Dates and times are sent as the caller's strings, with no formatting done here.
         */
        @FormUrlEncoded
        @POST("api/v1/ferie_richiesta")
        Call<ApiStatusResponse> createVacation(@Header("appToken") String appToken, @Header("userToken") String userToken, @Field("tipo") int type, @Field("data_1") String dateFrom, @Field("data_2") String dateTo, @Field("ora_1") String timeFrom, @Field("ora_2") String timeTo, @Field("note") String note);

        @FormUrlEncoded
        @POST("api/v1/malattie_lista")
        Call<IllnessListResponse> getIllnessNotes(@Header("appToken") String appToken, @Header("userToken") String userToken, @Field("pagina") int page);

        /**
         * The certificate flag is sent as an int form field, not a boolean.
         */
        @FormUrlEncoded
        @POST("api/v1/malattia_richiesta")
        Call<ApiStatusResponse> createIllness(@Header("appToken") String appToken, @Header("userToken") String userToken, @Field("data_1") String dateFrom, @Field("data_2") String dateTo, @Field("certificato") int hasCertificate, @Field("note") String note);

        /**
         * Overload of login; it has no username or password and authenticates with the stored
         * userToken header.
         */
        @FormUrlEncoded
        @POST("api/v1/auto_login")
        Call<LoginResponse> login(@Header("appToken") String appToken, @Header("userToken") String userToken, @Field("notification_token") String notification_token, @Field("current_version") int appVersion, @Field("android_ios") String stringOS);

        @FormUrlEncoded
        @POST("api/v1/retrieve_password")
        Call<ApiStatusResponse> restorePassword(@Header("appToken") String appToken, @Field("email") String email);

        /**
         * Returns a LoginResponse, not a bare status.
         */
        @FormUrlEncoded
        @POST("api/v1/change_password")
        Call<LoginResponse> changePassword(@Header("appToken") String appToken, @Header("userToken") String userToken, @Field("new_password") String newPassword);

    }
}
