/*
 * Turns the local microphone on or off and tells the server, as a promise. The direction is fixed
 * at construction and picks three audio states. The expected state must match before anything
 * happens. The transient state is set while the request runs, and the final state is set once the
 * media answer is built. On failure the expected state comes back and local audio is switched
 * back, so the local engine and the recorded state move together.
 */
package com.calvofen.sdk.services.conference.promises;

import android.util.Log;

import com.calvofen.CalvofenSDK;
import com.calvofen.android.media.MediaEngineException;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.sdk.events.error.PermissionRefusedEvent;
import com.calvofen.sdk.events.promises.PromisePermissionRefusedEventException;
import com.calvofen.sdk.events.v2.AudioStateEvent;
import com.calvofen.sdk.json.MediaResponse;
import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiAudioVideo;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.information.ConferenceInformationHolder;
import com.calvofen.sdk.services.conference.information.ConferenceParticipantType;
import com.calvofen.sdk.services.media.MediaState;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Opt;
import com.calvofen.sdk.utils.Validate;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ToggleAudioPromise extends AbstractPromiseable<Boolean, IRestApiAudioVideo> {

    private static final String TAG = ToggleAudioPromise.class.getSimpleName();
    private final boolean turnOn;
    private final ConferenceInformationHolder conferenceInformationHolder;

    /**
     * Chosen by direction. Turning on goes STOPPED, STARTING, STARTED; turning off goes STARTED,
     * STOPPING, STOPPED. Error handling restores state_expected, the state the toggle began from.
     */
    private MediaState state_expected, state_transient, state_final;

    public ToggleAudioPromise(ConferenceService parent, MediaDeviceService mediaDeviceService, IRestApiAudioVideo apiRestCall, ConferenceInformation information, EventBus eventBus, boolean turnOn, ConferenceInformationHolder conferenceInformationHolder) {
        super(parent, mediaDeviceService, apiRestCall, information, eventBus);
        this.turnOn = turnOn;
        this.conferenceInformationHolder = conferenceInformationHolder;
        if (turnOn) {
            state_expected = MediaState.STOPPED;
            state_transient = MediaState.STARTING;
            state_final = MediaState.STARTED;
        } else {
            state_expected = MediaState.STARTED;
            state_transient = MediaState.STOPPING;
            state_final = MediaState.STOPPED;
        }
    }

    @Override
    public Promise<Boolean> createPromise() {

        return new Promise<>((solver) -> {
            final ConferenceInformation info = getInformation();
            final MediaSDK media = getMedia();

            log("toggle audio ? on? " + turnOn);

            if(null == media) {
                Log.d(TAG, "toggleAudio: media is null");
                Promise.reject(solver, new MediaEngineException("Media is null, invalid state"));
                return;
            }

            // The microphone permission is checked only when turning on. A refusal is posted on
            // the event bus before the rejection, so subscribers hear of it even if the caller
            // ignores the promise.
            if (turnOn && !Validate.hasMicrophonePermissions(getParent().getContext())) {
                PermissionRefusedEvent error = new PermissionRefusedEvent(PermissionRefusedEvent.Permission.MICROPHONE);
                getEventBus().post(error);
                Promise.reject(solver, new PromisePermissionRefusedEventException(error));
                return;
            }

            if(null == info) {
                Log.d(TAG, "toggleAudio: information is null");
                Promise.reject(solver, new MediaEngineException("ConferenceInformation is null, invalid state"));
                return;
            }

            // A listener resolves false rather than rejecting, so callers can tell "not allowed
            // for this role" apart from an error.
            if(ConferenceParticipantType.LISTENER.equals(info.getConferenceParticipantType())){
                Log.d(TAG, "toggleAudio: you are a listener, you can't toggle the audio");
                solver.resolve(false);
                return;
            }

            // For example, turning on while audio is STARTING rejects, because only STOPPED
            // matches. This keeps a second toggle from racing an in-flight one.
            if (!state_expected.equals(info.getAudioState())) {
                String message = "toggle audio to " + state_final + " failed : maybe already in some... current state is " + info.getAudioState();
                log(message);
                Promise.reject(solver, new IllegalStateException(message));
                return;
            } else {
                // Falls back to an empty id if the information or its conference is missing, so no
                // null reaches the request.
                final String conferenceId = Opt.of(getInformation())
                        .then(ConferenceInformation::getConference)
                        .then(Conference::getId)
                        .or("");

                // Local audio is switched before the request, and the error handler reverses this
                // step.
                Call audioCall;
                if (turnOn) {
                    media.startAudio();
                    audioCall = getApiRestCall().startMedia(
                            conferenceId
                            , CalvofenSDK.session().getParticipantId()
                            , new IRestApiAudioVideo.MediaBody(false, true));
                } else {
                    media.stopAudio();
                    audioCall = getApiRestCall().stopMedia(
                            conferenceId
                            , CalvofenSDK.session().getParticipantId()
                            , new IRestApiAudioVideo.MediaBody(false, true));
                }

                // The transient state is announced and recorded before the request is sent, so
                // observers see STARTING or STOPPING for the whole round trip.
                getEventBus().post(new AudioStateEvent(info.getConference(), state_transient));
                conferenceInformationHolder.setAudioState(info, state_transient);

                // The response is cast to MediaResponse, and its participant id, description and
                // candidates build the media answer. Only after that does the state become final
                // and the promise resolve with the answer.
                HttpHelper.promise(audioCall, ServerErrorOrigin.TOGGLE_AUDIO)
                        .then((ThenPromise<HttpHelper.HttpAnswer, Object>) answer -> createMediaAnswer(((MediaResponse) answer.object).participantId, ((MediaResponse) answer.object).description, ((MediaResponse) answer.object).candidates))
                        .then(sdpAnswer -> {
                            getEventBus().post(new AudioStateEvent(info.getConference(), state_final));
                            conferenceInformationHolder.setAudioState(info, state_final);
                            solver.resolve(sdpAnswer);
                        })
                        .error(error -> {
                            // On failure the recorded state returns to where it began. Local audio
                            // is flipped back too, so a failed turn-on ends STOPPED with the
                            // microphone stopped.
                            getEventBus().post(new AudioStateEvent(info.getConference(), state_expected));
                            conferenceInformationHolder.setAudioState(info, state_expected);

                            // revert the local media to its previous state
                            if (turnOn) {
                                media.stopAudio();
                            } else {
                                media.startAudio();
                            }
                            solver.reject(error);
                        });
            }
        });
    }
}
