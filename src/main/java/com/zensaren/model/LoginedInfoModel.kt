/*
 * Holds the app's session state in one process-wide singleton: login credentials, the current
 * location, the chosen restaurant, delivery and payment choices, and the selected location
 * filters. Every field is a public mutable var, so the setter methods and direct assignment both
 * write to the same storage. Values last for the life of the process and start again from the
 * declared defaults in a new one. The two selected-location lists are toggled one entry per call,
 * so repeated calls switch an entry in and out rather than adding copies.
 */
package com.zensaren.model

import android.app.Activity

import com.zensaren.api.ResponseModel.ResponseGetRestaurantDetailRestaurantInfoModel

import java.util.ArrayList

object LoginedInfoModel {

    /*
     * bearerToken : Bearer Token for API Task
     * isAutoLogined : Is Auto Logined Process
     * userName : LoginUserName
     * address : LoginUserHomeAddress
     */

    var bearerToken : String = ""
    var isAutoLogined : Boolean = false
    var userName : String = ""
    /**
     * Coordinates are kept as strings and stay "0.0" until updateLocation stores new ones.
     */
    var userCurrentLat : String = "0.0"
    var userCurrentLong : String = "0.0"
    var isRefresh = false
    /**
     * Stays -1 until updateSelectedDeliveryMethodId assigns a method; the restaurant id and coupon
     * id below use the same -1 default.
     */
    var selectedDeliveryMethodId : Int = -1
    var fcmToken : String = ""
    var userSelectedRestaurantId : Int = -1
    var userSelectedRestaurantName : String = ""
    var noAddress: Boolean = false
    //"zh" or "en", set by HomeFragment.updateLanguage
    var currentLanguage: String = "zh"

    /**
     * Ids and names live in two separate lists, toggled independently by addSelectedLocationId and
     * addSelectedLocationName, so nothing here keeps their order or indexes matched.
     */
    var selectedLocationListId : ArrayList<Int> = ArrayList()
    var selectedLocationListName : ArrayList<String> = ArrayList()

    var address : String = ""
    var userCurrentSelectRestaurantModel: ResponseGetRestaurantDetailRestaurantInfoModel? = null

    /**
     * Null until setActivityInstance is called; getActivityInstance returns whatever was last
     * stored.
     */
    var activityComp : Activity? = null

    var isRestaurantShowInt : Int = 1

    fun setIsRestaurantShowInt(isRestaurantShowInt : Int){
        this.isRestaurantShowInt = isRestaurantShowInt
    }

    //第一笔订单折扣
    var firstUseCoupon : Boolean = false
    fun setFirstUseCouponBool(bool : Boolean){this.firstUseCoupon = bool}

    //优惠券折扣
    var useCouponId : Int = -1
    fun setUseCouponIdInt(useCouponId : Int){
        this.useCouponId = useCouponId
    }

    //是否使用惩罚奖励
    var isUsingPenaltyTicket: Int = 0
    fun setIsUsingPenaltyTicket(isUsingPenaltyTicket: Int){
        this.isUsingPenaltyTicket = isUsingPenaltyTicket
    }

    //是否用GooglePay
    var isUsingGooglePay: Boolean = false //是否使用了Google付款
    fun setIsUsingGooglePay(bool: Boolean){
        this.isUsingGooglePay = bool
    }
    var googlePayPaymentMethodId: String = ""
    fun setGooglePayPaymentMethodIdStr(str: String){
        this.googlePayPaymentMethodId = str
    }

    var boolGoToOrder = false
    fun setGoToOrderBool(boolGoToOrder :Boolean){
        this.boolGoToOrder = boolGoToOrder
    }

    //判断判断walker是否已达到上限
    var over_select_walker_limit = false
    fun setOverSelectWalkerLimit(bool: Boolean){ this.over_select_walker_limit = bool}

    /**
     * The refresh interval is in seconds, with a default of 10.
     */
    var timeToRefreshAPISec = 10
    fun setUpdateTimeToRefreshAPI(timeSec : String){
        // parseInt throws NumberFormatException on empty or non-numeric text: "15" stores 15, but
        // "15s" throws and leaves the previous value in place.
        this.timeToRefreshAPISec = Integer.parseInt(timeSec)
    }

    //update selected location id
    fun addSelectedLocationId(id : Int){
        // Toggle behaviour: calling with 3 twice first adds 3 and then removes it, so this method
        // never puts a duplicate into the list.
        if(this.selectedLocationListId.contains(id)){
            // For an ArrayList<Int>, Kotlin's remove(id) removes the element equal to id, not the
            // entry at index id; removeAt is the index form.
            this.selectedLocationListId.remove(id)
        }else{
            this.selectedLocationListId.add(id)
        }
    }

    //update selected location name
    fun addSelectedLocationName(name : String){
        // Names are matched by string equality, so "A" and "a" count as different entries.
        if(this.selectedLocationListName.contains(name)){
            this.selectedLocationListName.remove(name)
        }else{
            this.selectedLocationListName.add(name)
        }
    }

    //set activity instance
    fun setActivityInstance(activityComp : Activity){
        this.activityComp = activityComp
    }

    //get activity instance
    fun getActivityInstance() : Activity?{
        return this.activityComp
    }

    //set selected restaurant id, name
    fun setRestaurantIdAndName(id : Int, name : String){
        this.userSelectedRestaurantId = id
        this.userSelectedRestaurantName = name
    }

    //set mFcmToken
    fun setFCMToken(fcmToken : String){
        this.fcmToken = fcmToken
    }

    //get mFCMToken
    fun getFCMToken() : String{
        return this.fcmToken
    }

    //update login info
    /*
     * Parameters needed to fill
     * mBearerToken : Bearer Token for API Task
     * mIsAutoLogined : Is Auto Logined Process
     * mUserName : LoginUserName
     * mFullAddress : LoginUserHomeAddress
     */
    fun updateLoginInfo(mBearerToken: String, mIsAutoLogined: Boolean, mUserName: String, mFullAddress: String) : Boolean {
        // Overwrites all four login fields together and returns true without checking any input.
        this.bearerToken = mBearerToken
        this.isAutoLogined = mIsAutoLogined
        this.userName = mUserName
        this.address = mFullAddress

        return true
    }

    fun updateNoAddress(bool: Boolean){
        this.noAddress = bool
    }

    /**
     * Stores both strings as given, with no parsing or range check.
     */
    fun updateLocation(mUserCurrentLat : String, mUserCurrentLong : String){
        this.userCurrentLat = mUserCurrentLat
        this.userCurrentLong = mUserCurrentLong
    }

    //update user current select restaurant model
    fun updateUserCurrentSelectRestaurantModel(userCurrentSelectRestaurantModel: ResponseGetRestaurantDetailRestaurantInfoModel){
        this.userCurrentSelectRestaurantModel = userCurrentSelectRestaurantModel
    }

    //update selectedDeliveryMethodId
    fun updateSelectedDeliveryMethodId(methodID : Int){
        this.selectedDeliveryMethodId = methodID
    }


}
