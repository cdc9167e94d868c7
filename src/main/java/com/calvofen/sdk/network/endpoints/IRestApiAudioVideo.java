/*
 * Declares the retrofit POST calls that start and stop a participant's media in a conference. Both
 * send the conference and participant ids as query parameters and a MediaBody naming the media in
 * the request body. Both answer with a MediaResponse, whose description and candidates go to the
 * participant's peer connection.
 */
package com.calvofen.sdk.network.endpoints;

import com.calvofen.sdk.json.MediaResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The conference service's calls that start and stop a participant's media.
 */
public interface IRestApiAudioVideo {

    @POST("api/conference/media/start")
    Call<MediaResponse> startMedia(@Query("conference_id") String conferenceId, @Query("participant_id") String participantId, @Body MediaBody body);

    @POST("api/conference/media/stop")
    Call<MediaResponse> stopMedia(@Query("conference_id") String conferenceId, @Query("participant_id") String participantId, @Body MediaBody body);

    /**
     * Which media the call is about.
     */
    class MediaBody {
        public final boolean video;
        public final boolean audio;

        public MediaBody(boolean video, boolean audio) {
            this.video = video;
            this.audio = audio;
        }
    }
}
