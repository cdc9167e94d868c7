/*
 * Stand-in for org.webrtc.MediaCodecVideoHelperFactory, a vendor addition to WebRTC that no served
 * package has. getCodecs reads the device's video codecs (encoders and decoders) from
 * android.media.MediaCodecList.
 */
package org.webrtc;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;

public class MediaCodecVideoHelperFactory {

    public static ArrayList<MediaCodecInfo> getCodecs() {
        ArrayList<MediaCodecInfo> codecs = new ArrayList<>();
        for (MediaCodecInfo codecInfo : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            for (String type : codecInfo.getSupportedTypes()) {
                if (type.startsWith("video/")) {
                    codecs.add(codecInfo);
                    break;
                }
            }
        }
        return codecs;
    }
}
