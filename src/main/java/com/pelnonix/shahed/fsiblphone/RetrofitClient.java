/*
 * Builds one Retrofit instance, aimed at BASE_URL with Gson conversion, and hands out Api proxies
 * from it; getInstance creates the instance lazily on its first call and reuses it afterwards.
 */
package com.pelnonix.shahed.fsiblphone;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    // The bank's server: here the stand-in in stubs/, listening on this machine.
    static final String BASE_URL = "http://127.0.0.1:18089/";
    private static RetrofitClient mInstance;
    private Retrofit retrofit;

    private RetrofitClient() {
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * synchronized so that two threads making the first call cannot each build their own instance.
     */
    public static synchronized RetrofitClient getInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitClient();
        }
        return mInstance;
    }

    public Api getApi() {
        // Each call makes a fresh Api proxy, while all proxies share the one Retrofit and its
        // settings.
        return retrofit.create(Api.class);
    }
}
