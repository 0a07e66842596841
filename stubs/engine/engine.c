/*
 * Stand-in for the vehicle engine: libloader.so and the libraries it loads (libStd, libstdshow,
 * libstdcomm, libBattery and a car's libDiag.so), which the app cannot have. Built with gcc into
 * libloader.so (build/engine.sh); DiagnoseService loads it with System.loadLibrary("loader").
 *
 * It exports the JNI natives of com.dorritro.diagnose.service.jni.diagnostic.so.{loader, StdComm,
 * StdShow, battery} (found by their names) and calls back the app's classes in ...jni.*, as the
 * engine does:
 *  - loader.Load/LoadEx/Unload/UnloadEx name libraries of the engine: this one library is all of
 *    them, so they succeed;
 *  - loader.ArtiDiag(path of the car's libDiag.so) runs one small vehicle on the caller's thread
 *    (SoCopyUtil starts one for it): it asks the VCI for its information and voltage
 *    (StdComm.VciInformation, VciStatus), shows a main menu of two systems and a system scan
 *    (CArtiMenu); a system menu offers ECU information (CArtiEcuInfo), trouble codes that can be
 *    cleared, reported, looked up and shown with their freeze frames (CArtiTrouble), live data
 *    whose values change while shown (CArtiLiveData), an actuator test and sensor coding (the
 *    screens of screens.c); the main menu also offers the other screens of screens.c (a web page,
 *    a picture, a file dialog, a popup, a mini message box, a mini input, a floating window and
 *    the software's mall). Every value shown comes from
 *    the VCI through jni.StdComm.SendToDevice / ReceiveFromDevice. Entering a system reports the
 *    diagnosis history's record, "<software>|<system>|<system name>" (CArtiGlobal.SetHistoryRecord),
 *    and reading its trouble codes reports them for it (SetHistoryDtcItem);
 *    a session started from history (CArtiGlobal.IsEntryFromHistory) opens the system that its
 *    record (GetHistoryRecord) names at once, when the record is this software's. Back returns; back on the
 *    main menu ends the session through jni.loader.ArtiDiagExit(path); the public I/M readiness
 *    software (a path with /IM_PRECHECK/) runs run_im_precheck instead;
 *  - once libstdcomm.so is loaded, a thread watches the link (StdComm.OpenDevice): when it comes
 *    up, and every 5 s while up, the VCI's information and voltage are reported; down gives 0;
 *  - the StdComm VCI queries (VciSn, BtVersion, ReadVBat ...) ask the VCI the same way;
 *    RunMagic (unlocking by a key) always refuses.
 *
 * VCI frames (the stand-in's own, answered by stubs/vci/VciStandIn.java):
 *   A5 5A cmd len data[len] xor(cmd, len, data)   reply: same with cmd | 0x80
 *   01 information -> "sn|code|mcu|bt|fw"   02 battery -> mV (2 bytes, big end)
 *   10 sys: trouble codes -> 2 bytes each    11 sys: clear -> 00
 *   12 sys pid: live value -> 2 bytes        13 sys: ECU version -> text
 *   14 emission monitors' readiness -> 1 byte each (1 ready, 2 not ready, 3 not supported)
 *   16 to 1B: freeze frames, the car's identity, actuators, the sensor ID (screens.c)
 *   30 Bluetooth module: enter update mode -> 01 / 00   31 leave it (restarts the module) -> 01 / 00
 * The firmware natives (Fw*) are firmware.c's.
 */
#include "engine.h"
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>
#include <time.h>

#define PKG "com/dorritro/diagnose/service/jni/diagnostic/"
#define SO(name) Java_com_dorritro_diagnose_service_jni_diagnostic_so_##name

#define DF_ID_BACK (-1)
#define DF_ID_CLEAR_DTC ((jint)0x80000002)
#define DF_ID_REPORT ((jint)0x80000003)
#define REPORT_KEY 0x40000000
#define NO_KEY 0x7FFFFFFF

static pthread_mutex_t vci_lock = PTHREAD_MUTEX_INITIALIZER;

void sleep_ms(int ms) {
    struct timespec ts = {ms / 1000, (ms % 1000) * 1000000L};
    nanosleep(&ts, NULL);
}

/* The app's classes, found once by a call from the app's own thread (a thread the engine starts
 * finds no app class by name): global references, handed out as new local ones. */
static struct { const char *name; jclass cls; } classes[32];
static pthread_mutex_t classes_lock = PTHREAD_MUTEX_INITIALIZER;

static jclass app_class(JNIEnv *env, const char *name) {
    jclass found = NULL;
    pthread_mutex_lock(&classes_lock);
    int i = 0;
    for (; i < 32 && classes[i].name != NULL; i++) {
        if (strcmp(classes[i].name, name) == 0) {
            found = (*env)->NewLocalRef(env, classes[i].cls);
            break;
        }
    }
    if (found == NULL) {
        char buf[160];
        snprintf(buf, sizeof buf, PKG "jni/%s", name);
        found = (*env)->FindClass(env, buf);
        if (found != NULL && i < 32) {
            classes[i].cls = (*env)->NewGlobalRef(env, found);
            classes[i].name = name;
        }
    }
    pthread_mutex_unlock(&classes_lock);
    return found;
}

/* Calls a static method of jni.<cls> returning int/boolean/void; exceptions are cleared. */
jint call_int(JNIEnv *env, const char *cls, const char *name, const char *sig, ...) {
    jclass c = app_class(env, cls);
    jint r = NO_KEY;
    if (c == NULL) {
        (*env)->ExceptionClear(env);
        return r;
    }
    jmethodID m = (*env)->GetStaticMethodID(env, c, name, sig);
    if (m != NULL) {
        va_list ap;
        va_start(ap, sig);
        const char *ret = strchr(sig, ')') + 1;
        if (*ret == 'I') {
            r = (*env)->CallStaticIntMethodV(env, c, m, ap);
        } else if (*ret == 'Z') {
            r = (*env)->CallStaticBooleanMethodV(env, c, m, ap);
        } else if (*ret == 'V') {
            (*env)->CallStaticVoidMethodV(env, c, m, ap);
            r = 0;
        }
        va_end(ap);
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
    (*env)->DeleteLocalRef(env, c);
    return r;
}

jstring str(JNIEnv *env, const char *s) {
    return (*env)->NewStringUTF(env, s);
}

/* ---------------------------------------------------------------- VCI requests */

/* Sends one request to the VCI and waits up to 3 s for its reply; the reply's data length, or -1
 * when no VCI is connected (OpenDevice false, ReceiveFromDevice null) or none answered. */
static int vci_request(JNIEnv *env, int cmd, const unsigned char *data, int len, unsigned char *out, int max) {
    if (!call_int(env, "StdComm", "OpenDevice", "()Z")) {
        return -1;
    }
    pthread_mutex_lock(&vci_lock);
    unsigned char frame[64];
    unsigned char x = (unsigned char) (cmd ^ len);
    frame[0] = 0xA5;
    frame[1] = 0x5A;
    frame[2] = (unsigned char) cmd;
    frame[3] = (unsigned char) len;
    for (int i = 0; i < len; i++) {
        frame[4 + i] = data[i];
        x ^= data[i];
    }
    frame[4 + len] = x;
    jbyteArray arr = (*env)->NewByteArray(env, len + 5);
    (*env)->SetByteArrayRegion(env, arr, 0, len + 5, (const jbyte *) frame);
    call_int(env, "StdComm", "SendToDevice", "([B)I", arr);
    (*env)->DeleteLocalRef(env, arr);

    unsigned char buf[600];
    int have = 0, result = -1;
    jclass c = app_class(env, "StdComm");
    jmethodID recv = (*env)->GetStaticMethodID(env, c, "ReceiveFromDevice", "()[B");
    for (int waited = 0; waited < 3000 && result < 0; waited += 10) {
        jbyteArray got = (jbyteArray) (*env)->CallStaticObjectMethod(env, c, recv);
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionClear(env);
            break;
        }
        if (got == NULL) {
            break;
        }
        int n = (*env)->GetArrayLength(env, got);
        if (n > (int) sizeof buf - have) {
            n = (int) sizeof buf - have;
        }
        (*env)->GetByteArrayRegion(env, got, 0, n, (jbyte *) buf + have);
        (*env)->DeleteLocalRef(env, got);
        have += n;
        /* a whole reply frame for this request? bytes before a header are dropped */
        for (int s = 0; s + 4 <= have; s++) {
            if (buf[s] != 0xA5 || buf[s + 1] != 0x5A) {
                continue;
            }
            int dl = buf[s + 3];
            if (s + 5 + dl > have) {
                break;
            }
            unsigned char cx = buf[s + 2] ^ buf[s + 3];
            for (int i = 0; i < dl; i++) {
                cx ^= buf[s + 4 + i];
            }
            if (buf[s + 2] == (unsigned char) (cmd | 0x80) && cx == buf[s + 4 + dl]) {
                result = dl < max ? dl : max;
                memcpy(out, buf + s + 4, result);
                break;
            }
        }
        if (result < 0 && n == 0) {
            sleep_ms(10);
        }
    }
    (*env)->DeleteLocalRef(env, c);
    pthread_mutex_unlock(&vci_lock);
    return result;
}

int engine_vci_request(JNIEnv *env, int cmd, const unsigned char *d, int len, unsigned char *out, int max) { return vci_request(env, cmd, d, len, out, max); } /* the other parts' requests */
/* field i (0-based) of the '|'-separated VCI information, or "" */
static void info_field(JNIEnv *env, int i, char *out, int max) {
    unsigned char b[200];
    out[0] = 0;
    int n = vci_request(env, 0x01, NULL, 0, b, sizeof b - 1);
    if (n < 0) {
        return;
    }
    b[n] = 0;
    char *p = (char *) b;
    for (; i > 0 && p; i--) {
        p = strchr(p, '|');
        if (p) p++;
    }
    if (!p) {
        return;
    }
    int k = 0;
    while (p[k] && p[k] != '|' && k < max - 1) {
        out[k] = p[k];
        k++;
    }
    out[k] = 0;
}

static int read_vbat(JNIEnv *env) {
    unsigned char b[4];
    return vci_request(env, 0x02, NULL, 0, b, sizeof b) == 2 ? (b[0] << 8) | b[1] : 0;
}

/* ---------------------------------------------------------------- the vehicle */

static const char *SYSTEMS[] = {"Engine", "ABS"};

static void show_ecu_info(JNIEnv *env, int sys) {
    unsigned char s = (unsigned char) sys, b[64];
    int n = vci_request(env, 0x13, &s, 1, b, sizeof b - 1);
    b[n < 0 ? 0 : n] = 0;
    call_int(env, "CArtiEcuInfo", "Construct", "(I)V", 3);
    call_int(env, "CArtiEcuInfo", "InitTitle", "(ILjava/lang/String;)Z", 3, str(env, "ECU information"));
    call_int(env, "CArtiEcuInfo", "SetColWidth", "(III)V", 3, 40, 60);
    call_int(env, "CArtiEcuInfo", "AddItem", "(ILjava/lang/String;Ljava/lang/String;)V", 3,
             str(env, "System"), str(env, SYSTEMS[sys]));
    call_int(env, "CArtiEcuInfo", "AddItem", "(ILjava/lang/String;Ljava/lang/String;)V", 3,
             str(env, "Software version"), str(env, n < 0 ? "no VCI" : (char *) b));
    call_int(env, "CArtiEcuInfo", "Show", "(I)I", 3);
    call_int(env, "CArtiEcuInfo", "Destruct", "(I)V", 3);
}

/* The description of a stored code, from the car's table. */
const char *describe(const char *code) {
    static const char *TABLE[][2] = {{"P0301", "Cylinder 1 misfire detected"}, {"P0171", "System too lean (bank 1)"},
                                     {"P0420", "Catalyst system efficiency below threshold"},
                                     {"C0035", "Left front wheel speed sensor circuit"}};
    for (int i = 0; i < (int) (sizeof TABLE / sizeof TABLE[0]); i++) {
        if (strcmp(TABLE[i][0], code) == 0) return TABLE[i][1];
    }
    return "Stored fault";
}

/* The codes read from a system, for the diagnosis history's record (CArtiGlobal.SetHistoryDtcItem). */
static void history_codes(JNIEnv *env, int sys, int n, char codes[][8], const char **descriptions) {
    jclass k = (*env)->FindClass(env, PKG "jni/stDtcNodeEx");
    jmethodID init = (*env)->GetMethodID(env, k, "<init>", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;I)V");
    jobjectArray nodes = (*env)->NewObjectArray(env, n, k, NULL);
    for (int i = 0; i < n; i++) {
        jobject node = (*env)->NewObject(env, k, init, str(env, codes[i]), str(env, descriptions[i]), str(env, "Current"), 1);
        (*env)->SetObjectArrayElement(env, nodes, i, node);
        (*env)->DeleteLocalRef(env, node);
    }
    jclass r = (*env)->FindClass(env, PKG "jni/stDtcReportItemEx");
    char id[8];
    snprintf(id, sizeof id, "%d", sys + 1);
    jobject item = (*env)->NewObject(env, r, (*env)->GetMethodID(env, r, "<init>",
            "(Ljava/lang/String;Ljava/lang/String;[L" PKG "jni/stDtcNodeEx;)V"), str(env, id), str(env, SYSTEMS[sys]), nodes);
    call_int(env, "CArtiGlobal", "SetHistoryDtcItem", "(L" PKG "jni/stDtcReportItemEx;)V", item);
    (*env)->DeleteLocalRef(env, item);
    (*env)->DeleteLocalRef(env, nodes);
    (*env)->DeleteLocalRef(env, r);
    (*env)->DeleteLocalRef(env, k);
}

static void show_trouble_codes(JNIEnv *env, int sys) {
    unsigned char s = (unsigned char) sys, b[64];
    for (;;) {
        int n = vci_request(env, 0x10, &s, 1, b, sizeof b), count = n > 0 ? n / 2 : 0;
        char codes[32][8];
        const char *descriptions[32];
        call_int(env, "CArtiTrouble", "Construct", "(I)V", 4);
        call_int(env, "CArtiTrouble", "InitTitle", "(ILjava/lang/String;)Z", 4, str(env, "Trouble codes"));
        /* AddItem(id, code, description, status, help) */
        for (int i = 0; i < count; i++) {
            snprintf(codes[i], sizeof codes[i], "%c%04X", sys == 0 ? 'P' : 'C', (b[2 * i] << 8) | b[2 * i + 1]);
            descriptions[i] = describe(codes[i]);
            call_int(env, "CArtiTrouble", "AddItem",
                     "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", 4,
                     str(env, codes[i]), str(env, descriptions[i]), str(env, "Current"), str(env, ""));
            call_int(env, "CArtiTrouble", "SetFreezeStatus", "(IIZ)V", 4, i, JNI_TRUE);
        }
        history_codes(env, sys, count, codes, descriptions);
        call_int(env, "CArtiTrouble", "SetCdtcButtonVisible", "(IZ)V", 4, (jboolean) (count > 0));
        jint r;
        for (;;) {
            r = call_int(env, "CArtiTrouble", "Show", "(I)I", 4);
            if (r == DF_ID_REPORT) {
                dtc_report(env, sys, count, codes, descriptions);
            } else if (r >= REPORT_KEY && r < REPORT_KEY + count) {
                repair_info(env, 4, sys, codes[r - REPORT_KEY]);
            } else if (r >= 0 && r < count) {
                freeze_frame(env, sys, r, codes[r]);
            } else if (r != NO_KEY) { /* back, clear; no key pressed: shown again */
                break;
            }
        }
        call_int(env, "CArtiTrouble", "Destruct", "(I)V", 4);
        if (r != DF_ID_CLEAR_DTC) {
            return;
        }
        if (ask_yes_no(env, "Clear trouble codes", SYSTEMS[sys])) {
            vci_request(env, 0x11, &s, 1, b, sizeof b);
        }
    }
}

static void show_live_data(JNIEnv *env, int sys) {
    static const char *NAMES[] = {"Engine speed", "Coolant temperature"};
    static const char *UNITS[] = {"rpm", "degC"};
    call_int(env, "CArtiLiveData", "Construct", "(I)V", 5);
    call_int(env, "CArtiLiveData", "InitTitle", "(ILjava/lang/String;)Z", 5, str(env, "Live data"));
    for (int i = 0; i < 2; i++) {
        call_int(env, "CArtiLiveData", "AddItem",
                 "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
                 5, str(env, NAMES[i]), str(env, "0"), str(env, UNITS[i]), str(env, ""), str(env, ""), str(env, ""));
    }
    for (;;) {
        for (int i = 0; i < 2; i++) {
            unsigned char req[2] = {(unsigned char) sys, (unsigned char) i}, b[4];
            char v[16] = "";
            if (vci_request(env, 0x12, req, 2, b, sizeof b) == 2) {
                snprintf(v, sizeof v, "%d", (b[0] << 8) | b[1]);
            }
            call_int(env, "CArtiLiveData", "FlushValue", "(IILjava/lang/String;)V", 5, i, str(env, v));
        }
        jint r = call_int(env, "CArtiLiveData", "Show", "(I)I", 5);
        if (r == DF_ID_BACK) {
            break;
        }
        sleep_ms(200);
    }
    call_int(env, "CArtiLiveData", "Destruct", "(I)V", 5);
}

/* The car's software: the name of its library's folder (.../Car/EOBD/libDiag.so: EOBD); a history
 * record is "<software>|<system>|<system name>", e.g. "EOBD|0|Engine". */
static char software[128];

static void run_system(JNIEnv *env, int sys) {
    static const char *ITEMS[] = {"ECU information", "Trouble codes", "Live data", "Actuator test", "Sensor coding"};
    char record[200];
    snprintf(record, sizeof record, "%s|%d|%s", software, sys, SYSTEMS[sys]);
    call_int(env, "CArtiGlobal", "SetHistoryRecord", "(Ljava/lang/String;)V", str(env, record));
    call_int(env, "CArtiMenu", "Construct", "(I)V", 2);
    call_int(env, "CArtiMenu", "InitTitle", "(ILjava/lang/String;)Z", 2, str(env, SYSTEMS[sys]));
    for (int i = 0; i < 5; i++) {
        call_int(env, "CArtiMenu", "AddItem", "(ILjava/lang/String;)V", 2, str(env, ITEMS[i]));
    }
    for (;;) {
        jint r = call_int(env, "CArtiMenu", "Show", "(I)I", 2);
        if (r == 0) show_ecu_info(env, sys);
        else if (r == 1) show_trouble_codes(env, sys);
        else if (r == 2) show_live_data(env, sys);
        else if (r == 3) actuators(env, sys);
        else if (r == 4) sensor_coding(env, sys);
        else if (r == DF_ID_BACK) break; /* NO_KEY: no key pressed, shown again */
    }
    call_int(env, "CArtiMenu", "Destruct", "(I)V", 2);
}

/* The public I/M readiness software (IM_PRECHECK): one live-data screen whose first row,
 * "uStatus", is the check's state (2 reading, 5 done, 1 no link with the car) and whose other rows
 * are the emission monitors as the VCI reports them (1 ready, 2 not ready, 3 not supported). It
 * runs until the app sends back. */
static void run_im_precheck(JNIEnv *env) {
    static const char *MONITORS[] = {"Misfire", "Fuel system", "Comprehensive components", "Catalyst",
                                     "Heated catalyst", "Evaporative system", "Oxygen sensor",
                                     "Oxygen sensor heater", "EGR system"};
    const int count = sizeof MONITORS / sizeof MONITORS[0];
    const char *ADD = "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V";
    call_int(env, "CArtiLiveData", "Construct", "(I)V", 6);
    call_int(env, "CArtiLiveData", "InitTitle", "(ILjava/lang/String;)Z", 6, str(env, "I/M readiness"));
    call_int(env, "CArtiLiveData", "AddItem", ADD, 6, str(env, "uStatus"), str(env, "2"), str(env, ""),
             str(env, ""), str(env, ""), str(env, ""));
    for (int i = 0; i < count; i++) {
        call_int(env, "CArtiLiveData", "AddItem", ADD, 6, str(env, MONITORS[i]), str(env, "3"), str(env, ""),
                 str(env, ""), str(env, ""), str(env, ""));
    }
    jint r = call_int(env, "CArtiLiveData", "Show", "(I)I", 6);
    if (r != DF_ID_BACK) {
        unsigned char b[16];
        int n = vci_request(env, 0x14, NULL, 0, b, sizeof b);
        call_int(env, "CArtiLiveData", "FlushValue", "(IILjava/lang/String;)V", 6, 0, str(env, n < 0 ? "1" : "5"));
        for (int i = 0; i < count && i < n; i++) {
            char v[4];
            snprintf(v, sizeof v, "%d", b[i]);
            call_int(env, "CArtiLiveData", "FlushValue", "(IILjava/lang/String;)V", 6, i + 1, str(env, v));
        }
        while (call_int(env, "CArtiLiveData", "Show", "(I)I", 6) != DF_ID_BACK) {
            sleep_ms(200);
        }
    }
    call_int(env, "CArtiLiveData", "Destruct", "(I)V", 6);
}

/* Started from history (CArtiGlobal.IsEntryFromHistory): the system its record names, when the
 * record is this software's; else -1. */
static int history_system(JNIEnv *env) {
    if (call_int(env, "CArtiGlobal", "IsEntryFromHistory", "()Z") != JNI_TRUE) {
        return -1;
    }
    jclass c = app_class(env, "CArtiGlobal");
    jstring rec = (jstring) (*env)->CallStaticObjectMethod(env, c,
            (*env)->GetStaticMethodID(env, c, "GetHistoryRecord", "()Ljava/lang/String;"));
    int sys = -1;
    if (rec != NULL) {
        const char *r = (*env)->GetStringUTFChars(env, rec, NULL);
        size_t n = strlen(software);
        if (strncmp(r, software, n) == 0 && r[n] == '|' && (r[n + 1] == '0' || r[n + 1] == '1') && r[n + 2] == '|') {
            sys = r[n + 1] - '0';
        }
        (*env)->ReleaseStringUTFChars(env, rec, r);
    }
    (*env)->ExceptionClear(env);
    (*env)->DeleteLocalRef(env, c);
    return sys;
}

static void report_vci(JNIEnv *env) {
    char f[5][40];
    for (int i = 0; i < 5; i++) {
        info_field(env, i, f[i], sizeof f[i]);
    }
    if (f[0][0]) {
        call_int(env, "StdComm", "VciInformation",
                 "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
                 str(env, f[0]), str(env, f[1]), str(env, f[2]), str(env, f[3]));
        call_int(env, "StdComm", "VciStatus", "(II)V", 1, read_vbat(env));
    } else {
        call_int(env, "StdComm", "VciStatus", "(II)V", 0, 0);
    }
}

JNIEXPORT void JNICALL SO(loader_ArtiDiag)(JNIEnv *env, jclass c, jstring path) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *lib = fopen(p, "rb");
    if (lib != NULL && strstr(p, "/IM_PRECHECK/") != NULL) {
        fclose(lib);
        run_im_precheck(env);
    } else if (lib != NULL && strstr(p, "/ACCSPEED/") != NULL) {
        fclose(lib);
        run_performance(env);
    } else if (lib != NULL && run_inspect(env, p)) {
        fclose(lib);
    } else if (lib != NULL) {
        fclose(lib);
        report_vci(env);
        call_int(env, "CArtiMenu", "Construct", "(I)V", 1);
        call_int(env, "CArtiMenu", "InitTitle", "(ILjava/lang/String;)Z", 1, str(env, "Demo vehicle"));
        for (int i = 0; i < 2; i++) {
            call_int(env, "CArtiMenu", "AddItem", "(ILjava/lang/String;)V", 1, str(env, SYSTEMS[i]));
        }
        call_int(env, "CArtiMenu", "AddItem", "(ILjava/lang/String;)V", 1, str(env, "System scan"));
        for (int i = 0; i < OTHER_SCREEN_COUNT; i++) {
            call_int(env, "CArtiMenu", "AddItem", "(ILjava/lang/String;)V", 1, str(env, OTHER_SCREENS[i]));
        }
        jint float_id = 0;
        const char *end = strrchr(p, '/'), *start = end;
        while (start > p && start[-1] != '/') start--;
        snprintf(software, sizeof software, "%.*s", end ? (int) (end - start) : 0, start);
        int from_history = history_system(env);
        if (from_history >= 0) run_system(env, from_history);
        for (;;) {
            jint r = call_int(env, "CArtiMenu", "Show", "(I)I", 1);
            if (r == 0 || r == 1) run_system(env, r);
            else if (r == 2) system_scan(env, run_system);
            else if (r >= 3 && r < 3 + OTHER_SCREEN_COUNT) other_screen(env, r - 3, p, &float_id);
            else if (r == DF_ID_BACK) break; /* NO_KEY: no key pressed, shown again */
        }
        call_int(env, "CArtiMenu", "Destruct", "(I)V", 1);
    }
    (*env)->ReleaseStringUTFChars(env, path, p);
    /* the car's library copy is the session's temporary file */
    call_int(env, "loader", "ArtiDiagExit", "(Ljava/lang/String;)V", path);
}

/* ---------------------------------------------------------------- loader, battery, StdShow */

JNIEXPORT jstring JNICALL SO(loader_Version)(JNIEnv *env, jclass c) { return str(env, "V1.00.000"); }
/* libstdcomm's watch over the VCI link: while the app reports the Bluetooth link up
 * (StdComm.OpenDevice), the VCI's information and voltage are reported once the link comes up and
 * every 5 s; when the link goes down, state 0. */
static JavaVM *jvm;

static void *watch_vci(void *arg) {
    JNIEnv *env;
    if ((*jvm)->AttachCurrentThreadAsDaemon(jvm, (void **) &env, NULL) != JNI_OK) {
        return NULL;
    }
    int was = 0, ticks = 0;
    for (;;) {
        int up = call_int(env, "StdComm", "OpenDevice", "()Z") == JNI_TRUE;
        if (up && (!was || ++ticks >= 10)) {
            report_vci(env);
            ticks = 0;
        } else if (!up && was) {
            call_int(env, "StdComm", "VciStatus", "(II)V", 0, 0);
        }
        was = up;
        sleep_ms(500);
    }
    return NULL;
}

JNIEXPORT jboolean JNICALL SO(loader_Load)(JNIEnv *env, jclass c, jstring s) {
    static int watching;
    const char *p = (*env)->GetStringUTFChars(env, s, NULL);
    size_t n = strlen(p);
    int comm = n >= 13 && strcmp(p + n - 13, "libstdcomm.so") == 0;
    (*env)->ReleaseStringUTFChars(env, s, p);
    if (comm && !watching) {
        jclass k = app_class(env, "StdComm");
        if (k == NULL) {
            (*env)->ExceptionClear(env);
            return JNI_FALSE;
        }
        (*env)->DeleteLocalRef(env, k);
        pthread_t t;
        (*env)->GetJavaVM(env, &jvm);
        watching = pthread_create(&t, NULL, watch_vci, NULL) == 0;
        if (watching) {
            pthread_detach(t);
        }
    }
    return JNI_TRUE;
}
JNIEXPORT jboolean JNICALL SO(loader_LoadEx)(JNIEnv *env, jclass c, jstring s) { return JNI_TRUE; }
JNIEXPORT jboolean JNICALL SO(loader_Unload)(JNIEnv *env, jclass c, jstring s) { return JNI_TRUE; }
JNIEXPORT jboolean JNICALL SO(loader_UnloadEx)(JNIEnv *env, jclass c, jstring s) { return JNI_TRUE; }

JNIEXPORT jstring JNICALL SO(battery_Version)(JNIEnv *env, jclass c) { return str(env, "V1.00.000"); }
JNIEXPORT jboolean JNICALL SO(battery_StartCranking)(JNIEnv *env, jclass c) { return JNI_FALSE; }
JNIEXPORT jboolean JNICALL SO(battery_StopCranking)(JNIEnv *env, jclass c) { return JNI_TRUE; }

JNIEXPORT void JNICALL SO(StdShow_Init)(JNIEnv *env, jclass c) {}
JNIEXPORT jstring JNICALL SO(StdShow_Version)(JNIEnv *env, jclass c) { return str(env, "V1.00.000"); }
JNIEXPORT void JNICALL SO(StdShow_SetFcaAdInitRecv)(JNIEnv *env, jclass c, jstring a, jstring b, jstring d, jstring e) {}
JNIEXPORT void JNICALL SO(StdShow_SetFcaAdInitRecvEx)(JNIEnv *env, jclass c, jstring a, jstring b, jstring d, jstring e, jint t) {}
JNIEXPORT void JNICALL SO(StdShow_SetFcaAdTrackRecv)(JNIEnv *env, jclass c, jstring a, jstring b, jstring d, jint t) {}
JNIEXPORT void JNICALL SO(StdShow_SetFcaAdRequestRecv)(JNIEnv *env, jclass c, jstring a, jstring b, jstring d) {}
JNIEXPORT void JNICALL SO(StdShow_SetFcaAdRequestRecvEx)(JNIEnv *env, jclass c, jstring a, jstring b, jstring d, jint t) {}
JNIEXPORT void JNICALL SO(StdShow_SetRpcRecv)(JNIEnv *env, jclass c, jint t, jstring p, jbyteArray e) {}

/* ---------------------------------------------------------------- StdComm */

static jstring info_string(JNIEnv *env, int i) {
    char f[40];
    info_field(env, i, f, sizeof f);
    return str(env, f);
}

JNIEXPORT void JNICALL SO(StdComm_Init)(JNIEnv *env, jclass c) {}
JNIEXPORT jstring JNICALL SO(StdComm_Version)(JNIEnv *env, jclass c) { return str(env, "V1.00.000"); }
JNIEXPORT jstring JNICALL SO(StdComm_VciSn)(JNIEnv *env, jclass c) { return info_string(env, 0); }
JNIEXPORT jstring JNICALL SO(StdComm_VciCode)(JNIEnv *env, jclass c) { return info_string(env, 1); }
JNIEXPORT jstring JNICALL SO(StdComm_VciMcuId)(JNIEnv *env, jclass c) { return info_string(env, 2); }
JNIEXPORT jstring JNICALL SO(StdComm_BtVersion)(JNIEnv *env, jclass c) { return info_string(env, 3); }
JNIEXPORT jstring JNICALL SO(StdComm_FwHwVersion)(JNIEnv *env, jclass c) { return str(env, ""); }
JNIEXPORT jint JNICALL SO(StdComm_ReadVBat)(JNIEnv *env, jclass c) { return read_vbat(env); }
JNIEXPORT jint JNICALL SO(StdComm_ReadPinVolt)(JNIEnv *env, jclass c, jint ch) { return ch == 16 ? read_vbat(env) : 0; }
/* unlocking by a key is never granted by the stand-in */
JNIEXPORT jint JNICALL SO(StdComm_RunMagic)(JNIEnv *env, jclass c, jstring in, jstring out) { return -1; }
JNIEXPORT void JNICALL SO(StdComm_SetVciUsbFd)(JNIEnv *env, jclass c, jint fd) {}
JNIEXPORT jint JNICALL SO(StdComm_GetAirQuality)(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT jint JNICALL SO(StdComm_GetVciLock)(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT jint JNICALL SO(StdComm_SetUnLock)(JNIEnv *env, jclass c) { return -1; }
JNIEXPORT jint JNICALL SO(StdComm_SetLock)(JNIEnv *env, jclass c) { return -1; }
JNIEXPORT jint JNICALL SO(StdComm_GetAirUpTime)(JNIEnv *env, jclass c) { return 0; }

static char log_path[512];

JNIEXPORT void JNICALL SO(StdComm_StartLog)(JNIEnv *env, jclass c, jstring type, jstring name) {
    const char *t = (*env)->GetStringUTFChars(env, type, NULL);
    const char *n = (*env)->GetStringUTFChars(env, name, NULL);
    snprintf(log_path, sizeof log_path, "%s_%s.log", t, n);
    (*env)->ReleaseStringUTFChars(env, type, t);
    (*env)->ReleaseStringUTFChars(env, name, n);
}

static jobjectArray log_paths(JNIEnv *env) {
    jclass s = (*env)->FindClass(env, "java/lang/String");
    jobjectArray a = (*env)->NewObjectArray(env, log_path[0] ? 1 : 0, s, NULL);
    if (log_path[0]) {
        (*env)->SetObjectArrayElement(env, a, 0, str(env, log_path));
    }
    return a;
}

JNIEXPORT jobjectArray JNICALL SO(StdComm_StopLog)(JNIEnv *env, jclass c) {
    jobjectArray a = log_paths(env);
    log_path[0] = 0;
    return a;
}
JNIEXPORT jobjectArray JNICALL SO(StdComm_GetLogPath)(JNIEnv *env, jclass c) { return log_paths(env); }
JNIEXPORT jint JNICALL SO(StdComm_StartMonitor)(JNIEnv *env, jclass c, jint t, jint b, jint p, jint ch, jint pins, jintArray cmd, jintArray ids) { return -1; }
JNIEXPORT void JNICALL SO(StdComm_StopMonitor)(JNIEnv *env, jclass c, jint t) {}
/* The VCI's Bluetooth module: into its update mode (it then takes a new image over BLE) and out
 * of it; leaving it restarts the module, which drops the VCI's Bluetooth link: the engine closes the
 * device (jni.StdComm.CloseDevice), upon which the app reconnects. */
static int bt_request(JNIEnv *env, int cmd) {
    unsigned char b[4];
    return vci_request(env, cmd, NULL, 0, b, sizeof b) == 1 && b[0] == 1;
}
JNIEXPORT jboolean JNICALL SO(StdComm_BtEnterUpdate)(JNIEnv *env, jclass c) { return bt_request(env, 0x30) ? JNI_TRUE : JNI_FALSE; }
JNIEXPORT jboolean JNICALL SO(StdComm_BtExitUpdate)(JNIEnv *env, jclass c) {
    if (!bt_request(env, 0x31)) {
        return JNI_FALSE;
    }
    call_int(env, "StdComm", "CloseDevice", "()Z");
    return JNI_TRUE;
}
JNIEXPORT jboolean JNICALL SO(StdComm_BtReset)(JNIEnv *env, jclass c) { return JNI_FALSE; }
JNIEXPORT jint JNICALL SO(StdComm_BtType)(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT jboolean JNICALL SO(StdComm_MT7628IsSupported)(JNIEnv *env, jclass c) { return JNI_FALSE; }
JNIEXPORT jint JNICALL SO(StdComm_MT7628DeviceType)(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT jboolean JNICALL SO(StdComm_MT7628Reset)(JNIEnv *env, jclass c) { return JNI_FALSE; }
JNIEXPORT jint JNICALL SO(StdComm_MT7628IsReady)(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT jstring JNICALL SO(StdComm_MT7628OsVersion)(JNIEnv *env, jclass c) { return str(env, ""); }
JNIEXPORT jstring JNICALL SO(StdComm_MT7628AppVersion)(JNIEnv *env, jclass c) { return str(env, ""); }
JNIEXPORT jstring JNICALL SO(StdComm_MT7628ReadWiFiName)(JNIEnv *env, jclass c) { return str(env, ""); }
JNIEXPORT jstring JNICALL SO(StdComm_MT7628ReadWiFiMac)(JNIEnv *env, jclass c) { return str(env, ""); }
JNIEXPORT jint JNICALL SO(StdComm_TDartsUpdateInit)(JNIEnv *env, jclass c, jshort n, jshort s, jint t) { return -1; }
JNIEXPORT jint JNICALL SO(StdComm_TDartsUpdateData)(JNIEnv *env, jclass c, jint n, jbyteArray d) { return -1; }
JNIEXPORT jint JNICALL SO(StdComm_TDartsUpdateEnd)(JNIEnv *env, jclass c) { return -1; }
JNIEXPORT jint JNICALL SO(StdComm_TDartsJumpBoot)(JNIEnv *env, jclass c) { return -1; }
JNIEXPORT jstring JNICALL SO(StdComm_TDartsSysInfo)(JNIEnv *env, jclass c) { return str(env, ""); }
JNIEXPORT jint JNICALL SO(StdComm_MT7628CheckSum)(JNIEnv *env, jclass c, jint s, jint p, jint m) { return -1; }
JNIEXPORT jint JNICALL SO(StdComm_MT7628Download)(JNIEnv *env, jclass c, jint a, jint s, jint p, jbyteArray d) { return -1; }
JNIEXPORT void JNICALL SO(StdComm_LogVeh)(JNIEnv *env, jclass c, jstring info) {}
