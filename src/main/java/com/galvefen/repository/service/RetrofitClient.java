/*
 * Lazily builds and caches one Retrofit instance with 30-second connect and read timeouts, request
 * logging, Gson conversion and the build's API_URL as base URL.
 */
package com.galvefen.repository.service;

import com.galvefen.BuildConfig;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * Private and never reset, so the base URL and timeouts fixed on the first getClient call stay
     * for the rest of the process.
     */
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // Request line and status only, so credentials in headers and bodies stay out of the log
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            // No write timeout is set, so OkHttp's 10-second default still governs sending request
            // bodies such as uploads.
            clientBuilder.readTimeout(30, timeUnit);
            clientBuilder.connectTimeout(30, timeUnit);
            clientBuilder.addInterceptor(loggingInterceptor);
            OkHttpClient client = clientBuilder.build();
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(BuildConfig.API_URL);
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.client(client);
            retrofit = builder.build();
        }
        return retrofit;
    }
}
