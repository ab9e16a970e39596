/*
 * Stand-in for the game's native library RubiksSnake: its engine and renderer are not rebuilt.
 * It keeps the figure of each controller, opened from a figure link, and gives the links to it.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define CONTROLLERS 16

static char figures[CONTROLLERS][256];

static char *figure(jint controllerId) {
    char *f = figures[controllerId % CONTROLLERS];
    if (!*f) strcpy(f, "0"); /* the straight snake */
    return f;
}

static jstring link(JNIEnv *env, const char *scheme, jint controllerId) {
    char text[300];
    snprintf(text, sizeof text, "%s://figure/%s", scheme, figure(controllerId));
    return (*env)->NewStringUTF(env, text);
}

JNIEXPORT void JNICALL Java_ru_raltavel_rubikssnake_RubiksSnakeNative_openFigureUrl(
        JNIEnv *env, jclass cls, jint controllerId, jstring url) {
    const char *chars = (*env)->GetStringUTFChars(env, url, NULL);
    const char *slash = strrchr(chars, '/');
    snprintf(figure(controllerId), sizeof figures[0], "%s", slash ? slash + 1 : chars);
    (*env)->ReleaseStringUTFChars(env, url, chars);
}

JNIEXPORT jstring JNICALL Java_ru_raltavel_rubikssnake_RubiksSnakeNative_getShareFigureText(
        JNIEnv *env, jclass cls, jint controllerId) {
    return link(env, "rubikssnake", controllerId);
}

JNIEXPORT jstring JNICALL Java_ru_raltavel_rubikssnake_RubiksSnakeNative_getFigureArUrl(
        JNIEnv *env, jclass cls, jint controllerId) {
    return link(env, "arrubikssnake", controllerId);
}
