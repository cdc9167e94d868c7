package com.zensaren.api.RequestModel

/**
 * switch_name names the setting (open_push_notification, open_email_notification or
 * receive_promote_info) and value is 1 for on, 0 for off.
 */
class RequestUpdateReceiveSettingModel (
    var switch_name: String,
    var value: Int
)
