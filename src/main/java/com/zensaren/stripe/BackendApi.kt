/*
 * Declares the backend endpoints as form-encoded POSTs: the ephemeral-key call returns an RxJava
 * Observable, while the payment and setup intent calls are suspend functions returning the raw
 * response body.
 */
package com.zensaren.stripe

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.util.HashMap

interface BackendApi {

    @FormUrlEncoded
    @POST("createStripeEphemeralKey")
    fun createEphemeralKey(
        @FieldMap apiVersionMap: HashMap<String, String>
    ): Observable<String>

    @FormUrlEncoded
    @POST("create_payment_intent")
    suspend fun createPaymentIntent(@FieldMap params: Map<String, String>): ResponseBody


    @FormUrlEncoded
    @POST("create_setup_intent")
    suspend fun createSetupIntent(@FieldMap params: Map<String, String>): ResponseBody

}
