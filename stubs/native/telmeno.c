/*
 * Stand-in for libtelmeno.so, the native diagnostic core behind com.telmeno.clibrary.CLibrary.
 *
 * The real library loads a per-car libDIAG.so and drives maker-level diagnosis; none of those car
 * libraries is in this tree, so this stand-in gives the plain answers the Java side runs on:
 *  - initialize(config, soPath): {"status":0} when the car library file is there, {"status":6}
 *    (not exists) otherwise; deInitialize/uninitialize/(un)setupAdvancedFeatures: {"status":0}.
 *  - run(json): {"cmd":2001,"params":{"path":p}} opens the trouble-code database p;
 *    {"cmd":2004,"params":{"codes":[..],"make":m}} looks the codes up in it. The database is read
 *    as text, one code a line, fields separated by tabs:
 *    code, define, domain, detail, level, cause, symptom, system, subSystem.
 *    Answers {"code":0,"data":[...]} or {"code":1,"data":[]} when no database is open.
 *  - appCallC(cmd, request, listener): no car library runs here, so {"status":10} (not supported).
 *  - updateReceiveStatus(type, data, info): the receive rule of the adapter link: complete when the
 *    '>' prompt after a carriage return has arrived ({"status":105,"isRemoveLast":true}), else
 *    still receiving ({"status":102}).
 *  - logging: print() hands each line to the listener set by setLogListener and, with debug on,
 *    writes it to stderr; bytesToHexString/hexStringToBytes convert as named.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <unistd.h>

static jobject log_listener = NULL;
static int log_debug = 0;
static char log_tag[64] = "TelmenoSDK";
static char db_path[1024] = "";

static jstring str(JNIEnv *env, const char *s) {
    return (*env)->NewStringUTF(env, s);
}

/* ---- a little buffer for building JSON ---- */
typedef struct { char *p; size_t n, cap; } buf_t;

static void buf_add(buf_t *b, const char *s, size_t len) {
    if (b->n + len + 1 > b->cap) {
        b->cap = (b->n + len + 1) * 2;
        b->p = realloc(b->p, b->cap);
    }
    memcpy(b->p + b->n, s, len);
    b->n += len;
    b->p[b->n] = 0;
}

static void buf_str(buf_t *b, const char *s) {
    buf_add(b, s, strlen(s));
}

static void buf_json_string(buf_t *b, const char *s) {
    buf_str(b, "\"");
    for (; *s; s++) {
        char esc[8];
        if (*s == '"' || *s == '\\') {
            esc[0] = '\\';
            esc[1] = *s;
            buf_add(b, esc, 2);
        } else if ((unsigned char) *s < 0x20) {
            snprintf(esc, sizeof esc, "\\u%04x", (unsigned char) *s);
            buf_str(b, esc);
        } else {
            buf_add(b, s, 1);
        }
    }
    buf_str(b, "\"");
}

/* ---- reading the few keys the requests carry ---- */
static const char *json_key(const char *json, const char *key) {
    char pattern[80];
    const char *p;
    snprintf(pattern, sizeof pattern, "\"%s\"", key);
    p = strstr(json, pattern);
    if (!p) return NULL;
    p += strlen(pattern);
    while (*p == ' ' || *p == ':') p++;
    return p;
}

static long json_long(const char *json, const char *key, long fallback) {
    const char *p = json_key(json, key);
    return p ? strtol(p, NULL, 10) : fallback;
}

/* copies the string value of key (no escapes inside paths and codes) */
static int json_string(const char *json, const char *key, char *out, size_t size) {
    const char *p = json_key(json, key);
    size_t i = 0;
    if (!p || *p != '"') return 0;
    p++;
    while (*p && *p != '"' && i + 1 < size) out[i++] = *p++;
    out[i] = 0;
    return 1;
}

/* ---- the trouble-code database ---- */
static void add_field(buf_t *b, const char *name, const char *value, int first) {
    if (!first) buf_str(b, ",");
    buf_json_string(b, name);
    buf_str(b, ":");
    buf_json_string(b, value);
}

static int lookup_code(FILE *f, const char *code, long make, buf_t *out, int first) {
    char line[4096];
    rewind(f);
    while (fgets(line, sizeof line, f)) {
        char *fields[9] = {0};
        char *save = NULL, *tok;
        int n = 0;
        line[strcspn(line, "\r\n")] = 0;
        for (tok = strtok_r(line, "\t", &save); tok && n < 9; tok = strtok_r(NULL, "\t", &save)) fields[n++] = tok;
        if (n == 0 || strcasecmp(fields[0], code) != 0) continue;
        char num[32];
        if (!first) buf_str(out, ",");
        buf_str(out, "{");
        add_field(out, "code", fields[0], 1);
        add_field(out, "define", fields[1] ? fields[1] : "", 0);
        add_field(out, "domain", fields[2] ? fields[2] : "", 0);
        add_field(out, "detail", fields[3] ? fields[3] : "", 0);
        snprintf(num, sizeof num, ",\"level\":%d", fields[4] ? atoi(fields[4]) : 0);
        buf_str(out, num);
        add_field(out, "cause", fields[5] ? fields[5] : "", 0);
        add_field(out, "symptom", fields[6] ? fields[6] : "", 0);
        add_field(out, "system", fields[7] ? fields[7] : "", 0);
        add_field(out, "subSystem", fields[8] ? fields[8] : "", 0);
        snprintf(num, sizeof num, ",\"make\":%ld}", make);
        buf_str(out, num);
        return 1;
    }
    return 0;
}

static jstring run_lookup(JNIEnv *env, const char *json) {
    buf_t out = {0};
    FILE *f = db_path[0] ? fopen(db_path, "r") : NULL;
    long make = json_long(json, "make", 0);
    const char *p = json_key(json, "codes");
    int first = 1;
    jstring result;
    if (!f) return str(env, "{\"code\":1,\"data\":[]}");
    buf_str(&out, "{\"code\":0,\"data\":[");
    if (p && *p == '[') {
        p++;
        while (*p && *p != ']') {
            if (*p == '"') {
                char code[16];
                size_t i = 0;
                p++;
                while (*p && *p != '"' && i + 1 < sizeof code) code[i++] = *p++;
                code[i] = 0;
                if (lookup_code(f, code, make, &out, first)) first = 0;
            }
            if (*p) p++;
        }
    }
    buf_str(&out, "]}");
    fclose(f);
    result = str(env, out.p);
    free(out.p);
    return result;
}

/* ---- CLibrary natives ---- */
JNIEXPORT jstring JNICALL Java_com_telmeno_clibrary_CLibrary_initialize(JNIEnv *env, jobject self, jstring config, jstring soPath) {
    (void) self;
    (void) config;
    const char *so = soPath ? (*env)->GetStringUTFChars(env, soPath, NULL) : NULL;
    int found = so && access(so, R_OK) == 0;
    if (so) (*env)->ReleaseStringUTFChars(env, soPath, so);
    return str(env, found ? "{\"status\":0}" : "{\"status\":6}");
}

JNIEXPORT jstring JNICALL Java_com_telmeno_clibrary_CLibrary_run(JNIEnv *env, jobject self, jstring request) {
    (void) self;
    const char *json;
    long cmd;
    jstring result;
    if (request == NULL) return str(env, "{\"code\":3}");
    json = (*env)->GetStringUTFChars(env, request, NULL);
    cmd = json_long(json, "cmd", -1);
    if (cmd == 2001) {
        char path[1024];
        if (json_string(json, "path", path, sizeof path) && access(path, R_OK) == 0) {
            strncpy(db_path, path, sizeof db_path - 1);
            result = str(env, "{\"code\":0}");
        } else {
            db_path[0] = 0;
            result = str(env, "{\"code\":6}");
        }
    } else if (cmd == 2004) {
        result = run_lookup(env, json);
    } else {
        result = str(env, "{\"code\":10}");
    }
    (*env)->ReleaseStringUTFChars(env, request, json);
    return result;
}

JNIEXPORT jstring JNICALL Java_com_telmeno_clibrary_CLibrary_deInitialize(JNIEnv *env, jobject self) {
    (void) self;
    return str(env, "{\"status\":0}");
}

JNIEXPORT jstring JNICALL Java_com_telmeno_clibrary_CLibrary_uninitialize(JNIEnv *env, jobject self) {
    (void) self;
    return str(env, "{\"status\":0}");
}

JNIEXPORT jstring JNICALL Java_com_telmeno_clibrary_CLibrary_setupAdvancedFeatures(JNIEnv *env, jobject self, jstring intent) {
    (void) self;
    (void) intent;
    return str(env, "{\"status\":0}");
}

JNIEXPORT jstring JNICALL Java_com_telmeno_clibrary_CLibrary_unsetupAdvancedFeatures(JNIEnv *env, jobject self) {
    (void) self;
    return str(env, "{\"status\":0}");
}

JNIEXPORT jstring JNICALL Java_com_telmeno_clibrary_CLibrary_appCallC(JNIEnv *env, jobject self, jint command, jstring request, jobject listener) {
    (void) self;
    (void) command;
    (void) request;
    (void) listener;
    return str(env, "{\"status\":10}");
}

JNIEXPORT jstring JNICALL Java_com_telmeno_clibrary_CLibrary_updateReceiveStatus(JNIEnv *env, jobject self, jint type, jbyteArray data, jstring info) {
    (void) self;
    (void) type;
    (void) info;
    jsize len = data ? (*env)->GetArrayLength(env, data) : 0;
    jbyte *bytes = len > 0 ? (*env)->GetByteArrayElements(env, data, NULL) : NULL;
    int complete = 0;
    jsize i;
    for (i = 0; i + 1 < len; i++) {
        if (bytes[i] == 0x0D && bytes[i + 1] == 0x3E) {
            complete = 1;
            break;
        }
    }
    if (bytes) (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
    return str(env, complete ? "{\"status\":105,\"isRemoveLast\":true}" : "{\"status\":102}");
}

JNIEXPORT void JNICALL Java_com_telmeno_clibrary_CLibrary_setLogDebug(JNIEnv *env, jclass cls, jboolean debug) {
    (void) env;
    (void) cls;
    log_debug = debug ? 1 : 0;
}

JNIEXPORT void JNICALL Java_com_telmeno_clibrary_CLibrary_setLogTag(JNIEnv *env, jclass cls, jstring tag) {
    (void) cls;
    if (tag == NULL) return;
    const char *t = (*env)->GetStringUTFChars(env, tag, NULL);
    strncpy(log_tag, t, sizeof log_tag - 1);
    (*env)->ReleaseStringUTFChars(env, tag, t);
}

JNIEXPORT void JNICALL Java_com_telmeno_clibrary_CLibrary_setLogListener(JNIEnv *env, jclass cls, jobject listener) {
    (void) cls;
    if (log_listener) (*env)->DeleteGlobalRef(env, log_listener);
    log_listener = listener ? (*env)->NewGlobalRef(env, listener) : NULL;
}

JNIEXPORT void JNICALL Java_com_telmeno_clibrary_CLibrary_print(JNIEnv *env, jclass cls, jchar level, jstring tag, jint line, jstring message) {
    (void) cls;
    const char *t = tag ? (*env)->GetStringUTFChars(env, tag, NULL) : "";
    const char *m = message ? (*env)->GetStringUTFChars(env, message, NULL) : "";
    char *text = malloc(strlen(m) + 32);
    sprintf(text, "[%d] %s", (int) line, m);
    if (log_debug) fprintf(stderr, "%c/%s %s: %s\n", (char) level, log_tag, t, text);
    if (log_listener) {
        jclass lc = (*env)->GetObjectClass(env, log_listener);
        jmethodID onLog = (*env)->GetMethodID(env, lc, "onLog", "(CLjava/lang/String;Ljava/lang/String;)V");
        if (onLog) (*env)->CallVoidMethod(env, log_listener, onLog, level, tag, (*env)->NewStringUTF(env, text));
    }
    free(text);
    if (tag) (*env)->ReleaseStringUTFChars(env, tag, t);
    if (message) (*env)->ReleaseStringUTFChars(env, message, m);
}

JNIEXPORT jstring JNICALL Java_com_telmeno_clibrary_CLibrary_bytesToHexString(JNIEnv *env, jclass cls, jbyteArray src) {
    (void) cls;
    static const char HEX[] = "0123456789ABCDEF";
    if (src == NULL) return NULL;
    jsize len = (*env)->GetArrayLength(env, src);
    jbyte *b = (*env)->GetByteArrayElements(env, src, NULL);
    char *out = malloc((size_t) len * 2 + 1);
    jsize i;
    for (i = 0; i < len; i++) {
        out[i * 2] = HEX[((unsigned char) b[i]) >> 4];
        out[i * 2 + 1] = HEX[((unsigned char) b[i]) & 15];
    }
    out[len * 2] = 0;
    (*env)->ReleaseByteArrayElements(env, src, b, JNI_ABORT);
    jstring result = str(env, out);
    free(out);
    return result;
}

static int hex_nibble(char c) {
    if (c >= '0' && c <= '9') return c - '0';
    if (c >= 'a' && c <= 'f') return c - 'a' + 10;
    if (c >= 'A' && c <= 'F') return c - 'A' + 10;
    return -1;
}

JNIEXPORT jbyteArray JNICALL Java_com_telmeno_clibrary_CLibrary_hexStringToBytes(JNIEnv *env, jclass cls, jstring hex) {
    (void) cls;
    if (hex == NULL) return NULL;
    const char *h = (*env)->GetStringUTFChars(env, hex, NULL);
    size_t len = strlen(h) / 2, i;
    jbyte *out = malloc(len > 0 ? len : 1);
    for (i = 0; i < len; i++) {
        int hi = hex_nibble(h[i * 2]), lo = hex_nibble(h[i * 2 + 1]);
        if (hi < 0 || lo < 0) {
            free(out);
            (*env)->ReleaseStringUTFChars(env, hex, h);
            return NULL;
        }
        out[i] = (jbyte) ((hi << 4) | lo);
    }
    (*env)->ReleaseStringUTFChars(env, hex, h);
    jbyteArray result = (*env)->NewByteArray(env, (jsize) len);
    (*env)->SetByteArrayRegion(env, result, 0, (jsize) len, out);
    free(out);
    return result;
}
