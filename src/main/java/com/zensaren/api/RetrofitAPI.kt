/*
 * Declares the Retrofit endpoints for the cart, checkout, orders, Stripe payment intents, auth and
 * restaurant browsing. Retrofit generates the implementation, and each method returns an
 * unexecuted Call of a Gson JsonObject that the caller runs or enqueues. Authenticated methods
 * take the whole Authorization header value from the caller, so any scheme prefix must already be
 * in the string. Paths are relative and resolve against the base URL the Retrofit instance is
 * built with.
 */
package com.zensaren.api

import com.zensaren.api.Model.LoginModel
import com.zensaren.api.Model.RegisterAccountModel
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface RetrofitAPI {

    /**
     * The item arrives as a plain String, so how it is written into the body depends on the
     * converter factory in use.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("api/shopping-cart/add")
    fun createPostAddToCart(
        @Header("Authorization") authorization: String,
        @Body data: String
    ): Call<JsonObject>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("api/shopping-cart/checkout")
    fun createPostCheckout(
        @Header("Authorization") authorization: String
    ): Call<JsonObject>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("api/shopping-cart/delete")
    fun createPostDeleteCart(
        @Header("Authorization") authorization: String
    ): Call<JsonObject>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("api/order/confirm")
    fun createPostConfirmOrder(
        @Header("Authorization") authorization: String
    ): Call<JsonObject>

    /**
     * Logout sends no Content-Type, since it has no body, and asks that the response not be
     * cached.
     */
    @Headers("Accept: application/json", "cache-control: no-cache")
    @POST("api/auth/logout")
    fun createPostLogout(
        @Header("Authorization") authorization: String
    ): Call<JsonObject>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("api/stripe/stripePaymentIntent")
    fun createStripePaymentIntent(
        @Header("Authorization") authorization: String
    ): Call<JsonObject>

    @GET("api/shopping-cart/list")
    @Headers("Accept: application/json", "Content-Type: application/json")
    fun createGetCartList(
        @Header("Authorization") authorization: String
    ): Call<JsonObject>

    /**
     * Login needs no Authorization header, and the configured converter serializes the LoginModel
     * body.
     */
    @POST("api/auth/login")
    fun createPostLogin(
        @Body dataModel: LoginModel
    ): Call<JsonObject>

    @POST("api/auth/register")
    fun createPostRegisterAccount(
        @Body dataModel: RegisterAccountModel
    ): Call<JsonObject>

    /**
     * Retrofit omits a query parameter whose value is null, so limit and offset are each optional.
     */
    @GET("api/restaurant/list")
    fun createGetListRestaurant(
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?
    ): Call<JsonObject>

    /**
     * A null restaurant_id likewise drops the parameter from the URL.
     */
    @GET("api/restaurant/show")
    fun createGetRestaurantDetail(
        @Query("restaurant_id") restaurant_id: Int?
    ): Call<JsonObject>

    /**
     * Unlike restaurant_id, set_id is a non-null String, so it is always sent.
     */
    @GET("api/set/show")
    fun createGetRestaurantSetDetail(
        @Query("set_id") set_id: String
    ): Call<JsonObject>

}
