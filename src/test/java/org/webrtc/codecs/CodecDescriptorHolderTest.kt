/*
 * Checks that CodecDescriptorHolder names a device codec as known only when a registered predicate
 * accepts its name. The test adds one VP8 encoder and one VP8 decoder to Robolectric's shadow
 * codec list through addVideoCodec. It registers a predicate that matches the qcom prefix, then
 * reads the codecs back through MediaCodecVideoHelperFactory.getCodecs and asks the holder about
 * each codec and about null.
 */
package org.webrtc.codecs

import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder
import org.robolectric.shadows.ShadowMediaCodecList
import org.webrtc.MediaCodecVideoHelperFactory

/** A VP8 video codec of the device, as MediaCodecList lists it. */
fun addVideoCodec(name: String, encoder: Boolean) = ShadowMediaCodecList.addCodec(
    MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(encoder).setCapabilities(
        CodecCapabilitiesBuilder.newBuilder().setIsEncoder(encoder).setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible))
            .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_VP8, 640, 480)).build()
    ).build()
)

@RunWith(RobolectricTestRunner::class)
class CodecDescriptorHolderTest {

    @Test
    fun aCodecIsKnownWhenARegisteredDescriptorTakesItsName() {
        // Only this name starts with OMX.qcom., so only this codec should be known.
        addVideoCodec("OMX.qcom.video.encoder.vp8", true)
        addVideoCodec("OMX.google.vp8.decoder", false)
        val holder = CodecDescriptorHolder().register { it.startsWith("OMX.qcom.") }

        val codecs = MediaCodecVideoHelperFactory.getCodecs()
        // Codecs come back in the order they were added, which lets the next check match results
        // by position.
        assertEquals(listOf("OMX.qcom.video.encoder.vp8", "OMX.google.vp8.decoder"), codecs.map { it.name })
        assertEquals(listOf(true, false), codecs.map { holder.isKnown(it) })
        // A null codec is answered false rather than rejected.
        assertFalse(holder.isKnown(null))
    }
}
