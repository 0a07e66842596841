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
#include <stdio.h>
#include "engine.h"

#define DF_ID_BACK (-1)
#define SCREEN 7

static void flush(JNIEnv *env, int row, const char *value) {
    jstring s = (*env)->NewStringUTF(env, value);
    call_int(env, "CArtiLiveData", "FlushValue", "(IILjava/lang/String;)V", SCREEN, row, s);
    (*env)->DeleteLocalRef(env, s);
}

static void add(JNIEnv *env, const char *name, const char *unit) {
    jstring n = (*env)->NewStringUTF(env, name), v = (*env)->NewStringUTF(env, "0");
    jstring u = (*env)->NewStringUTF(env, unit), e = (*env)->NewStringUTF(env, "");
    call_int(env, "CArtiLiveData", "AddItem", "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
         SCREEN, n, v, u, e, e, e);
}

void run_performance(JNIEnv *env) {
    static const char *PIDS[] = {"0D", "0C", "10"};
    static const char *UNITS[] = {"km/h", "rpm", "g/s"};
    call_int(env, "CArtiLiveData", "Construct", "(I)V", SCREEN);
    call_int(env, "CArtiLiveData", "InitTitle", "(ILjava/lang/String;)Z", SCREEN, str(env, "Performance test"));
    add(env, "uStatus", "");
    flush(env, 0, "1");
    for (int i = 0; i < 3; i++) {
        add(env, PIDS[i], UNITS[i]);
    }
    int answered = 0;
    while (call_int(env, "CArtiLiveData", "Show", "(I)I", SCREEN) != DF_ID_BACK) {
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
        sleep_ms(100);
    }
    call_int(env, "CArtiLiveData", "Destruct", "(I)V", SCREEN);
}
