package com.zensaren.stripe

import android.content.Context
import com.zensaren.utility.RetrofitUtils

/**
 * Where the payment sample's backend lives: the system property zensaren.stripe.backend.url,
 * else the app's own backend.
 */
class Settings(context: Context) {
    val backendUrl: String = System.getProperty("zensaren.stripe.backend.url") ?: RetrofitUtils.baseUrl
}
