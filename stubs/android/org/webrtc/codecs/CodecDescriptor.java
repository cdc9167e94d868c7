/*
 * Stand-in for org.webrtc.codecs.CodecDescriptor, a vendor addition to WebRTC that no served package
 * has: tells a codec it knows by the codec's name (CodecDescriptorHolder asks it).
 */
package org.webrtc.codecs;

public interface CodecDescriptor {

    boolean isValid(String codecName);
}
