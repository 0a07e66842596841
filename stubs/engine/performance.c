/*
 * Stand-in for the vehicle engine's public performance-test software (ACCSPEED), built into
 * libloader.so beside engine.c (build/engine.sh); engine.c's loader.ArtiDiag runs it for a car
 * library on a path with /ACCSPEED/.
 *
 * One live-data screen (CArtiLiveData), whose rows the app's PerformanceTestingActivity reads by
 * name, shown again after each answer of the app until it sends back:
 *   uStatus  1 reading the car's protocol (the first screen), 2 the car answers (each sample),
 *            3 the car stopped answering, 4 reading the protocol failed (it never answered)
 *   0D       vehicle speed, km/h        0C  engine speed, rpm        10  air flow, g/s
 * 0D, 0C and 10 are the OBD-II PIDs the VCI reads from the car (stubs/vci/VciStandIn.java), asked
 * through engine.c's request: 12 00 pid -> the value, 2 bytes, big end; no answer while the car
 * does not answer.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>
#include <time.h>

#define LIVE_DATA "com/dorritro/diagnose/service/jni/diagnostic/jni/CArtiLiveData"
#define DF_ID_BACK (-1)
#define SCREEN 7

int engine_vci_request(JNIEnv *env, int cmd, const unsigned char *data, int len, unsigned char *out, int max);

/* CArtiLiveData.<name>(SCREEN, ...) returning int, boolean or void; exceptions are cleared */
static jint live(JNIEnv *env, const char *name, const char *sig, ...) {
    jint r = DF_ID_BACK;
    jclass c = (*env)->FindClass(env, LIVE_DATA);
    jmethodID m = c != NULL ? (*env)->GetStaticMethodID(env, c, name, sig) : NULL;
    if (m != NULL) {
        va_list ap;
        va_start(ap, sig);
        char ret = sig[strlen(sig) - 1];
        if (ret == 'I') {
            r = (*env)->CallStaticIntMethodV(env, c, m, ap);
        } else if (ret == 'Z') {
            r = (*env)->CallStaticBooleanMethodV(env, c, m, ap);
        } else {
            (*env)->CallStaticVoidMethodV(env, c, m, ap);
            r = 0;
        }
        va_end(ap);
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
    if (c != NULL) {
        (*env)->DeleteLocalRef(env, c);
    }
    return r;
}

static void flush(JNIEnv *env, int row, const char *value) {
    jstring s = (*env)->NewStringUTF(env, value);
    live(env, "FlushValue", "(IILjava/lang/String;)V", SCREEN, row, s);
    (*env)->DeleteLocalRef(env, s);
}

static void add(JNIEnv *env, const char *name, const char *unit) {
    jstring n = (*env)->NewStringUTF(env, name), v = (*env)->NewStringUTF(env, "0");
    jstring u = (*env)->NewStringUTF(env, unit), e = (*env)->NewStringUTF(env, "");
    live(env, "AddItem", "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
         SCREEN, n, v, u, e, e, e);
}

void run_performance(JNIEnv *env) {
    static const char *PIDS[] = {"0D", "0C", "10"};
    static const char *UNITS[] = {"km/h", "rpm", "g/s"};
    live(env, "Construct", "(I)V", SCREEN);
    live(env, "InitTitle", "(ILjava/lang/String;)Z", SCREEN, (*env)->NewStringUTF(env, "Performance test"));
    add(env, "uStatus", "");
    flush(env, 0, "1");
    for (int i = 0; i < 3; i++) {
        add(env, PIDS[i], UNITS[i]);
    }
    int answered = 0;
    while (live(env, "Show", "(I)I", SCREEN) != DF_ID_BACK) {
        int ok = 1;
        char v[3][12];
        for (int i = 0; i < 3 && ok; i++) {
            unsigned char req[2] = {0, (unsigned char) (i == 0 ? 0x0D : i == 1 ? 0x0C : 0x10)}, b[4] = {0};
            ok = engine_vci_request(env, 0x12, req, 2, b, sizeof b) == 2;
            snprintf(v[i], sizeof v[i], "%d", (b[0] << 8) | b[1]);
        }
        flush(env, 0, ok ? "2" : answered ? "3" : "4");
        for (int i = 0; i < 3 && ok; i++) {
            flush(env, i + 1, v[i]);
        }
        answered |= ok;
        struct timespec ts = {0, 100 * 1000000L};
        nanosleep(&ts, NULL);
    }
    live(env, "Destruct", "(I)V", SCREEN);
}
