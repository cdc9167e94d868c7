package com.zensaren.stripe

import com.stripe.android.EphemeralKeyProvider
import com.stripe.android.EphemeralKeyUpdateListener

class StripeEphemeralKeyProvider(key: String) : EphemeralKeyProvider {

    var ephemeralKey: String = key
    /**
     * apiVersion is ignored, and the same stored key is returned until ephemeralKey is reassigned.
     */
    override fun createEphemeralKey(apiVersion: String,
                                    keyUpdateListener: EphemeralKeyUpdateListener) {
// Pass the stored ephemeral key JSON, from which Stripe will parse the secret.
        keyUpdateListener.onKeyUpdate(ephemeralKey)
    }
}
