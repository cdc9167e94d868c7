/*
 * Holds an ordered list of CodecDescriptor matchers and reports whether a MediaCodecInfo's name
 * satisfies any of them.
 */
package org.webrtc.codecs;

import android.media.MediaCodecInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class CodecDescriptorHolder {

    private final static String TAG = "CodecDescriptorHolder";
    private List<CodecDescriptor> codecDescriptors;

    public CodecDescriptorHolder() {
        codecDescriptors = new ArrayList<>();
    }

    /**
     * Returns this so registrations can be chained.
     */
    public CodecDescriptorHolder register(CodecDescriptor codecDescriptor) {
        codecDescriptors.add(codecDescriptor);
        return this;
    }

    /**
     * Returns false for a null codecInfo, below Jelly Bean, or when the list is empty. Otherwise
     * it stops at the first descriptor whose isValid accepts the name.
     */
    public boolean isKnown(MediaCodecInfo codecInfo) {
        String name = null;
        //string based chipset recognition
        if (null != codecInfo && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            name = codecInfo.getName();
        }

        if (null == name) {
            return false;
        }

        for (CodecDescriptor codecDescriptor : codecDescriptors) {
            if (codecDescriptor.isValid(name)) {
                return true;
            }
        }

        return false;
    }
}
