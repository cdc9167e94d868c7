/*
 * Exposes the app's server calls as one repository. Each method takes its arguments as given and
 * forwards them, unchanged and in the same order, to the matching function on APIHelper, and
 * returns whatever that call returns. Request building, threading and parsing therefore all happen
 * in APIHelper. The calls cover login and registration, restaurant browsing, cart, checkout with
 * Stripe, addresses, orders, profile and settings, help content, notifications and coupons.
 * callMultipleAPI is the one method that takes several observables with a single shared observer.
 */
package com.zensaren.repository

import com.zensaren.api.Model.LoginNormalModel
import com.zensaren.api.Model.RegisterAccountModel
import com.zensaren.api.RequestModel.RequestChangePasswordModel
import com.zensaren.api.RequestModel.RequestDeleteAddressModel
import com.zensaren.api.RequestModel.RequestForgetPasswordModel
import com.zensaren.api.RequestModel.RequestRedeemCouponModel
import com.dorvavan.basecore.observer.RYEasyObserver

import io.reactivex.Observable

/**
 * The class holds only its immutable constructor argument and no other state, so one instance can
 * be shared between callers.
 */
class RemoteRepository(private val remote: APIHelper) {

    /**
     * The array is spread into the vararg of APIHelper.CallMutipleApi. The observer takes any
     * element type, so callers must cast each element back.
     */
    fun callMultipleAPI(observable: Array<out Observable<*>?>,
                            observer: RYEasyObserver<*>) = APIHelper.CallMutipleApi(*observable,observer = observer)

    /**
     * login takes a single raw String, while loginNormal takes a LoginNormalModel. Both are passed
     * through untouched.
     */
    fun login(loginModel: String) = APIHelper.loginAPISync(loginModel)

    fun loginNormal(loginModel: LoginNormalModel) = APIHelper.loginNormalAPISync(loginModel)

    fun resendEmail() = APIHelper.resendEmailAPISync()

    fun logout() = APIHelper.logoutAPISync()

    fun register(registerAccountModel: RegisterAccountModel) = APIHelper.registerAPISync(registerAccountModel)

    /**
     * offsetNumber selects the page. lat and lng are forwarded with every page, so callers must
     * supply coordinates for later pages too.
     */
    fun getRestaurantList(offsetNumber: Int, lat: Double, lng: Double) = APIHelper.getRestaurantListAPISync(offsetNumber, lat, lng)

    fun getFilterRestaurantOptions() = APIHelper.getFilterRestaurantOptionsAPISync()

    /**
     * Both id lists must already be serialized as JSON strings. Nothing here builds or checks that
     * JSON, so the caller owns its format.
     */
    fun getRestaurantListWithFilterId(offsetNumber: Int, lat: Double, lng: Double, filterIdListJson: String, filterLocationIdListJson: String) = APIHelper.getRestaurantListWithFilterIdAPISync(offsetNumber, lat, lng,filterIdListJson,filterLocationIdListJson)

    fun getRestaurantListWithSearch(offsetNumber: Int, lat: Double, lng: Double, search_key_word: String) = APIHelper.getRestaurantListWithSearchAPISync(offsetNumber, lat, lng,search_key_word)

    /**
     * A null restaurantId is forwarded as null. This method does not guard against it.
     */
    fun getRestaurantDetail(restaurantId : Int?) = APIHelper.getRestaurantDetailAPISync(restaurantId)

    /**
     * setId may be null, but menuId must always be given.
     */
    fun getRestaurantSetDetail(setId : String?,menuId : Int) = APIHelper.getRestaurantSetDetailAPISync(setId,menuId)

    fun addToCart(data:String?) = APIHelper.addToCartAPISync(data)

    fun deleteCart() = APIHelper.deleteCartAPISync()

    fun getCart() = APIHelper.getCartAPISync()

    /**
     * quantity is not range-checked here, so a zero or negative value reaches APIHelper as is.
     */
    fun updateShoppingCartQuantity(cart_item_id : String, quantity : Int) = APIHelper.updateShoppingCartQuantityAPISync(cart_item_id, quantity)

    /**
     * The cart item ids travel as one JSON string, in the same way as the filter lists above.
     */
    fun deleteMultiple(cartItemIdListJson : String) = APIHelper.deleteMultipleAPISync(cartItemIdListJson)

    fun getClientBasic() = APIHelper.getClientBasicAPISync()

    fun getCheckoutDetail() = APIHelper.getCheckoutAPISync()

    /**
     * The first four order options here match those of getOrderConfirmPenaltyTicketAPISync. This
     * call also adds payment_method_id.
     */
    fun getStripePaymentIntent(need_cutlery: Int, remark: String, delivery_method: Int, address_id: Int, payment_method_id: String) = APIHelper.getStripePaymentIntentAPISync(need_cutlery, remark, delivery_method,address_id,payment_method_id)

    fun getStripeEphemeralKey() = APIHelper.getStripeEphemeralKeyAPISync()

    fun orderConfirm(stripe_client_secret: String, set: String) = APIHelper.getOrderConfirmAPISync(stripe_client_secret,set)

    fun getOrderConfirmPenaltyTicketAPISync(need_cutlery : Int, remark: String, delivery_method: Int, address_id: Int) = APIHelper.getOrderConfirmPenaltyTicketAPISync(need_cutlery,remark,delivery_method,address_id)

    /**
     * Coordinates are Doubles in this call, and primary is an Int flag rather than a Boolean.
     */
    fun addAddress(typeId: Int, firstLine: String, secondLine: String, floor: String, company: String, note: String, otherTag: String, latitude: Double, longitude: Double, primary: Int) = APIHelper.addAddressAPISync(typeId,firstLine,secondLine,floor,company,note,otherTag,latitude,longitude,primary)

    fun getAddressList(offset : Int) = APIHelper.getAddressListAPISync(offset)

    fun getOrderList(isGetPendingList : Int, offset : Int) = APIHelper.getOrderListAPISync(isGetPendingList, offset)

    fun getOrderDetail(orderId : Int) = APIHelper.getOrderDetailAPISync(orderId)

    fun searchAddressByName(searchName : String) = APIHelper.searchAddressByNameAPISync(searchName)

    fun searchGetSuggestAddressList(searchName : String) = APIHelper.searchGetSuggestAddressListAPISync(searchName)

    /**
     * In this call latitude and longitude are Strings, unlike the Doubles used by addAddress, so
     * callers convert them before calling.
     */
    fun getAddress(latitude : String, longitude : String) = APIHelper.getAddressAPISync(latitude, longitude)

    /**
     * updateAddress takes no typeId or coordinates, so those fields cannot be changed through it.
     */
    fun updateAddress(addressId: Int, firstLine: String, secondLine: String, floor: String, company: String, note: String, otherTag: String,setPrimary : Int) = APIHelper.updateAddressAPISync(addressId, firstLine, secondLine, floor, company, note, otherTag,setPrimary)

    fun updateAddressPrimary(addressId: Int, setPrimary: Int) = APIHelper.updateAddressPrimaryAPISync(addressId, setPrimary)

    fun getUserProfile() = APIHelper.getUserProfileAPISync()

    fun updateReceiveSetting(switchName: String, value: Int) = APIHelper.updateReceiveSettingAPISync(switchName, value)

    fun addDefaultCard(paymentMethodId: String) = APIHelper.addDefaultCardAPISync(paymentMethodId)

    fun getCategoryList() = APIHelper.getCategoryListAPISync()

    fun updateLang(lang: String) = APIHelper.updateLangAPISync(lang)

    fun getStaticContentList(key : String) = APIHelper.getStaticContentListAPISync(key)

    fun getHelpCenterInfoDetail(info_id : Int?) = APIHelper.getHelpCenterInfoDetailAPISync(info_id)

    fun forgetPassword(model : RequestForgetPasswordModel) = APIHelper.forgetPasswordAPISync(model)

    fun changePassword(model : RequestChangePasswordModel) = APIHelper.changePasswordAPISync(model)

    fun deleteAddress(model : RequestDeleteAddressModel) = APIHelper.deleteAddressAPISync(model)

    fun getAppSetting() = APIHelper.getAppSettingAPISync()

    fun getAppVersion() = APIHelper.getAppVersionAPISync()

    fun getNotificationList(offset: Int) = APIHelper.getNotificationListAPISync(offset)

    /**
     * This is the only call that takes a Boolean to select a list variant. getOrderList uses an
     * Int flag instead.
     */
    fun getCouponList(isCheckout: Boolean) = APIHelper.getCouponListAPISync(isCheckout)

    fun redeemCouponCode(code: RequestRedeemCouponModel) = APIHelper.redeemCouponCodeAPISync(code)

}
