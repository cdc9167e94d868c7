package com.calvofen.sdk.network.endpoints;

import com.calvofen.sdk.models.Conference;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The conference service's calls for a conference this device is not in: its events by alias.
 */
public interface IRestApiOutConference {

    @POST("api/conference/subscribe")
    Call<Conference> subscribe(@Query("alias") String conferenceAlias);

    @POST("api/conference/unsubscribe")
    Call<ResponseBody> unSubscribe(@Query("alias") String conferenceAlias);
}
