package com.calvofen.sdk.json;

import com.calvofen.android.media.SdpCandidate;

import java.util.List;

/**
 * The conference service's answer to a media change: the session description and candidates to
 * apply to the participant's peer connection.
 */
public class MediaResponse {
    public String participantId;
    public String description;
    public List<SdpCandidate> candidates;
}
