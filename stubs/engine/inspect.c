/*
 * Stand-in for the annual-inspection mode of the public EOBD software (its libDiag.so), built into
 * libloader.so beside engine.c (build/engine.sh). engine.c's loader.ArtiDiag hands it an EOBD path
 * (run_inspect); it runs when the app entered with the OBD review entry type
 * (jni.CArtiGlobal.GetObdEntryType() == OET_TOPVCI_OBD_REVIEW, 8, which the home tab's inspection
 * entry sends) and otherwise leaves the path to engine.c.
 *
 * The pre-check: a "communicating" box (StdShow.artiMsgBoxActTest, test type 1), then it reads the
 * car through the VCI (engine.c's frames, engine_vci_request): 14 the emission monitors'
 * readiness, 10 the engine's stored trouble codes, 15 the MIL (1 byte, 1 on) and the distance
 * driven with it on (km, 2 bytes, big end). It lists what it checked (CArtiList) and shows the OBD review
 * (CArtiObdReview) until the app answers; the review passes when the MIL is off and at most two
 * monitors are not ready. No answer from the VCI: a communication-failure box with OK
 * (test type 2), then the session ends.
 */
#include <stdio.h>
#include <string.h>
#include "engine.h"

#define PKG "com/dorritro/diagnose/service/jni/diagnostic/jni/"
#define OET_TOPVCI_OBD_REVIEW 8
#define DF_MB_OK 0x0104
#define READINESS_OK 1
#define READINESS_NOT_SUPPORTED 3
#define READINESS_FAILED_EX 4
#define RESULT_PASS 1
#define RESULT_FAILED 2

static const char *MONITORS[] = {"Misfire", "Fuel system", "Comprehensive components", "Catalyst",
                                 "Heated catalyst", "Evaporative system", "Oxygen sensor",
                                 "Oxygen sensor heater", "EGR system"};

static jobjectArray row(JNIEnv *env, const char *name, const char *value) {
    jclass k = (*env)->FindClass(env, "java/lang/String");
    jobjectArray arr = (*env)->NewObjectArray(env, 2, k, NULL);
    (*env)->SetObjectArrayElement(env, arr, 0, str(env, name));
    (*env)->SetObjectArrayElement(env, arr, 1, str(env, value));
    return arr;
}

static const char *TITLE = "Annual inspection pre-check";

/* 1 when it ran the inspection for this path, 0 when the path is not its own */
int run_inspect(JNIEnv *env, const char *path) {
    if (strstr(path, "/EOBD/") == NULL || call_int(env, "CArtiGlobal", "GetObdEntryType", "()I") != OET_TOPVCI_OBD_REVIEW) {
        return 0;
    }
    const char *BOX = "(Ljava/lang/String;Ljava/lang/String;IIII)I";
    call_int(env, "StdShow", "artiMsgBoxActTest", BOX, str(env, TITLE), str(env, "Communicating with the vehicle..."), 0, 1, 0, 0);
    unsigned char ready[16], codes[64], milkm[3], engine = 0;
    int nr = engine_vci_request(env, 0x14, NULL, 0, ready, sizeof ready);
    int nc = engine_vci_request(env, 0x10, &engine, 1, codes, sizeof codes);
    int nm = engine_vci_request(env, 0x15, NULL, 0, milkm, sizeof milkm);
    if (nr < 0 || nc < 0 || nm != 3) {
        call_int(env, "StdShow", "artiMsgBoxActTest", BOX, str(env, TITLE), str(env, "No communication with the vehicle"), DF_MB_OK, 2, 0, 0);
        return 1;
    }
    int dtcs = nc / 2, notReady = 0, mil = milkm[0] == 1;
    for (int i = 0; i < nr; i++) notReady += ready[i] == 2;
    char v[3][24];
    snprintf(v[0], sizeof v[0], "%s", mil ? "On" : "Off");
    snprintf(v[1], sizeof v[1], "%d", dtcs);
    snprintf(v[2], sizeof v[2], "%d not ready", notReady);
    call_int(env, "CArtiList", "Construct", "(I)V", 7);
    call_int(env, "CArtiList", "InitTitle", "(ILjava/lang/String;)Z", 7, str(env, TITLE));
    const char *ROWS[] = {"MIL status", "Trouble codes", "Readiness"};
    for (int i = 0; i < 3; i++) {
        call_int(env, "CArtiList", "AddItem", "(I[Ljava/lang/String;Z)V", 7, row(env, ROWS[i], v[i]), JNI_FALSE);
    }
    call_int(env, "CArtiList", "Show", "(I)I", 7);
    call_int(env, "CArtiList", "Destruct", "(I)V", 7);

    call_int(env, "CArtiObdReview", "Construct", "(I)V", 8);
    call_int(env, "CArtiObdReview", "InitTitle", "(ILjava/lang/String;)Z", 8, str(env, "OBD review"));
    call_int(env, "CArtiObdReview", "SetObdStatus", "(II)V", 8, RESULT_PASS);
    call_int(env, "CArtiObdReview", "SetMILStatus", "(IZ)V", 8, (jboolean) mil);
    char mileage[16];
    snprintf(mileage, sizeof mileage, "%d", (milkm[1] << 8) | milkm[2]);
    call_int(env, "CArtiObdReview", "SetMILOnMileage", "(ILjava/lang/String;)V", 8, str(env, mileage));
    call_int(env, "CArtiObdReview", "AddReadinessMainType", "(ILjava/lang/String;)V", 8, str(env, "Spark ignition"));
    for (int i = 0; i < nr && i < 9; i++) {
        int t = ready[i] == 1 ? READINESS_OK : ready[i] == 2 ? READINESS_FAILED_EX : READINESS_NOT_SUPPORTED;
        call_int(env, "CArtiObdReview", "AddReadinessStatusItems", "(ILjava/lang/String;I)V", 8, str(env, MONITORS[i]), t);
    }
    jclass node = (*env)->FindClass(env, PKG "stDtcNodeEx");
    jmethodID init = (*env)->GetMethodID(env, node, "<init>", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;I)V");
    for (int i = 0; i < dtcs; i++) {
        char code[8];
        snprintf(code, sizeof code, "P%04X", (codes[2 * i] << 8) | codes[2 * i + 1]);
        jobject dtc = (*env)->NewObject(env, node, init, str(env, code), str(env, "Stored fault"), str(env, "Current"), 1);
        call_int(env, "CArtiObdReview", "AddDtcItem", "(IL" PKG "stDtcNodeEx;)V", 8, dtc);
        (*env)->DeleteLocalRef(env, dtc);
    }
    (*env)->DeleteLocalRef(env, node);
    call_int(env, "CArtiObdReview", "SetReportResult", "(II)V", 8, !mil && notReady <= 2 ? RESULT_PASS : RESULT_FAILED);
    call_int(env, "CArtiObdReview", "Show", "(I)I", 8);
    call_int(env, "CArtiObdReview", "Destruct", "(I)V", 8);
    return 1;
}
