/*
 * Static factories for EglBase instances that choose between the EGL 1.4 and EGL 1.0
 * implementations. They can also wrap a raw EGL context in the matching EglBase context type. The
 * convenience overloads all delegate to create with EglBase.CONFIG_PLAIN.
 */
package org.webrtc;

import javax.annotation.Nullable;
import javax.microedition.khronos.egl.EGLContext;

public class EglBaseInteracts {

    private EglBaseInteracts() {

    }

    /**
     * Creates a new EglBase with a shared context, and configures it with the given
     * attributes.
     */
    public static EglBase create(@Nullable EglBase.Context sharedContext, int[] configAttributes) {
        // EGL14 is chosen only when the platform supports it and the shared context is null or
        // already an EGL14 context. Otherwise the shared context is cast to the EGL10 type.
        return (EglBase14.isEGL14Supported()
                && (sharedContext == null || sharedContext instanceof EglBase14.Context))
                ? new EglBase14((EglBase14.Context) sharedContext, configAttributes)
                : new EglBase10((EglBase10.Context) sharedContext, configAttributes);
    }

    public static EglBase create() {
        return create(null /* sharedContext */, EglBase.CONFIG_PLAIN);
    }

    public static EglBase create(EglBase.Context sharedContext) {
        return create(sharedContext, EglBase.CONFIG_PLAIN);
    }

    /**
     * These forms skip the support check and always build the named implementation.
     */
    public static EglBase createEgl10(int[] configAttributes) {
        return new EglBase10(null, configAttributes);
    }

    public static EglBase createEgl10(EGLContext sharedContext, int[] configAttributes) {
        EglBase10.Context context = new EglBase10.Context(sharedContext);
        return new EglBase10(context, configAttributes);
    }

    public static EglBase createEgl14(int[] configAttributes) {
        return new EglBase14(null, configAttributes);
    }

    /**
     * Takes the android.opengl context type, unlike the EGL10 overload, which takes the
     * javax.microedition.khronos type.
     */
    public static EglBase createEgl14(android.opengl.EGLContext sharedContext, int[] configAttributes) {
        EglBase14.Context context = new EglBase14.Context(sharedContext);

        return new EglBase14(context, configAttributes);
    }
}
