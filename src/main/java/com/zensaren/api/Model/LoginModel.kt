/*
 * Login request body carrying credentials, a saved address and an fcm_token, with OAuth
 * password-grant defaults.
 */
package com.zensaren.api.Model

class LoginModel(
    var username: String,
    var password: String,
    var address: SavedAddressModel,
    var fcm_token: String,
    var client_id: Int = 3,
    var client_secret: String = "YOUR_CLIENT_SECRET",
    var grant_type: String = "password",
    var scope: String = "*"
) {

}
