/*
 * Holds the same login fields and defaults as LoginModel, without the saved address.
 */
package com.zensaren.api.Model

class LoginNormalModel(
    var username: String,
    var password: String,
    var fcm_token: String,
    var client_id: Int = 3,
    var client_secret: String = "YOUR_CLIENT_SECRET",
    var grant_type: String = "password",
    var scope: String = "*"
) {

}
