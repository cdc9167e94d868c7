/*
 * Turns retrofit calls into promises. enqueue runs a call asynchronously and gives its callback
 * either the successful response and body or an error. promise resolves with an HttpAnswer of both
 * or rejects with that error, logging which origin failed. A non-2xx answer becomes an
 * HttpException; a network failure passes on as given.
 */
package com.calvofen.sdk.utils;

import android.util.Log;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Sends the REST calls. An answer other than 2xx is an error (retrofit's HttpException), as is a
 * failed call.
 */
public final class HttpHelper {

    private static final String TAG = HttpHelper.class.getSimpleName();

    private HttpHelper() {
    }

    /**
     * A successful answer: the response and its body.
     */
    public static class HttpAnswer {
        public final Response<?> response;
        public final Object object;

        public HttpAnswer(Response<?> response, Object object) {
            this.response = response;
            this.object = object;
        }
    }

    public interface HttpCallback<TYPE> {
        void onResult(Response<TYPE> response, TYPE body, Throwable error);
    }

    @SuppressWarnings("unchecked")
    public static Promise<HttpAnswer> promise(Call<?> call, ServerErrorOrigin origin) {
        // The unchecked cast lets any call's body travel as Object inside HttpAnswer; the promise
        // settles on whatever thread retrofit delivers the callback on, so then callbacks run
        // there.
        return new Promise<>(solver -> enqueue((Call<Object>) call, (response, body, error) -> {
            if (null != error) {
                Log.d(TAG, "promise: " + origin + " failed: " + error);
                solver.reject(error);
            } else {
                solver.resolve(new HttpAnswer(response, body));
            }
        }));
    }

    public static <TYPE> void enqueue(Call<TYPE> call, HttpCallback<TYPE> callback) {
        call.enqueue(new Callback<TYPE>() {
            @Override
            public void onResponse(Call<TYPE> call, Response<TYPE> response) {
                if (response.isSuccessful()) {
                    callback.onResult(response, response.body(), null);
                } else {
                    // The body is not read for an error answer; the HttpException keeps the
                    // response, so a 404 rejects with code 404.
                    callback.onResult(response, null, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<TYPE> call, Throwable error) {
                // No response exists here, e.g. with no network, so the callback gets null for
                // both response and body.
                callback.onResult(null, null, error);
            }
        });
    }
}
