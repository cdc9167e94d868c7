/*
 * Reports exceptions to Sentry and attaches the device's video codec list to the report.
 * Constructing an instance initialises the Sentry client, using the DSN from the
 * "calvofen.sentry.dsn" system property when it is set. It then tags the client with an sdk value.
 * The static enableOverride flag decides whether Sentry's uncaught-exception handler stays
 * installed, so it must be set before the constructor runs. onException adds codec extras on its
 * first successful pass and then captures the throwable.
 */
package com.calvofen.sentry;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.util.Log;

import io.sentry.Sentry;
import io.sentry.SentryClient;
import io.sentry.android.AndroidSentryClientFactory;

import java.util.ArrayList;

import org.webrtc.MediaCodecVideoHelperFactory;

public class CalvofenSentry {

    private final static String TAG = "CalvofenSentry";

    /**
     * Only affects instances constructed after this call, because the flag is read once in
     * internalInit.
     */
    public static void enableOverride(boolean enable) {
        enableOverride = enable;
    }

    /**
     * Defaults to false, so unless enabled the handler that existed before Sentry.init is put
     * back.
     */
    private static boolean enableOverride = false;

    private CalvofenSentry() {

    }

    public CalvofenSentry(Context context) {
        this();

        internalInit(context);
    }

    /**
     * Codec dumping and capture sit in separate try blocks, so a failure listing codecs never
     * stops the throwable from being sent.
     */
    public void onException(Throwable throwable) {
        try {
            SentryClient client = Sentry.getStoredClient();
            if (null != client) {
                // codecs is assigned before the loop, so after getCodecs returns the extras are
                // not added again by this instance; a throw from getCodecs leaves it null and it
                // is retried on the next call.
                if (null == codecs) {
                    //dump the device codecs once as extras of the report
                    codecs = MediaCodecVideoHelperFactory.getCodecs();

                    int counter = 0;
                    for (MediaCodecInfo codecInfo : codecs) {
                        // Keys are numbered by list position, e.g. "codec.0", "codec.1".
                        client.addExtra("codec." + counter, toString(codecInfo));
                        counter++;
                    }
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "onException: initializising the codecs to dump :: error !");
            e.printStackTrace();
        }

        try {
            Sentry.capture(throwable);
        } catch (Exception e) {
            Log.d(TAG, "onException: having exception raised while capturing exception...");
            e.printStackTrace();
        }
    }

    private ArrayList<MediaCodecInfo> codecs;

    private String toString(MediaCodecInfo codecInfo) {
        return codecInfo.getName() + " encoder? " + codecInfo.isEncoder();
    }

    /**
     * Any exception here is logged and swallowed, so construction still succeeds without a working
     * client.
     */
    private void internalInit(Context context) {
        try {
            //keep the current handler so it can be restored after the sentry init
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            Sentry.init(System.getProperty("calvofen.sentry.dsn", "http://PLACEHOLDER_SENTRY_KEY@localhost:8080/PLACEHOLDER_PROJECT_ID"), new AndroidSentryClientFactory(context));
            Log.d(TAG, "internalInit: handler ? " + Thread.getDefaultUncaughtExceptionHandler());
            Log.d(TAG, "internalInit: overriding the default thread uncaught handler ? " + enableOverride);
            Log.d(TAG, "internalInit: if it's not the intended behaviour, please use the method CalvofenSentry.enableOverride(true/false)");

            // Sentry.init may install its own default handler; restoring the saved one undoes that
            // unless override is enabled.
            if (!enableOverride) {
                Thread.setDefaultUncaughtExceptionHandler(handler);
            }


            SentryClient client = Sentry.getStoredClient();
            if (null != client) {
                client.addTag("sdk", "2.3.1");
            }
        } catch (Exception e) {
            Log.d(TAG, "internalInit: init calvofen sentry ... failed");
            e.printStackTrace();
        }
    }
}
