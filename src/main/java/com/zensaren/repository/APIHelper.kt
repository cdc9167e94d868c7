/*
 * Wraps a Retrofit client for the app's backend (restaurants, cart, checkout, Stripe payments,
 * addresses, orders, coupons, account settings) behind one singleton. Each wrapper reads session
 * state from LoginedInfoModel at the moment it is called: the bearer token, the chosen coupon, the
 * delivery method and the penalty-ticket flag. It uses that state to build the header and request
 * body, then returns the Observable produced by the nested APIProvider interface. Retrofit's
 * RxJava observables are cold, so no request goes out until a caller subscribes. Callers usually
 * subscribe through the ApiSubscribe family, which runs the work off the main thread and delivers
 * results on it, either one call alone, several merged at once, or several strictly in sequence.
 * Every response is typed Observable<Any>, so parsing is left to the observer.
 */
package com.zensaren.repository

import android.annotation.SuppressLint
import android.content.Context

import com.zensaren.api.Model.LoginNormalModel
import com.zensaren.api.Model.RegisterAccountModel
import com.zensaren.api.RequestModel.RequestAddAddressModel
import com.zensaren.api.RequestModel.RequestAddDefaultCardModel
import com.zensaren.api.RequestModel.RequestChangePasswordModel
import com.zensaren.api.RequestModel.RequestDeleteAddressModel
import com.zensaren.api.RequestModel.RequestDeleteMultipleModel
import com.zensaren.api.RequestModel.RequestForgetPasswordModel
import com.zensaren.api.RequestModel.RequestGetCheckoutModel
import com.zensaren.api.RequestModel.RequestGetCheckoutWithCouponModel
import com.zensaren.api.RequestModel.RequestGetStripePaymentIntentModel
import com.zensaren.api.RequestModel.RequestGetStripePaymentIntentWithCouponModel
import com.zensaren.api.RequestModel.RequestOrderConfirmModel
import com.zensaren.api.RequestModel.RequestOrderConfirmPenaltyTicketModel
import com.zensaren.api.RequestModel.RequestOrderConfirmPenaltyTicketWithCouponModel
import com.zensaren.api.RequestModel.RequestRedeemCouponModel
import com.zensaren.api.RequestModel.RequestUpdateAddressModel
import com.zensaren.api.RequestModel.RequestUpdateAddressPrimaryModel
import com.zensaren.api.RequestModel.RequestUpdateLangModel
import com.zensaren.api.RequestModel.RequestUpdateReceiveSettingModel
import com.zensaren.api.RequestModel.RequestUpdateShoppingCartQuantityModel
import com.zensaren.model.LoginedInfoModel
import com.zensaren.utility.RetrofitUtils
import com.dorvavan.basecore.observer.RYEasyObserver

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Android Lint's CheckResult check warns when a return value marked as must-use is dropped.
 * Placing the suppression on the object covers every member below, including the subscribe chains.
 */
@SuppressLint("CheckResult")
object APIHelper {
    /**
     * Shared by all ApiSubscribeZip calls and replaced on each one, so it only ever references the
     * most recent merged subscription. An earlier merged call can still be cancelled, but only
     * through the Disposable that was returned to its own caller.
     */
    private var mDisposable: Disposable? = null
    /**
     * Created once, on first access to the object, from the Retrofit instance RetrofitUtils
     * supplies. Retrofit generates the implementation from the annotations on APIProvider, and
     * each path there is resolved against that instance's base URL. Because this is a val, a null
     * result from getRetrofit stays null for the life of the process. In that case every wrapper's
     * !! throws NullPointerException at call time, before any Observable exists.
     */
    internal val apiProvider = RetrofitUtils.getRetrofit()?.create(APIProvider::class.java)
    /**
     * Public and mutable, so it can be assigned directly as well as through setApplicationContext.
     * It stays null until one of them runs.
     */
    var context: Context? = null

    //設定取得的 application context
    fun setApplicationContext(context: Context) {
        // getAppVersionAPISync reads the installed version through it; until it is set, that call
        // sends 1.0.0.
        this.context = context
    }

    //登入
    fun loginAPISync(loginModel: String): Observable<Any> = apiProvider?.loginAPISync(loginModel)!!

    /**
     * Posts to the same api/auth/login route as loginAPISync. The only difference is the body: a
     * LoginNormalModel serialized by the converter on the Retrofit instance, rather than a String
     * the caller has already built. Neither login wrapper sends an Authorization header.
     */
    fun loginNormalAPISync(loginModel: LoginNormalModel): Observable<Any> = apiProvider?.loginNormalAPISync(loginModel)!!

    //重新發送驗證信
    fun resendEmailAPISync(): Observable<Any> = apiProvider?.resendEmailAPISync("Bearer ${LoginedInfoModel.bearerToken}")!!

    //登出
    fun logoutAPISync(): Observable<Any> = apiProvider?.logoutAPISync("Bearer ${LoginedInfoModel.bearerToken}")!!

    //註冊帳號
    fun registerAPISync(registerAccountModel: RegisterAccountModel): Observable<Any> =
        apiProvider?.registerAPISync(registerAccountModel)!!

    //取得餐廳列表
    fun getRestaurantListAPISync(offsetNumber: Int, lat: Double, longitude: Double): Observable<Any> =
        apiProvider?.getRestaurantListAPISync(offsetNumber,lat,longitude)!!

    //取得主頁篩選的選項
    fun getFilterRestaurantOptionsAPISync(): Observable<Any> = apiProvider?.getFilterRestaurantOptionsAPISync()!!

    //搜尋+篩選
    fun getRestaurantListWithFilterIdAPISync(offsetNumber: Int,lat: Double, longitude: Double,filterIdListJson: String, filterLocationIdListJson: String): Observable<Any> =
        apiProvider?.getRestaurantListWithFilterIdAPISync(offsetNumber,lat,longitude,filterIdListJson,filterLocationIdListJson)!!

    //搜尋餐廳
    fun getRestaurantListWithSearchAPISync(offsetNumber: Int, lat: Double,longitude: Double, search_key_word: String): Observable<Any> =
        apiProvider?.getRestaurantListWithSearchAPISync(offsetNumber,lat,longitude,search_key_word)!!

    //取得餐廳詳細資訊
    fun getRestaurantDetailAPISync(restaurantId: Int?): Observable<Any> {
        // Only this wrapper looks at the token before choosing a route. The other authorized
        // wrappers always send the header, which reads just "Bearer " when bearerToken is empty.
        // Here an empty token selects the variant that sends no Authorization header at all. Both
        // variants hit api/restaurant/show with the same restaurant_id query.
        return if (LoginedInfoModel.bearerToken != ""){
            //是否有登入狀況
            apiProvider?.getRestaurantDetailAPISync("Bearer ${LoginedInfoModel.bearerToken}",restaurantId)!!
        }else{
            // Same endpoint and query as the branch above, but with no Authorization header. A
            // null restaurantId is passed through, and Retrofit omits a null @Query value from the
            // URL.
            apiProvider?.getRestaurantDetailWithoutLoginAPISync(restaurantId)!!
        }

    }

    //取得餐廳 Set 詳細資訊
    fun getRestaurantSetDetailAPISync(setId: String?, menuId: Int?): Observable<Any> =
        apiProvider?.getRestaurantSetDetailAPISync(setId, menuId)!!

    //加入購物車
    fun addToCartAPISync(data: String?): Observable<Any> =
        apiProvider?.addToCartAPISync("Bearer ${LoginedInfoModel.bearerToken}", data)!!

    //清空購物車
    fun deleteCartAPISync(): Observable<Any> =
        apiProvider?.deleteCartAPISync("Bearer ${LoginedInfoModel.bearerToken}")!!

    //取得購物車
    fun getCartAPISync(): Observable<Any> = apiProvider?.getCartAPISync("Bearer ${LoginedInfoModel.bearerToken}")!!

    //更新購物車商品數量
    fun updateShoppingCartQuantityAPISync(cart_item_id: String, quantity: Int): Observable<Any> =
        apiProvider?.updateShoppingCartQuantityAPISync(
            "Bearer ${LoginedInfoModel.bearerToken}", RequestUpdateShoppingCartQuantityModel(
                cart_item_id,
                quantity
            )
        )!!

    //刪除購物車商品
    fun deleteMultipleAPISync(cartItemIdListJson: String): Observable<Any> =
        apiProvider?.deleteMultipleAPISync(
            "Bearer ${LoginedInfoModel.bearerToken}", RequestDeleteMultipleModel(
                cartItemIdListJson
            )
        )!!

    //取得客戶基本資料
    fun getClientBasicAPISync(): Observable<Any> = apiProvider?.getClientBasicAPISync("Bearer ${LoginedInfoModel.bearerToken}")!!

    //結帳
    fun getCheckoutAPISync(): Observable<Any> {
        // -1 is the "no coupon chosen" value, and both branches post to
        // api/shopping-cart/checkout. For example, with useCouponId 12 the body carries
        // selectedDeliveryMethodId, isUsingPenaltyTicket and 12. With -1 it carries only the first
        // two. All three values are read from LoginedInfoModel when this method runs, so they must
        // already be set for the checkout screen's current choices. Setting them after the
        // Observable is built has no effect on it.
        return if (LoginedInfoModel.useCouponId != -1) {
            //coupon
            apiProvider?.getCheckoutWithCouponAPISync(
                "Bearer ${LoginedInfoModel.bearerToken}", RequestGetCheckoutWithCouponModel(
                    LoginedInfoModel.selectedDeliveryMethodId,
                    LoginedInfoModel.isUsingPenaltyTicket,
                    LoginedInfoModel.useCouponId
                )
            )!!
        } else {
            //無coupon
            apiProvider?.getCheckoutAPISync(
                "Bearer ${LoginedInfoModel.bearerToken}",
                RequestGetCheckoutModel(
                    LoginedInfoModel.selectedDeliveryMethodId,
                    LoginedInfoModel.isUsingPenaltyTicket
                )
            )!!
        }
    }

    //取得 Stripe 付款意圖
    fun getStripePaymentIntentAPISync(
        need_cutlery: Int,
        remark: String,
        delivery_method: Int,
        address_id: Int,
        payment_method_id: String
    ): Observable<Any> {
        // Same -1 rule as checkout. The coupon variant builds the same five fields plus
        // useCouponId as the sixth constructor argument, and both post to
        // api/stripe/stripePaymentIntent. The arguments are positional, so a change to the order
        // of the request models' constructor parameters silently swaps values of the same type.
        // For example, delivery_method and address_id are both Int.
        return if (LoginedInfoModel.useCouponId != -1) {
            //有使用 coupon
            apiProvider?.getStripePaymentIntentWithCouponAPISync(
                "Bearer ${LoginedInfoModel.bearerToken}", RequestGetStripePaymentIntentWithCouponModel(
                    need_cutlery,
                    remark,
                    delivery_method,
                    address_id,
                    payment_method_id,
                    LoginedInfoModel.useCouponId
                )
            )!!
        } else {
            //無使用
            apiProvider?.getStripePaymentIntentAPISync(
                "Bearer ${LoginedInfoModel.bearerToken}",
                RequestGetStripePaymentIntentModel(
                    need_cutlery,
                    remark,
                    delivery_method,
                    address_id,
                    payment_method_id
                )
            )!!
        }
    }

    //取得 Stripe 短期鑰匙
    fun getStripeEphemeralKeyAPISync(): Observable<Any> =
        apiProvider?.getStripeEphemeralKeyAPISync("Bearer ${LoginedInfoModel.bearerToken}")!!

    //確認訂單
    fun getOrderConfirmAPISync(stripe_client_secret: String, set: String): Observable<Any> =
        apiProvider?.getOrderConfirmAPISync(
            "Bearer ${LoginedInfoModel.bearerToken}",
            RequestOrderConfirmModel(stripe_client_secret, set)
        )!!

    //使用 penalty ticket 確認訂單
    fun getOrderConfirmPenaltyTicketAPISync(
        need_cutlery: Int,
        remark: String,
        delivery_method: Int,
        address_id: Int
    ): Observable<Any> {
        // Unlike the Stripe request, here the coupon id is the first constructor argument, ahead
        // of need_cutlery. Both variants post to api/order/confirm-penalty-ticket, and the choice
        // again depends only on whether useCouponId is -1.
        return if (LoginedInfoModel.useCouponId != -1) {
            //有coupon
            apiProvider?.getOrderConfirmPenaltyTicketWithCouponAPISync(
                "Bearer ${LoginedInfoModel.bearerToken}",
                RequestOrderConfirmPenaltyTicketWithCouponModel(
                    LoginedInfoModel.useCouponId,
                    need_cutlery,
                    remark,
                    delivery_method,
                    address_id
                )
            )!!
        } else {
            //無使用coupon
            apiProvider?.getOrderConfirmPenaltyTicketAPISync(
                "Bearer ${LoginedInfoModel.bearerToken}",
                RequestOrderConfirmPenaltyTicketModel(
                    need_cutlery,
                    remark,
                    delivery_method,
                    address_id
                )
            )!!
        }
    }

    //新增地址
    fun addAddressAPISync(
        typeId: Int,
        firstLine: String,
        secondLine: String,
        floor: String,
        company: String,
        note: String,
        otherTag: String,
        latitude: Double,
        longitude: Double,
        primary: Int
    ): Observable<Any> =
        apiProvider?.addAddressAPISync(
            "Bearer ${LoginedInfoModel.bearerToken}", RequestAddAddressModel(
                typeId,
                firstLine,
                secondLine,
                floor,
                company,
                note,
                otherTag,
                latitude,
                longitude,
                primary
            )
        )!!

    //取得地址列表
    fun getAddressListAPISync(offset: Int): Observable<Any> =
        apiProvider?.getAddressListAPISync("Bearer ${LoginedInfoModel.bearerToken}", offset)!!

    //取得訂單列表
    fun getOrderListAPISync(isGetPendingList: Int, offset: Int): Observable<Any> =
        apiProvider?.getOrderListAPISync(
            "Bearer ${LoginedInfoModel.bearerToken}",
            isGetPendingList,
            offset
        )!!

    //取得訂單詳情
    fun getOrderDetailAPISync(orderId: Int): Observable<Any> =
        apiProvider?.getOrderDetailAPISync("Bearer ${LoginedInfoModel.bearerToken}", orderId)!!

    //透過地址名稱搜尋地址
    fun searchAddressByNameAPISync(searchName: String): Observable<Any> =
        apiProvider?.searchAddressByNameAPISync("Bearer ${LoginedInfoModel.bearerToken}", searchName)!!

    //透過地址名字取得建議地址
    fun searchGetSuggestAddressListAPISync(searchName: String): Observable<Any> =
        apiProvider?.searchGetSuggestAddressListAPISync(
            "Bearer ${LoginedInfoModel.bearerToken}",
            searchName
        )!!

    //用經緯度取得地址
    fun getAddressAPISync(latitude: String, longitude: String): Observable<Any> =
        apiProvider?.getAddressAPISync("Bearer ${LoginedInfoModel.bearerToken}", latitude, longitude)!!

    //更新地址
    fun updateAddressAPISync(
        addressId: Int,
        firstLine: String,
        secondLine: String,
        floor: String,
        company: String,
        note: String,
        otherTag: String,
        setPrimary: Int
    ): Observable<Any> =
        apiProvider?.updateAddressAPISync(
            "Bearer ${LoginedInfoModel.bearerToken}", RequestUpdateAddressModel(
                addressId,
                firstLine,
                secondLine,
                floor,
                company,
                note,
                otherTag,
                setPrimary
            )
        )!!

    //更新主要地址
    fun updateAddressPrimaryAPISync(addressId: Int, setPrimary: Int): Observable<Any> =
        apiProvider?.updateAddressPrimaryAPISync(
            "Bearer ${LoginedInfoModel.bearerToken}", RequestUpdateAddressPrimaryModel(
                addressId,
                setPrimary
            )
        )!!

    //取得會員資料
    fun getUserProfileAPISync(): Observable<Any> =
        apiProvider?.getUserProfileAPISync("Bearer ${LoginedInfoModel.bearerToken}")!!

    //更新接收設定
    fun updateReceiveSettingAPISync(switchName: String, value: Int): Observable<Any> =
        apiProvider?.updateReceiveSettingAPISync(
            "Bearer ${LoginedInfoModel.bearerToken}", RequestUpdateReceiveSettingModel(
                switchName, value
            )
        )!!

    //新增預設卡號
    fun addDefaultCardAPISync(paymentMethodId: String): Observable<Any> =
        apiProvider?.addDefaultCardAPISync(
            "Bearer ${LoginedInfoModel.bearerToken}", RequestAddDefaultCardModel(
                paymentMethodId
            )
        )!!

    //取得類別清單
    fun getCategoryListAPISync(): Observable<Any> = apiProvider?.getCategoryListAPISync()!!

    //更新使用者語言系統
    fun updateLangAPISync(lang: String): Observable<Any> =
        apiProvider?.updateLangAPISync("Bearer ${LoginedInfoModel.bearerToken}", RequestUpdateLangModel(lang))!!

    //取得靜態文頁
    fun getStaticContentListAPISync(key: String): Observable<Any> =
        apiProvider?.getStaticContentListAPISync("Bearer ${LoginedInfoModel.bearerToken}", key, "customer")!!

    //取得特定靜態文頁
    fun getHelpCenterInfoDetailAPISync(info_id: Int?): Observable<Any> =
        apiProvider?.getHelpCenterInfoDetailAPISync("Bearer ${LoginedInfoModel.bearerToken}", info_id)!!

    //取得忘記密碼
    fun forgetPasswordAPISync(model: RequestForgetPasswordModel): Observable<Any> =
        apiProvider?.forgetPasswordAPISync(model)!!

    //更換密碼
    fun changePasswordAPISync(model: RequestChangePasswordModel): Observable<Any> =
        apiProvider?.changePasswordAPISync("Bearer ${LoginedInfoModel.bearerToken}", model)!!

    //刪除地址
    fun deleteAddressAPISync(model: RequestDeleteAddressModel): Observable<Any> =
        apiProvider?.deleteAddressAPISync("Bearer ${LoginedInfoModel.bearerToken}", model)!!

    //取得App setting
    fun getAppSettingAPISync(): Observable<Any> =
        apiProvider?.getAppSettingAPISync()!!

    //取得App更新訊息
    fun getAppVersionAPISync(): Observable<Any> =
        apiProvider?.getAppVersionAPISync(version = context?.run { packageManager.getPackageInfo(packageName, 0).versionName } ?: "1.0.0")!!

    //取得推播訊息
    fun getNotificationListAPISync(offset: Int?): Observable<Any> =
        apiProvider?.getNotificationListAPISync("Bearer ${LoginedInfoModel.bearerToken}", offset!!)!!

    //取得coupon列表
    fun getCouponListAPISync(isCheckout: Boolean): Observable<Any> {
        // true sends is_checkout=1 together with the delivery method currently stored in
        // LoginedInfoModel. false sends is_checkout=0 with no delivery_method query at all. Both
        // branches hit api/coupon/list.
        return if (isCheckout) {
            // checkout 頁面
            apiProvider?.getCouponListAPISync(
                "Bearer ${LoginedInfoModel.bearerToken}", 1,
                LoginedInfoModel.selectedDeliveryMethodId
            )!!
        } else {
            //跟 checkout 無關
            apiProvider?.getCouponListWithoutDeliveryMethodAPISync(
                "Bearer ${LoginedInfoModel.bearerToken}", 0
            )!!
        }

    }

    //兌換優惠碼
    fun redeemCouponCodeAPISync(requestRedeemCouponModel: RequestRedeemCouponModel): Observable<Any> =
        apiProvider?.redeemCouponCodeAPISync("Bearer ${LoginedInfoModel.bearerToken}", requestRedeemCouponModel)!!

    //進行多個API呼叫
    fun CallMutipleApi(
        vararg observable: Observable<*>?,
        observer: RYEasyObserver<*>
    ): Disposable {
        // Hands back the Disposable produced by ApiSubscribeZip so the caller can cancel it. Every
        // entry of the array is subscribed there, all at once.
        return ApiSubscribeZip(observable, observer)
    }

    //進行API 排序呼叫
    fun <T> CallMultipleApiSequential(observable: Array<Observable<T>?>, observer: Observer<T>) {
        // CallMultipleApiSequential adds nothing beyond forwarding. Like ApiSubsuribeConcat, it
        // returns Unit, so the caller gets no Disposable and can stop the chain only through its
        // own Observer, for example by keeping the Disposable handed to onSubscribe.
        return ApiSubsuribeConcat(observable, observer)
    }

    //進行API 單一呼叫
    fun <T> ApiSubscribe(observable: Observable<T>?, observer: Observer<T>) {
        // A null observable makes the whole safe-call chain a no-op, so the observer receives no
        // callbacks at all, not even onError. subscribeOn(io) runs the request on the IO pool.
        // observeOn(mainThread) delivers onNext, onError and onComplete on the main thread, so the
        // observer may touch views. unsubscribeOn(io) moves the disposal work, such as cancelling
        // the HTTP call, off the thread that disposes.
        observable
            ?.subscribeOn(Schedulers.io())
            ?.unsubscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(observer)
    }

    //進行API 單一Thread呼叫
    fun <T> ApiSubscribeThread(observable: Observable<T>?, observer: Observer<T>) {
        // Same as ApiSubscribe except that the subscription starts on RxJava's single shared
        // worker thread instead of the IO pool. That thread is also used by any other work
        // scheduled on Schedulers.single(). Results are still delivered on the main thread, and a
        // null observable again does nothing.
        observable
            ?.subscribeOn(Schedulers.single())
            ?.unsubscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(observer)
    }

    //同時訂閱所有 observable，並保存 Disposable
    fun ApiSubscribeZip(
        observable: Array<out Observable<*>?>,
        observer: RYEasyObserver<*>
    ): Disposable {
        // The non-null entries run together and each answer reaches the observer on its own, as it
        // comes; an error from any of them ends the whole call. The Disposable? cast succeeds only if
        // the given observer also implements Disposable, because subscribeWith returns the observer
        // it was given.
        mDisposable = Observable.merge(observable.filterNotNull())
            ?.subscribeOn(Schedulers.io())
            ?.unsubscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(observer as Observer<Any>) as Disposable?
        return mDisposable!!
    }

    //api 按順序呼叫
    fun <T> ApiSubsuribeConcat(
        observable: Array<Observable<T>?>, observer: Observer<T>
    ) {
        // concat subscribes to the next source only after the previous one completes, and null
        // entries are dropped first. For example, [a, null, b] delivers all of a's items, then all
        // of b's, followed by one onComplete. If a fails, b is never subscribed and the observer
        // gets a's error. An empty or all-null array completes at once without any onNext.
        Observable.concat(
            observable.filterNotNull()
        )
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    //把參數收集成一個 list
    private fun <T> zipAdd(vararg observableType: T): List<T> {
        // Copies the arguments, in order, into a new ArrayList. Called with no arguments, it
        // returns an empty list.
        var lists: ArrayList<T> = arrayListOf()
        observableType.forEach { item -> lists.add(item) }
        return lists
    }

    //api 資料
    interface APIProvider {

        //登入
        @Headers("Accept: application/json", "Content-Type: application/json")
        @POST("api/auth/login")
        fun loginAPISync(@Body data: String): Observable<Any>

        //登入 (model)
        @Headers("Accept: application/json", "Content-Type: application/json")
        @POST("api/auth/login")
        fun loginNormalAPISync(@Body data: LoginNormalModel): Observable<Any>

        //重新發送驗證信
        @Headers("Accept: application/json", "Content-Type: application/json")
        @POST("api/resend-verify-email")
        fun resendEmailAPISync(
            @Header("Authorization") authorization: String
        ): Observable<Any>

        //登出
        @Headers("Accept: application/json", "cache-control: no-cache")
        @POST("api/auth/logout")
        fun logoutAPISync(
            @Header("Authorization") authorization: String
        ): Observable<Any>

        //註冊
        @POST("api/auth/register")
        fun registerAPISync(@Body dataModel: RegisterAccountModel): Observable<Any>

        //取得餐廳列表
        @GET("api/restaurant/list")
        fun getRestaurantListAPISync(
            @Query("offset") offset: Int?,
            @Query("latitude") lat: Double?,
            @Query("longitude") longitude: Double?
        ): Observable<Any>

        //取得主頁篩選的選項
        @GET("api/get-filter-restaurant-options")
        fun getFilterRestaurantOptionsAPISync(): Observable<Any>

        //用 id 搜尋
        @GET("api/restaurant/list")
        fun getRestaurantListWithFilterIdAPISync(
            @Query("offset") offset: Int?,
            @Query("latitude") lat: Double?,
            @Query("longitude") longitude: Double?,
            @Query("filter_by_category") filter_by_category: String,
            @Query("filter_by_location") filter_by_location: String
        ): Observable<Any>

        //搜尋餐廳
        @GET("api/restaurant/list")
        fun getRestaurantListWithSearchAPISync(
            @Query("offset") offset: Int?,
            @Query("latitude") lat: Double?,
            @Query("longitude") longitude: Double?,
            @Query("search_key_word") search_key_word: String
        ): Observable<Any>

        //取得餐廳詳細資訊
        @GET("api/restaurant/show")
        fun getRestaurantDetailAPISync(
            @Header("Authorization")  authorization: String = "",
            @Query("restaurant_id") restaurant_id: Int?
        ): Observable<Any>

        //取得餐廳詳細資訊
        @GET("api/restaurant/show")
        fun getRestaurantDetailWithoutLoginAPISync(
            @Query("restaurant_id") restaurant_id: Int?
        ): Observable<Any>

        //取得餐廳 Set 詳細資訊
        @GET("api/set/show")
        fun getRestaurantSetDetailAPISync(
            @Query("set_id") set_id: String?,
            @Query("menu_id") menu_id: Int?
        ): Observable<Any>

        //加入購物車
        @POST("api/shopping-cart/add")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun addToCartAPISync(
            @Header("Authorization") authorization: String,
            @Body data: String?
        ): Observable<Any>

        //清空購物車
        @POST("api/shopping-cart/delete")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun deleteCartAPISync(
            @Header("Authorization") authorization: String
        ): Observable<Any>

        //取得購物車
        @GET("api/shopping-cart/list")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun getCartAPISync(
            @Header("Authorization") authorization: String
        ): Observable<Any>

        //更新購物車商品數量
        @POST("api/shopping-cart/update")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun updateShoppingCartQuantityAPISync(
            @Header("Authorization") authorization: String,
            @Body dataModel: RequestUpdateShoppingCartQuantityModel
        ): Observable<Any>

        //刪除購物車商品
        @POST("api/shopping-cart/delete-multiple")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun deleteMultipleAPISync(
            @Header("Authorization") authorization: String,
            @Body dataModel: RequestDeleteMultipleModel
        ): Observable<Any>

        //取得客戶基本資料
        @GET("api/auth/get-client-basic")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun getClientBasicAPISync(
            @Header("Authorization") authorization: String
        ): Observable<Any>

        //結帳
        @POST("api/shopping-cart/checkout")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun getCheckoutAPISync(
            @Header("Authorization") authorization: String,
            @Body dataModel: RequestGetCheckoutModel
        ): Observable<Any>

        //結帳+coupon
        @POST("api/shopping-cart/checkout")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun getCheckoutWithCouponAPISync(
            @Header("Authorization") authorization: String,
            @Body dataModel: RequestGetCheckoutWithCouponModel
        ): Observable<Any>

        //取得 Stripe 付款意圖
        @POST("api/stripe/stripePaymentIntent")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun getStripePaymentIntentAPISync(
            @Header("Authorization") authorization: String,
            @Body dataModel: RequestGetStripePaymentIntentModel
        ): Observable<Any>

        //取得 Stripe 付款意圖 + coupon
        @POST("api/stripe/stripePaymentIntent")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun getStripePaymentIntentWithCouponAPISync(
            @Header("Authorization") authorization: String,
            @Body dataModel: RequestGetStripePaymentIntentWithCouponModel
        ): Observable<Any>

        //取得 Stripe 短期鑰匙
        @POST("api/stripe/createStripeEphemeralKey")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun getStripeEphemeralKeyAPISync(
            @Header("Authorization") authorization: String
        ): Observable<Any>

        //確認訂單
        @POST("api/order/confirm")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun getOrderConfirmAPISync(
            @Header("Authorization") authorization: String,
            @Body dataModel: RequestOrderConfirmModel
        ): Observable<Any>

        //使用 penalty ticket 確認訂單
        @POST("api/order/confirm-penalty-ticket")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun getOrderConfirmPenaltyTicketAPISync(
            @Header("Authorization") authorization: String,
            @Body dataModel: RequestOrderConfirmPenaltyTicketModel
        ): Observable<Any>

        //使用 penalty ticket 確認訂單 + coupon
        @POST("api/order/confirm-penalty-ticket")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun getOrderConfirmPenaltyTicketWithCouponAPISync(
            @Header("Authorization") authorization: String,
            @Body dataModel: RequestOrderConfirmPenaltyTicketWithCouponModel
        ): Observable<Any>

        //新增地址
        @POST("api/address/store")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun addAddressAPISync(
            @Header("Authorization") authorization: String,
            @Body dataModel: RequestAddAddressModel
        ): Observable<Any>

        //取得地址列表
        @GET("api/address/list")
        fun getAddressListAPISync(
            @Header("Authorization") authorization: String,
            @Query("offset") offset: Int?
        ): Observable<Any>

        //取得訂單列表
        @GET("api/order/list")
        fun getOrderListAPISync(
            @Header("Authorization") authorization: String,
            @Query("is_get_pending_list") is_get_pending_list: Int?,
            @Query("offset") offset: Int?
        ): Observable<Any>

        //取得訂單詳情
        @GET("api/order/show")
        fun getOrderDetailAPISync(
            @Header("Authorization") authorization: String,
            @Query("order_id") order_id: Int?
        ): Observable<Any>

        //透過地址名稱搜尋地址
        @GET("api/getAddressByName")
        fun searchAddressByNameAPISync(
            @Header("Authorization") authorization: String,
            @Query("location_name") location_name: String
        ): Observable<Any>

        //透過地址名字取得建議地址
        @GET("api/getAddressByName")
        fun searchGetSuggestAddressListAPISync(
            @Header("Authorization") authorization: String,
            @Query("location_name") location_name: String
        ): Observable<Any>

        //用經緯度取得地址
        @GET("api/getAddress")
        fun getAddressAPISync(
            @Header("Authorization") authorization: String,
            @Query("latitude") latitude: String,
            @Query("longitude") longitude: String
        ): Observable<Any>

        //更新地址
        @POST("api/address/update")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun updateAddressAPISync(
            @Header("Authorization") authorization: String,
            @Body dataModel: RequestUpdateAddressModel
        ): Observable<Any>

        //更新主要地址
        @POST("api/address/update")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun updateAddressPrimaryAPISync(
            @Header("Authorization") authorization: String,
            @Body dataModel: RequestUpdateAddressPrimaryModel
        ): Observable<Any>

        //取得會員資料
        @GET("api/auth/user")
        fun getUserProfileAPISync(
            @Header("Authorization") authorization: String,
        ): Observable<Any>

        //更新接收設定
        @POST("api/auth/update-receive-setting")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun updateReceiveSettingAPISync(
            @Header("Authorization") authorization: String,
            @Body dataModel: RequestUpdateReceiveSettingModel
        ): Observable<Any>

        //新增預設卡號
        @POST("api/stripe/update-default-payment-method")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun addDefaultCardAPISync(
            @Header("Authorization") authorization: String,
            @Body dataModel: RequestAddDefaultCardModel
        ): Observable<Any>

        //取得類別清單
        @GET("api/get-explore-category-list")
        fun getCategoryListAPISync(): Observable<Any>

        //更新使用者語言系統
        @POST("api/auth/update-lang")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun updateLangAPISync(
            @Header("Authorization") authorization: String,
            @Body dataModel: RequestUpdateLangModel
        ): Observable<Any>

        //取得靜態文頁
        @GET("api/static-content/list")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun getStaticContentListAPISync(
            @Header("Authorization") authorization: String,
            @Query("key") key: String,
            @Query("type") type: String
        ): Observable<Any>

        //取得特定靜態文頁
        @GET("api/static-content/get")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun getHelpCenterInfoDetailAPISync(
            @Header("Authorization") authorization: String,
            @Query("id") id: Int?
        ): Observable<Any>

        //取得忘記密碼
        @POST("api/auth/forgot-password")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun forgetPasswordAPISync(
            @Body dataModel: RequestForgetPasswordModel
        ): Observable<Any>

        //更換密碼
        @POST("api/auth/change-password")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun changePasswordAPISync(
            @Header("Authorization") authorization: String,
            @Body dataModel: RequestChangePasswordModel
        ): Observable<Any>

        //刪除地址
        @POST("api/address/delete")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun deleteAddressAPISync(
            @Header("Authorization") authorization: String,
            @Body dataModel: RequestDeleteAddressModel
        ): Observable<Any>

        //取得App setting
        @GET("api/app-setting")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun getAppSettingAPISync(): Observable<Any>

        //取得App更新訊息
        @GET("api/app-version")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun getAppVersionAPISync(
            @Query("device_type") device_type: String = "android",
            @Query("version") version: String = "1.0.0",
            @Query("type") type: String = "customer"
        ): Observable<Any>

        //取得推播訊息
        @GET("api/push-notification/list")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun getNotificationListAPISync(
            @Header("Authorization") authorization: String,
            @Query("offset") offset: Int
        ): Observable<Any>

        //取得coupon列表 有 checkout頁面
        @GET("api/coupon/list")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun getCouponListAPISync(
            @Header("Authorization") authorization: String,
            @Query("is_checkout") is_checkout: Int,
            @Query("delivery_method") delivery_method: Int,
        ): Observable<Any>

        //取得coupon列表 無 checkout頁面
        @GET("api/coupon/list")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun getCouponListWithoutDeliveryMethodAPISync(
            @Header("Authorization") authorization: String,
            @Query("is_checkout") is_checkout: Int
        ): Observable<Any>

        //兌換優惠碼
        @POST("api/coupon/redeem")
        @Headers("Accept: application/json", "Content-Type: application/json")
        fun redeemCouponCodeAPISync(
            @Header("Authorization") authorization: String,
            @Body dataModel: RequestRedeemCouponModel
        ): Observable<Any>

    }
}
