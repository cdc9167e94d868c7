/*
 * Sends the subscribe request for a conference alias and turns its callback into a promise. When
 * the callback has a throwable, a SubscribeConferenceErrorEvent built by the parent's handleError
 * is posted and the promise rejects with that throwable. Otherwise the promise resolves true.
 */
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.events.error.SubscribeConferenceErrorEvent;
import com.calvofen.sdk.network.endpoints.IRestApiOutConference;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.utils.HttpHelper;

import org.greenrobot.eventbus.EventBus;

public class SubscribeConferenceEventPromiseable extends AbstractPromiseable<Boolean, IRestApiOutConference> {
    private final String conferenceAlias;

    public SubscribeConferenceEventPromiseable(ConferenceService parent, MediaDeviceService mediaDeviceService, IRestApiOutConference apiRestCall, String conferenceAlias, EventBus eventBus) {
        // No ConferenceInformation is given; the request is keyed only by the alias.
        super(parent, mediaDeviceService, apiRestCall, null, eventBus);
        this.conferenceAlias = conferenceAlias;
    }

    @Override
    public Promise<Boolean> createPromise() {
        return new Promise<>(solver -> HttpHelper.enqueue(getApiRestCall().subscribe(conferenceAlias), (response, conference, throwable) -> {
            // Only the throwable decides the outcome. The response and conference arguments are
            // never read, so any callback without a throwable resolves true.
            if (null != throwable) {
                getEventBus().post(new SubscribeConferenceErrorEvent(getParent().handleError(throwable)));
                solver.reject(throwable);
            } else {
                log("You are no subscribed to this mConference's events");
                solver.resolve(true);
            }
        }));
    }
}
