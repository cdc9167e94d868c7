package com.calvofen.sdk.services;

import android.util.Log;

import com.calvofen.android.media.MediaEngineException;
import com.calvofen.android.media.SdpCandidate;
import com.calvofen.promise.Promise;
import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * A call of the SDK made as a promise: what it needs from the services, the REST api it calls,
 * the conference it is about (null when none) and the bus its events go to.
 */
public abstract class AbstractPromiseable<RESULT, API> {

    private final ConferenceService parent;
    private final MediaDeviceService mediaDeviceService;
    private final API apiRestCall;
    private final ConferenceInformation information;
    private final EventBus eventBus;

    public AbstractPromiseable(ConferenceService parent, MediaDeviceService mediaDeviceService, API apiRestCall, ConferenceInformation information, EventBus eventBus) {
        this.parent = parent;
        this.mediaDeviceService = mediaDeviceService;
        this.apiRestCall = apiRestCall;
        this.information = information;
        this.eventBus = eventBus;
    }

    public abstract Promise<RESULT> createPromise();

    protected ConferenceService getParent() {
        return parent;
    }

    protected MediaSDK getMedia() {
        return mediaDeviceService.getMedia();
    }

    protected API getApiRestCall() {
        return apiRestCall;
    }

    protected ConferenceInformation getInformation() {
        return information;
    }

    protected EventBus getEventBus() {
        return eventBus;
    }

    protected void log(String message) {
        Log.d(getClass().getSimpleName(), message);
    }

    /**
     * Applies the server's answer to the participant's peer connection: its session description,
     * then its candidates. Resolves true once applied.
     */
    protected Promise<Object> createMediaAnswer(String participantId, String description, List<SdpCandidate> candidates) {
        return new Promise<>(solver -> {
            MediaSDK media = getMedia();
            if (null == media) {
                Promise.reject(solver, new MediaEngineException("media is null"));
                return;
            }
            String error = media.setPeerDescription(participantId, 0, "answer", description);
            if (null != error) {
                Promise.reject(solver, new MediaEngineException(error));
                return;
            }
            if (null != candidates) {
                for (SdpCandidate candidate : candidates) {
                    media.setPeerCandidate(participantId, candidate.mid, candidate.index, candidate.data);
                }
            }
            solver.resolve(true);
        });
    }
}
