/*
 * Stops the local camera and tells the server to stop this participant's video, as a promise that
 * settles once the server answers. The engine is checked first, then the conference, then that
 * video is STARTED. The state is set to STOPPING, and a VideoStateEvent is posted on entry. Once
 * the stop-media request comes back, the state is set to STOPPED either way, with a matching
 * event. The shared ConferenceInformation carries the own-video flag and, through the holder, the
 * video state.
 */
package com.calvofen.sdk.services.conference.promises;

import android.util.Log;

import com.calvofen.android.media.MediaEngineException;
import com.calvofen.promise.Promise;
import com.calvofen.sdk.events.promises.NotInConferenceException;
import com.calvofen.sdk.events.sdk.StopVideoAnswerEvent;
import com.calvofen.sdk.events.v2.VideoStateEvent;
import com.calvofen.sdk.json.MediaResponse;
import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiAudioVideo;
import com.calvofen.sdk.preferences.CalvofenPreferences;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.information.ConferenceInformationHolder;
import com.calvofen.sdk.services.media.MediaState;
import com.calvofen.sdk.utils.HttpHelper;

import org.greenrobot.eventbus.EventBus;

public class StopVideoPromise extends AbstractPromiseable<Boolean, IRestApiAudioVideo> {

    private static final String TAG = StopVideoPromise.class.getSimpleName();
    /**
     * Writes the video state onto the conference information, so STOPPING and STOPPED are recorded
     * there.
     */
    private final ConferenceInformationHolder conferenceInformationHolder;

    public StopVideoPromise(ConferenceService parent, MediaDeviceService mediaDeviceService, IRestApiAudioVideo apiRestCall, ConferenceInformation information, EventBus eventBus, ConferenceInformationHolder conferenceInformationHolder) {
        super(parent, mediaDeviceService, apiRestCall, information, eventBus);
        this.conferenceInformationHolder = conferenceInformationHolder;
    }

    @Override
    public Promise<Boolean> createPromise() {
        return new Promise<>((solver) -> {
            log("stoppping video");

            final MediaSDK media = getMedia();
            final ConferenceInformation information = getInformation();

            // With no media engine there is nothing to stop, so the promise rejects before any
            // flag, state or server change.
            if(null == media) {
                Log.d(TAG, "stopVideo: media is null");
                Promise.reject(solver, new MediaEngineException("media is null"));
                return;
            }

            // Local video is stopped before the conference check, so even a call rejected as "not
            // in conference" leaves the camera off.
            media.stopVideo();

            if (null == information || !getParent().isInConference()) {
                Log.d(TAG, "stopVideo: not in conf");
                Promise.reject(solver, new NotInConferenceException());
                return;
            } else {
                // The own-video request flag is cleared before the state check, so it stays
                // cleared even when the stop is rejected below.
                information.setRequestedOwnVideo(false);

                // Only STARTED may be stopped. STARTING, STOPPING or STOPPED rejects, so a second
                // call during an in-flight stop fails instead of sending a duplicate request.
                if (!MediaState.STARTED.equals(information.getVideoState())) {
                    log("stopping video failed : maybe already in some...");
                    Promise.reject(solver, new IllegalStateException("can not stop video, pending ?"));
                    return;
                } else {
                    conferenceInformationHolder.setVideoState(information, MediaState.STOPPING);

                    getEventBus().post(new VideoStateEvent(information.getConference(), MediaState.STOPPING));

                    final String conferenceId = information.getConference().getId();

                    // The response object is cast to MediaResponse. Its participant id,
                    // description and candidates feed createMediaAnswer, so this chained promise
                    // settles with that answer.
                    Promise<Object> stopVideo = HttpHelper.promise(getApiRestCall().stopMedia(conferenceId, CalvofenPreferences.id(), new IRestApiAudioVideo.MediaBody(true, false)),
                            ServerErrorOrigin.STOP_VIDEO)
                            .then(answer -> {
                                MediaResponse object = (MediaResponse) answer.object;
                                media.stopVideo();
                                information.setRequestedOwnVideo(false);
                                getEventBus().post(new StopVideoAnswerEvent(true));
                                //create a createMediaAnswer
                                return createMediaAnswer(object.participantId, object.description, object.candidates);
                            });

                    // Success and failure both end in STOPPED, so the state never stays STOPPING
                    // after the request settles.
                    stopVideo.then((value -> {
                        conferenceInformationHolder.setVideoState(information, MediaState.STOPPED);
                        getEventBus().post(new VideoStateEvent(information.getConference(), MediaState.STOPPED));
                        solver.resolve(value);
                    }))
                    .error(error -> {
                        conferenceInformationHolder.setVideoState(information, MediaState.STOPPED);
                        getEventBus().post(new VideoStateEvent(information.getConference(), MediaState.STOPPED));
                        solver.reject(error);
                    });
                }
            }
        });
    }
}
