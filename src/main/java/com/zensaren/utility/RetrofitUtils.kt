package com.zensaren.utility

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zensaren.api.RetrofitAPI
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The one Gson and Retrofit of the app. The backend's base URL is a setting: the system property
 * zensaren.api.url, else the default port of the local stub server. It is read when the first
 * Retrofit is built.
 */
object RetrofitUtils {
    @JvmField
    var baseUrl: String = System.getProperty("zensaren.api.url") ?: "http://localhost:8080/"

    @JvmField
    var gson: Gson? = GsonBuilder().setLenient().create()

    private var retrofit: Retrofit? = null

    fun getGson(): Gson? = gson

    /** Scalars go first, so the String bodies that APIHelper posts go out as they are. */
    fun getRetrofit(): Retrofit? {
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                // enqueue's callbacks run on the main thread, as Retrofit does on a device.
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .client(OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson!!))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
        return retrofit
    }

    val retrofitAPI: RetrofitAPI?
        get() = getRetrofit()?.create(RetrofitAPI::class.java)
}
