/*
 * Stand-in for libaplibrary.so, the native half of telmeno.library.APLibrary.
 *
 * checkV2     the SDK licence check: this stand-in always refuses (answers code 1), so the SDK
 *             stays uninitialised; it makes no key and lets nothing pass.
 * encryptV2   the HTTP payload / log encoding: URL-safe Base64 (RFC 4648 section 5, '-' and '_')
 *             of the UTF-8 bytes, without padding.
 * decryptV2   the reverse: accepts the text with or without '=' padding; null on bad input.
 * The server stand-in (stubs/test) encodes and decodes the same way. APLibrary's other natives
 * (getVersion, encrypt, decrypt, encryptPassword, check) have no caller and are not provided.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static const char B64URL[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";

/* String.getBytes("UTF-8"), so that characters outside the BMP and NUL come out as real UTF-8 */
static jbyteArray to_utf8(JNIEnv *env, jstring s) {
    jclass cls = (*env)->FindClass(env, "java/lang/String");
    jmethodID getBytes = (*env)->GetMethodID(env, cls, "getBytes", "(Ljava/lang/String;)[B");
    jstring cs = (*env)->NewStringUTF(env, "UTF-8");
    return (jbyteArray) (*env)->CallObjectMethod(env, s, getBytes, cs);
}

/* new String(bytes, "UTF-8") */
static jstring from_utf8(JNIEnv *env, const unsigned char *buf, jsize len) {
    jclass cls = (*env)->FindClass(env, "java/lang/String");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "([BLjava/lang/String;)V");
    jbyteArray arr = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, arr, 0, len, (const jbyte *) buf);
    jstring cs = (*env)->NewStringUTF(env, "UTF-8");
    return (jstring) (*env)->NewObject(env, cls, ctor, arr, cs);
}

static int b64_value(int c) {
    const char *p;
    if (c == 0) return -1;
    p = strchr(B64URL, c);
    return p ? (int) (p - B64URL) : -1;
}

JNIEXPORT jstring JNICALL Java_telmeno_library_APLibrary_checkV2(JNIEnv *env, jclass cls, jstring token) {
    (void) cls;
    (void) token;
    return (*env)->NewStringUTF(env, "{\"code\":1,\"company\":\"\",\"message\":\"licence refused\"}");
}

JNIEXPORT jstring JNICALL Java_telmeno_library_APLibrary_encryptV2(JNIEnv *env, jclass cls, jstring text) {
    (void) cls;
    if (text == NULL) return NULL;
    jbyteArray bytes = to_utf8(env, text);
    jsize len = (*env)->GetArrayLength(env, bytes);
    unsigned char *in = malloc(len > 0 ? len : 1);
    char *out = malloc(((size_t) len + 2) / 3 * 4 + 1);
    size_t o = 0;
    jsize i;
    (*env)->GetByteArrayRegion(env, bytes, 0, len, (jbyte *) in);
    for (i = 0; i + 2 < len; i += 3) {
        unsigned v = (in[i] << 16) | (in[i + 1] << 8) | in[i + 2];
        out[o++] = B64URL[(v >> 18) & 63];
        out[o++] = B64URL[(v >> 12) & 63];
        out[o++] = B64URL[(v >> 6) & 63];
        out[o++] = B64URL[v & 63];
    }
    if (len - i == 1) {
        unsigned v = in[i] << 16;
        out[o++] = B64URL[(v >> 18) & 63];
        out[o++] = B64URL[(v >> 12) & 63];
    } else if (len - i == 2) {
        unsigned v = (in[i] << 16) | (in[i + 1] << 8);
        out[o++] = B64URL[(v >> 18) & 63];
        out[o++] = B64URL[(v >> 12) & 63];
        out[o++] = B64URL[(v >> 6) & 63];
    }
    out[o] = 0;
    jstring result = (*env)->NewStringUTF(env, out);
    free(in);
    free(out);
    return result;
}

JNIEXPORT jstring JNICALL Java_telmeno_library_APLibrary_decryptV2(JNIEnv *env, jclass cls, jstring text) {
    (void) cls;
    if (text == NULL) return NULL;
    const char *in = (*env)->GetStringUTFChars(env, text, NULL);
    size_t len = strlen(in);
    while (len > 0 && in[len - 1] == '=') len--;
    if (len % 4 == 1) {
        (*env)->ReleaseStringUTFChars(env, text, in);
        return NULL;
    }
    unsigned char *out = malloc(len * 3 / 4 + 3);
    size_t o = 0, i;
    unsigned acc = 0;
    int bits = 0;
    for (i = 0; i < len; i++) {
        int v = b64_value((unsigned char) in[i]);
        if (v < 0) {
            free(out);
            (*env)->ReleaseStringUTFChars(env, text, in);
            return NULL;
        }
        acc = (acc << 6) | (unsigned) v;
        bits += 6;
        if (bits >= 8) {
            bits -= 8;
            out[o++] = (unsigned char) ((acc >> bits) & 0xFF);
        }
    }
    (*env)->ReleaseStringUTFChars(env, text, in);
    jstring result = from_utf8(env, out, (jsize) o);
    free(out);
    return result;
}
