package com.zensaren.api.RequestModel

/**
 * The body carries only the e-mail address the reset link is sent to.
 */
class RequestForgetPasswordModel (
    var email: String
)
