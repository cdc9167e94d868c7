/*
 * Registration fields sent as the body of createPostRegisterAccount.
 */
package com.zensaren.api.Model

class RegisterAccountModel(
    var username: String,
    var phone: String,
    var email:String,
    var password:String,
    var receive_promote_info: Int
) {

}
