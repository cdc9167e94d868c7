/*
 * Stand-in for libMediaEngineJni, the native conferencing engine behind
 * com.calvofen.android.media.MediaEngine, which cannot be had here (a device's WebRTC engine).
 * The build compiles it with gcc (pom.xml) into target/, where the runs load it from.
 *
 * It implements MediaEngine's native methods (and MediaStream's label) with plain state and no
 * media: engines by their Java object, peers with their mute flag, gain/pan and remote stream,
 * camera and screen sources, and video sink renderers by handle. There is no network, camera,
 * microphone, codec or GL: a peer connection's offer and answer are minimal descriptions, and a
 * peer's stream appears once its remote description is set. Handles that it does not hold (a
 * renderer freed twice, a source it did not make) throw IllegalStateException into Java.
 * Calls are taken one at a time, as MediaEngine makes them.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define MAX_ENGINES 8
#define MAX_PEERS 32
#define MAX_RENDERERS 64
#define ID_SIZE 128

typedef struct {
    int used;
    char id[ID_SIZE];
    int muted;
    double gain, pan;
    int candidates;
    jlong stream;
    char label[ID_SIZE + 16];
} peer_t;

typedef struct {
    jobject engine; /* global reference; NULL when the slot is free */
    int muted, audio, audio3d;
    jlong camera_source, screen_source;
    int camera_on, screen_on;
    peer_t peers[MAX_PEERS];
} engine_t;

typedef struct {
    jlong handle; /* 0 when the slot is free */
    jlong stream; /* the stream attached to it, 0 for none */
} renderer_t;

static engine_t engines[MAX_ENGINES];
static renderer_t renderers[MAX_RENDERERS];
static jlong next_handle = 1;
static int unique_peer = 0;

static void fail(JNIEnv *env, const char *message) {
    (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalStateException"), message);
}

static void copy_string(JNIEnv *env, jstring text, char *out, size_t size) {
    out[0] = 0;
    if (text == NULL) return;
    const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
    snprintf(out, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, text, chars);
}

/* The engine of this Java object; throws when it was never initialized or is released. */
static engine_t *engine_of(JNIEnv *env, jobject thiz) {
    for (int i = 0; i < MAX_ENGINES; i++)
        if (engines[i].engine != NULL && (*env)->IsSameObject(env, engines[i].engine, thiz))
            return &engines[i];
    fail(env, "media engine is not initialized");
    return NULL;
}

static peer_t *peer_of(engine_t *e, JNIEnv *env, jstring id) {
    char key[ID_SIZE];
    copy_string(env, id, key, sizeof key);
    for (int i = 0; i < MAX_PEERS; i++)
        if (e->peers[i].used && strcmp(e->peers[i].id, key) == 0) return &e->peers[i];
    return NULL;
}

static renderer_t *renderer_of(JNIEnv *env, jlong handle) {
    for (int i = 0; i < MAX_RENDERERS; i++)
        if (handle != 0 && renderers[i].handle == handle) return &renderers[i];
    fail(env, "unknown video sink renderer");
    return NULL;
}

static void detach_stream(jlong stream) {
    for (int i = 0; i < MAX_RENDERERS; i++)
        if (renderers[i].handle != 0 && renderers[i].stream == stream) renderers[i].stream = 0;
}

static void call_back(JNIEnv *env, jobject thiz, const char *name, const char *signature, const char *peer, jlong stream,
                      const char *type, const char *sdp) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID method = (*env)->GetMethodID(env, cls, name, signature);
    if (method == NULL) return;
    jstring jpeer = (*env)->NewStringUTF(env, peer);
    if (type == NULL) {
        (*env)->CallVoidMethod(env, thiz, method, jpeer, stream);
    } else {
        (*env)->CallVoidMethod(env, thiz, method, jpeer, (*env)->NewStringUTF(env, type), (*env)->NewStringUTF(env, sdp));
    }
}

static void session_created(JNIEnv *env, jobject thiz, const char *peer, const char *type) {
    char sdp[96];
    snprintf(sdp, sizeof sdp, "v=0\r\no=- %lld 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n", (long long) next_handle++);
    call_back(env, thiz, "onSessionCreated", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", peer, 0, type, sdp);
}

/* ---- com.calvofen.android.media.MediaEngine ---- */

JNIEXPORT jstring JNICALL Java_com_calvofen_android_media_MediaEngine_getSDPVersion(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "0"); /* the v= line of the descriptions it writes */
}

JNIEXPORT void JNICALL Java_com_calvofen_android_media_MediaEngine_setUniquePeer(JNIEnv *env, jclass cls, jboolean activate) {
    unique_peer = activate;
}

JNIEXPORT jboolean JNICALL Java_com_calvofen_android_media_MediaEngine_Init(JNIEnv *env, jobject thiz, jobject context,
        jstring descriptor, jobject egl_context, jobject capturer, jobject encoders, jobject decoders, jobject delegate) {
    for (int i = 0; i < MAX_ENGINES; i++) {
        if (engines[i].engine == NULL) {
            memset(&engines[i], 0, sizeof engines[i]);
            engines[i].engine = (*env)->NewGlobalRef(env, thiz);
            return JNI_TRUE;
        }
    }
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_calvofen_android_media_MediaEngine_SetCryptoDelegate(JNIEnv *env, jobject thiz, jobject delegate) {
    return engine_of(env, thiz) != NULL;
}

JNIEXPORT jboolean JNICALL Java_com_calvofen_android_media_MediaEngine_Release(JNIEnv *env, jobject thiz) {
    engine_t *e = engine_of(env, thiz);
    if (e == NULL) return JNI_FALSE;
    for (int i = 0; i < MAX_PEERS; i++)
        if (e->peers[i].used && e->peers[i].stream != 0) detach_stream(e->peers[i].stream);
    (*env)->DeleteGlobalRef(env, e->engine);
    memset(e, 0, sizeof *e);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_calvofen_android_media_MediaEngine_CreatePeerConnection(JNIEnv *env, jobject thiz,
        jstring id, jboolean data_channel) {
    engine_t *e = engine_of(env, thiz);
    if (e == NULL || id == NULL || peer_of(e, env, id) != NULL) return JNI_FALSE;
    for (int i = 0; i < MAX_PEERS; i++) {
        peer_t *p = &e->peers[i];
        if (!p->used) {
            memset(p, 0, sizeof *p);
            p->used = 1;
            p->gain = 1;
            copy_string(env, id, p->id, sizeof p->id);
            session_created(env, thiz, p->id, "offer");
            return JNI_TRUE;
        }
    }
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_calvofen_android_media_MediaEngine_CreateAnswer(JNIEnv *env, jobject thiz, jstring peer_id) {
    engine_t *e = engine_of(env, thiz);
    peer_t *p = e == NULL ? NULL : peer_of(e, env, peer_id);
    if (p == NULL) return JNI_FALSE;
    session_created(env, thiz, p->id, "answer");
    return JNI_TRUE;
}

/* Returns an error message, or null once the description is set. */
JNIEXPORT jstring JNICALL Java_com_calvofen_android_media_MediaEngine_SetPeerDescription(JNIEnv *env, jobject thiz,
        jstring peer_id, jlong delay, jstring type, jstring data) {
    engine_t *e = engine_of(env, thiz);
    if (e == NULL) return NULL;
    peer_t *p = peer_of(e, env, peer_id);
    if (p == NULL) return (*env)->NewStringUTF(env, "no peer connection for this peer");
    if (data == NULL || (*env)->GetStringUTFLength(env, data) == 0) return (*env)->NewStringUTF(env, "empty description");
    if (p->stream == 0) {
        p->stream = next_handle++;
        snprintf(p->label, sizeof p->label, "%s/camera", p->id);
        call_back(env, thiz, "onStreamAdded", "(Ljava/lang/String;J)V", p->id, p->stream, NULL, NULL);
    }
    return NULL;
}

JNIEXPORT jboolean JNICALL Java_com_calvofen_android_media_MediaEngine_SetPeerCandidate(JNIEnv *env, jobject thiz,
        jstring peer_id, jstring mid, jint index, jstring data) {
    engine_t *e = engine_of(env, thiz);
    peer_t *p = e == NULL ? NULL : peer_of(e, env, peer_id);
    if (p == NULL) return JNI_FALSE;
    p->candidates++;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_calvofen_android_media_MediaEngine_SetPeerPosition(JNIEnv *env, jobject thiz,
        jstring id, jdouble gain, jdouble pan) {
    engine_t *e = engine_of(env, thiz);
    peer_t *p = e == NULL ? NULL : peer_of(e, env, id);
    if (p == NULL) return JNI_FALSE;
    p->gain = gain;
    p->pan = pan;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_calvofen_android_media_MediaEngine_ClosePeerConnection(JNIEnv *env, jobject thiz, jstring id) {
    engine_t *e = engine_of(env, thiz);
    peer_t *p = e == NULL ? NULL : peer_of(e, env, id);
    if (p == NULL) return JNI_FALSE;
    peer_t closed = *p;
    memset(p, 0, sizeof *p);
    if (closed.stream != 0) {
        detach_stream(closed.stream);
        call_back(env, thiz, "onStreamRemoved", "(Ljava/lang/String;J)V", closed.id, closed.stream, NULL, NULL);
    }
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_calvofen_android_media_MediaEngine_AttachMediaStream(JNIEnv *env, jobject thiz,
        jstring peer_id, jstring label, jlong renderer) {
    engine_t *e = engine_of(env, thiz);
    renderer_t *r = e == NULL ? NULL : renderer_of(env, renderer);
    if (r == NULL) return;
    peer_t *p = peer_of(e, env, peer_id);
    char wanted[ID_SIZE + 16];
    copy_string(env, label, wanted, sizeof wanted);
    if (p != NULL && p->stream != 0 && strcmp(p->label, wanted) == 0) r->stream = p->stream;
}

JNIEXPORT void JNICALL Java_com_calvofen_android_media_MediaEngine_UnAttachMediaStream(JNIEnv *env, jobject thiz,
        jstring peer_id, jstring label, jlong renderer) {
    engine_t *e = engine_of(env, thiz);
    renderer_t *r = e == NULL ? NULL : renderer_of(env, renderer);
    if (r != NULL) r->stream = 0;
}

JNIEXPORT jlong JNICALL Java_com_calvofen_android_media_MediaEngine_CreateVideoSinkRenderer(JNIEnv *env, jobject thiz, jobject sink) {
    for (int i = 0; i < MAX_RENDERERS; i++) {
        if (renderers[i].handle == 0) {
            renderers[i].handle = next_handle++;
            renderers[i].stream = 0;
            return renderers[i].handle;
        }
    }
    return 0;
}

/* Renderers outlive Release: MediaEngine frees them after it. */
JNIEXPORT void JNICALL Java_com_calvofen_android_media_MediaEngine_FreeVideoSinkRenderer(JNIEnv *env, jobject thiz, jlong renderer) {
    renderer_t *r = renderer_of(env, renderer);
    if (r != NULL) memset(r, 0, sizeof *r);
}

JNIEXPORT jlong JNICALL Java_com_calvofen_android_media_MediaEngine_CreateVideoSource(JNIEnv *env, jobject thiz,
        jobject surface_texture_helper, jboolean is_screencast) {
    engine_t *e = engine_of(env, thiz);
    if (e == NULL) return 0;
    if (is_screencast) return e->screen_source = next_handle++;
    return e->camera_source = next_handle++;
}

JNIEXPORT void JNICALL Java_com_calvofen_android_media_MediaEngine_StartVideo(JNIEnv *env, jobject thiz, jlong source) {
    engine_t *e = engine_of(env, thiz);
    if (e == NULL) return;
    if (source == 0 || source != e->camera_source) { fail(env, "unknown camera source"); return; }
    e->camera_on = 1;
}

JNIEXPORT void JNICALL Java_com_calvofen_android_media_MediaEngine_StopVideo(JNIEnv *env, jobject thiz) {
    engine_t *e = engine_of(env, thiz);
    if (e == NULL) return;
    e->camera_on = 0;
    e->camera_source = 0;
}

JNIEXPORT void JNICALL Java_com_calvofen_android_media_MediaEngine_StartScreenShare(JNIEnv *env, jobject thiz, jlong source) {
    engine_t *e = engine_of(env, thiz);
    if (e == NULL) return;
    if (source == 0 || source != e->screen_source) { fail(env, "unknown screen source"); return; }
    e->screen_on = 1;
}

JNIEXPORT void JNICALL Java_com_calvofen_android_media_MediaEngine_StopScreenShare(JNIEnv *env, jobject thiz) {
    engine_t *e = engine_of(env, thiz);
    if (e == NULL) return;
    e->screen_on = 0;
    e->screen_source = 0;
}

JNIEXPORT void JNICALL Java_com_calvofen_android_media_MediaEngine_SetMute(JNIEnv *env, jobject thiz, jboolean mute) {
    engine_t *e = engine_of(env, thiz);
    if (e != NULL) e->muted = mute;
}

JNIEXPORT void JNICALL Java_com_calvofen_android_media_MediaEngine_SetMutePeer(JNIEnv *env, jobject thiz, jstring id, jboolean mute) {
    engine_t *e = engine_of(env, thiz);
    peer_t *p = e == NULL ? NULL : peer_of(e, env, id);
    if (p != NULL) p->muted = mute;
}

/* No microphone and no peer audio here: the meters read silence. */
JNIEXPORT jint JNICALL Java_com_calvofen_android_media_MediaEngine_GetLocalVuMeter(JNIEnv *env, jobject thiz) {
    engine_of(env, thiz);
    return 0;
}

JNIEXPORT jdouble JNICALL Java_com_calvofen_android_media_MediaEngine_GetPeerVuMeter(JNIEnv *env, jobject thiz, jstring id) {
    engine_of(env, thiz);
    return 0;
}

JNIEXPORT jobject JNICALL Java_com_calvofen_android_media_MediaEngine_GetMediaStats(JNIEnv *env, jobject thiz, jstring peer_id) {
    engine_t *e = engine_of(env, thiz);
    if (e == NULL || peer_of(e, env, peer_id) == NULL) return NULL;
    jclass cls = (*env)->FindClass(env, "com/calvofen/android/media/utils/MediaStats");
    if (cls == NULL) return NULL;
    return (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
}

JNIEXPORT void JNICALL Java_com_calvofen_android_media_MediaEngine_StartAudio(JNIEnv *env, jobject thiz) {
    engine_t *e = engine_of(env, thiz);
    if (e != NULL) e->audio = 1;
}

JNIEXPORT void JNICALL Java_com_calvofen_android_media_MediaEngine_StopAudio(JNIEnv *env, jobject thiz) {
    engine_t *e = engine_of(env, thiz);
    if (e != NULL) e->audio = 0;
}

JNIEXPORT jboolean JNICALL Java_com_calvofen_android_media_MediaEngine_SetAudio3D(JNIEnv *env, jobject thiz, jboolean audio3d) {
    engine_t *e = engine_of(env, thiz);
    if (e == NULL) return JNI_FALSE;
    e->audio3d = audio3d;
    return JNI_TRUE;
}

/* ---- com.calvofen.android.media.MediaStream ---- */

JNIEXPORT jstring JNICALL Java_com_calvofen_android_media_MediaStream_GetLabel(JNIEnv *env, jclass cls, jlong stream) {
    for (int i = 0; i < MAX_ENGINES; i++)
        for (int j = 0; stream != 0 && engines[i].engine != NULL && j < MAX_PEERS; j++)
            if (engines[i].peers[j].used && engines[i].peers[j].stream == stream)
                return (*env)->NewStringUTF(env, engines[i].peers[j].label);
    return NULL;
}
