/*
 * Builds a Retrofit implementation of BackendApi against a base URL, given directly or read from
 * Settings. create wires an OkHttp client with fixed timeouts, a lenient Gson converter and an
 * RxJava2 adapter for the Observable endpoint.
 */
package com.zensaren.stripe

import android.content.Context
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class BackendApiFactory(private val backendUrl: String) {

    constructor(context: Context) : this(Settings(context).backendUrl)

    fun create(): BackendApi {
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()

        val gson = GsonBuilder().setLenient().create()
        // Retrofit rejects a base URL whose path does not end in a slash.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(backendUrl)
            .client(httpClient)
            .build()
            .create<BackendApi>(BackendApi::class.java)
    }


    private companion object {
        /**
         * Used for both the connect and read timeouts.
         */
        private const val TIMEOUT_SECONDS = 15L
    }

}
