/*
 * Groups a checkout reply's status with its address, summary, coupon, penalty and payment parts,
 * each nullable.
 */
package com.zensaren.api.ResponseModel

class ResponseCheckOutModel {
    var status: Int? = null
    var delivery_address: ResponseCheckOutDeliveryAddressModel? = null
    var order_summary: ResponseCheckOutOrderSummaryModel? = null
    var coupon_info: ResponseCheckOutCouponInfoModel? = null
    var penalty_ticket_info: ResponseCheckOutPenaltyTicketInfoModel? = null
    var default_payment_info: ResponseCheckOutDefaultPaymentInfoModel? = null
}
