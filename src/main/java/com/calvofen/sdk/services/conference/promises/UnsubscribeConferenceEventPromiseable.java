/*
 * Sends the unsubscribe request for a conference alias through HttpHelper's promise wrapper. The
 * promise resolves true when an answer arrives and rejects with whatever error that wrapper
 * produces.
 */
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiOutConference;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.utils.HttpHelper;

import org.greenrobot.eventbus.EventBus;

public class UnsubscribeConferenceEventPromiseable extends AbstractPromiseable<Boolean, IRestApiOutConference> {
    private final String conferenceAlias;

    public UnsubscribeConferenceEventPromiseable(ConferenceService parent, MediaDeviceService mediaDeviceService, IRestApiOutConference apiRestCall, String conferenceAlias, EventBus eventBus) {
        // No ConferenceInformation is given; the alias alone identifies the conference.
        super(parent, mediaDeviceService, apiRestCall, null, eventBus);
        this.conferenceAlias = conferenceAlias;
    }

    @Override
    public Promise<Boolean> createPromise() {
        return new Promise<>(solver -> {
            // The answer content is ignored, so any answer that reaches the then branch resolves
            // true.
            HttpHelper.promise(getApiRestCall().unSubscribe(conferenceAlias), ServerErrorOrigin.UNDEFINED).then(answer -> solver.resolve(true)).error(solver::reject);
        });
    }
}
