/*
 * Stand-in for the video renderer 'native-lib' that media.player.FFVideoPlayer loads (not in the
 * first commit): it keeps the url, speed and state of one player and, from a thread of its own,
 * reports duration, status (0 stopped, 1 playing, 2 paused) and the position in milliseconds,
 * which advances with the speed while playing. It draws no frames.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>

#define DURATION_MS 180000
#define TICK_MS 100

enum { STOPPED = 0, PLAYING = 1, PAUSED = 2 };

static JavaVM *vm;
static jobject player;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int running, generation, state = STOPPED, reported = -1, prepared;
static double position, zero_speed;
static float speed = 1.0f;
static char url[1024];

static void keep_player(JNIEnv *env, jobject thiz) {
    if (player != NULL) {
        (*env)->DeleteGlobalRef(env, player);
    }
    player = (*env)->NewGlobalRef(env, thiz);
}

static void *loop(void *arg) {
    int mine = (int) (long) arg;
    JNIEnv *env;
    (*vm)->AttachCurrentThread(vm, (void **) &env, NULL);
    jobject target = (*env)->NewGlobalRef(env, player);
    jclass cls = (*env)->GetObjectClass(env, target);
    jmethodID on_progress = (*env)->GetMethodID(env, cls, "updateProgressFromJNI", "(IF)V");
    jmethodID on_status = (*env)->GetMethodID(env, cls, "updateStatusFromJNI", "(I)V");
    jmethodID on_duration = (*env)->GetMethodID(env, cls, "updateDurationFromJNI", "(I)V");
    int duration_sent = 0;
    for (;;) {
        pthread_mutex_lock(&lock);
        int alive = running && generation == mine, now = state, send_duration = prepared && !duration_sent;
        float rate = speed > 0 ? speed : (float) zero_speed;
        if (now == PLAYING) {
            position += TICK_MS * rate;
            if (position >= DURATION_MS) {
                position = DURATION_MS;
                state = now = STOPPED;
            }
        }
        int at = (int) position, status_changed = now != reported;
        reported = now;
        pthread_mutex_unlock(&lock);
        if (send_duration) {
            (*env)->CallVoidMethod(env, target, on_duration, DURATION_MS);
            duration_sent = 1;
        }
        if (status_changed) {
            (*env)->CallVoidMethod(env, target, on_status, now);
        }
        if (now == PLAYING) {
            (*env)->CallVoidMethod(env, target, on_progress, at, rate);
        }
        if (!alive) {
            break;
        }
        usleep(TICK_MS * 1000);
    }
    (*env)->DeleteGlobalRef(env, target);
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

static void prepare(JNIEnv *env, jobject thiz, const char *source, jint start_seconds) {
    pthread_mutex_lock(&lock);
    snprintf(url, sizeof(url), "%s", source);
    position = start_seconds * 1000.0;
    state = PAUSED;
    prepared = 1;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_media_player_FFVideoPlayer_start(JNIEnv *env, jobject thiz) {
    (*env)->GetJavaVM(env, &vm);
    pthread_mutex_lock(&lock);
    keep_player(env, thiz);
    int mine = ++generation;
    running = 1;
    reported = -1;
    prepared = 0;
    pthread_mutex_unlock(&lock);
    pthread_t thread;
    pthread_create(&thread, NULL, loop, (void *) (long) mine);
    pthread_detach(thread);
}

JNIEXPORT void JNICALL Java_media_player_FFVideoPlayer_init(JNIEnv *env, jobject thiz, jstring source,
                                                            jobject surface, jint start_seconds) {
    const char *chars = (*env)->GetStringUTFChars(env, source, NULL);
    prepare(env, thiz, chars, start_seconds);
    (*env)->ReleaseStringUTFChars(env, source, chars);
}

JNIEXPORT void JNICALL Java_media_player_FFVideoPlayer_initByResource(JNIEnv *env, jobject thiz, jint fd,
                                                                      jobject surface, jint start_seconds) {
    char source[32];
    snprintf(source, sizeof(source), "fd:%d", fd);
    prepare(env, thiz, source, start_seconds);
}

JNIEXPORT void JNICALL Java_media_player_FFVideoPlayer_playOrPause(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&lock);
    if (state == PLAYING) {
        state = PAUSED;
    } else if (state == PAUSED) {
        state = PLAYING;
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_media_player_FFVideoPlayer_stop(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&lock);
    state = STOPPED;
    running = 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_media_player_FFVideoPlayer_setSpeed(JNIEnv *env, jobject thiz, jfloat value) {
    pthread_mutex_lock(&lock);
    speed = value;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_media_player_FFVideoPlayer_setZeroSpeed(JNIEnv *env, jobject thiz, jdouble value) {
    pthread_mutex_lock(&lock);
    zero_speed = value;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jint JNICALL Java_media_player_FFVideoPlayer_getDuration(JNIEnv *env, jobject thiz) {
    return prepared ? DURATION_MS : 0;
}

JNIEXPORT jint JNICALL Java_media_player_FFVideoPlayer_getCurrentTime(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&lock);
    int at = (int) position;
    pthread_mutex_unlock(&lock);
    return at;
}
