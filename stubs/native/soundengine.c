/*
 * Stand-in for libsoundengine, the app's JNI engine over FMOD Ex, which cannot be had here. It plays
 * nothing: each native method of SoundEngineImpl reports what it was asked through android.util.Log
 * (tag "soundengine"). cLoadSound checks that the file is there and reports its size.
 * Built by the Maven build into libsoundengine.so; libfmodex.so is built empty.
 */
#include <jni.h>
#include <stdio.h>
#include <stdarg.h>
#include <sys/stat.h>

static void report(JNIEnv *env, const char *format, ...) {
    char text[1024];
    va_list args;
    va_start(args, format);
    vsnprintf(text, sizeof text, format, args);
    va_end(args);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "soundengine"), (*env)->NewStringUTF(env, text));
}

#define ENGINE(name) JNIEXPORT void JNICALL Java_com_telredex_launchpad_SoundEngineImpl_##name

ENGINE(cBegin)(JNIEnv *env, jobject self, jint nSamples, jint bpm, jint bars) {
    report(env, "begin %d sounds, bpm %d, bars %d", nSamples, bpm, bars);
}

ENGINE(cLoadSound)(JNIEnv *env, jobject self, jint position, jstring filename) {
    const char *path = (*env)->GetStringUTFChars(env, filename, NULL);
    struct stat st;
    if (stat(path, &st) == 0)
        report(env, "loadSound %d %s (%lld bytes)", position, path, (long long) st.st_size);
    else
        report(env, "loadSound %d %s missing", position, path);
    (*env)->ReleaseStringUTFChars(env, filename, path);
}

ENGINE(cSetChannelVolume)(JNIEnv *env, jobject self, jint channel, jfloat volume) {
    report(env, "setChannelVolume %d %g", channel, volume);
}

ENGINE(cPlayLoop)(JNIEnv *env, jobject self, jint pos, jint channel) {
    report(env, "playLoop %d %d", pos, channel);
}

ENGINE(cStopLoop)(JNIEnv *env, jobject self, jint channel) {
    report(env, "stopLoop %d", channel);
}

ENGINE(cEnd)(JNIEnv *env, jobject self) {
    report(env, "end");
}

ENGINE(cSetMasterFilter)(JNIEnv *env, jobject self, jfloat cutoff, jfloat resonance) {
    report(env, "setMasterFilter %g %g", cutoff, resonance);
}

ENGINE(cDelayStart)(JNIEnv *env, jobject self, jfloat value) {
    report(env, "delayStart %g", value);
}

ENGINE(cDelayStop)(JNIEnv *env, jobject self) {
    report(env, "delayStop");
}

ENGINE(cTimeEffectStart)(JNIEnv *env, jobject self, jfloat value) {
    report(env, "timeEffectStart %g", value);
}

ENGINE(cTimeEffectStop)(JNIEnv *env, jobject self) {
    report(env, "timeEffectStop");
}
