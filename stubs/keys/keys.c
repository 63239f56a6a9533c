/*
 * Stand-in for the native library "keys" that LogoApplication loads. getNativeKey1() returns the
 * Base64 of the content server's base URL, read from the system property "keys.baseUrl" (the start
 * command and the tests point it at the content server stand-in on this machine). It holds no key.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

JNIEXPORT jstring JNICALL
Java_com_dorratra_eSportsDorraTra_LogoApplication_getNativeKey1(JNIEnv *env, jobject thiz) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, "keys.baseUrl"), (*env)->NewStringUTF(env, ""));
    const char *url = (*env)->GetStringUTFChars(env, value, NULL);
    size_t n = strlen(url);
    char *out = malloc(4 * ((n + 2) / 3) + 1), *o = out;
    for (size_t i = 0; i < n; i += 3) {
        unsigned v = (unsigned char) url[i] << 16;
        if (i + 1 < n) v |= (unsigned char) url[i + 1] << 8;
        if (i + 2 < n) v |= (unsigned char) url[i + 2];
        *o++ = B64[v >> 18 & 63];
        *o++ = B64[v >> 12 & 63];
        *o++ = i + 1 < n ? B64[v >> 6 & 63] : '=';
        *o++ = i + 2 < n ? B64[v & 63] : '=';
    }
    *o = 0;
    (*env)->ReleaseStringUTFChars(env, value, url);
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}
