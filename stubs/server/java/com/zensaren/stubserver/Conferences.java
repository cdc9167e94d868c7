// Stand-in for the conference service that the media part (com.calvofen) calls, which cannot be had:
// conferences by alias, subscriptions to their events, and the media each participant has started.
// In memory; StubServer puts it on HTTP under api/conference/. It answers the service's own JSON
// (not the app's {success, message, data} envelope); errors are 4xx with {"error": message}.
package com.zensaren.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Conferences {

    private static final class Conference {
        final String id, alias;
        int subscribers;
        final Map<String, boolean[]> media = new HashMap<>();   // participant id -> {audio, video}
        Conference(String id, String alias) { this.id = id; this.alias = alias; }
    }

    private final Map<String, Conference> byAlias = new HashMap<>(), byId = new HashMap<>();
    private int nextId = 1, nextSession = 1;

    /** The conference of that alias (made when first asked for), with one more subscriber. */
    synchronized Store.Reply subscribe(Map<String, String> q) {
        String alias = q.get("alias");
        if (Store.blank(alias)) return error(400, "The alias is required.");
        Conference c = byAlias.computeIfAbsent(alias, a -> {
            Conference made = new Conference("conf-" + nextId++, a);
            byId.put(made.id, made);
            return made;
        });
        c.subscribers++;
        return raw(Store.m("id", c.id, "alias", c.alias));
    }

    synchronized Store.Reply unsubscribe(Map<String, String> q) {
        Conference c = byAlias.get(q.get("alias"));
        if (c == null || c.subscribers == 0) return error(404, "No subscription to this conference.");
        c.subscribers--;
        return raw(Store.m("id", c.id, "alias", c.alias));
    }

    /** Starts (or stops) the media the body names for the participant, and answers with its session description. */
    synchronized Store.Reply media(Map<String, String> q, JsonObject body, boolean start) {
        Conference c = byId.get(q.get("conference_id"));
        String participant = q.get("participant_id");
        if (c == null) return error(404, "Unknown conference.");
        if (Store.blank(participant)) return error(400, "The participant is required.");
        boolean[] m = c.media.computeIfAbsent(participant, p -> new boolean[2]);
        if (flag(body, "audio")) m[0] = start;
        if (flag(body, "video")) m[1] = start;
        String sdp = "v=0\r\no=- " + nextSession++ + " 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=" + (m[0] ? "sendrecv" : "recvonly") + "\r\n"
                + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=" + (m[1] ? "sendrecv" : "recvonly") + "\r\n";
        return raw(Store.m("participantId", participant, "description", sdp, "candidates", new ArrayList<>()));
    }

    // ---- what the server holds, for tests running in-process ----

    public synchronized int subscribers(String alias) {
        Conference c = byAlias.get(alias);
        return c == null ? 0 : c.subscribers;
    }

    public synchronized boolean audio(String conferenceId, String participantId) { return started(conferenceId, participantId, 0); }

    public synchronized boolean video(String conferenceId, String participantId) { return started(conferenceId, participantId, 1); }

    private boolean started(String conferenceId, String participantId, int kind) {
        Conference c = byId.get(conferenceId);
        boolean[] m = c == null ? null : c.media.get(participantId);
        return m != null && m[kind];
    }

    private static boolean flag(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    private static Store.Reply raw(Object body) {
        Store.Reply r = new Store.Reply(200, true, null, null, null);
        r.raw = body;
        return r;
    }

    private static Store.Reply error(int code, String message) {
        Store.Reply r = new Store.Reply(code, false, message, null, null);
        r.raw = Store.m("error", message);
        return r;
    }
}
