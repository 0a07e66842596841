/*
 * The small vehicle's other screens, built into libloader.so beside engine.c (build/engine.sh),
 * which calls them from its menus and its trouble-code screen. Every value shown comes from the
 * VCI (stubs/vci/VciStandIn.java) through engine.c's request (engine_vci_request), every choice
 * from the app's answer to Show:
 *  - a trouble code's report key (0x40000000 + row): the code, the car's brand, model, year and VIN
 *    (VCI 17) and the system, handed to the code screen (CArtiTrouble.SetRepairManualInfo);
 *  - "Generate report" on the codes: a trouble-code report (CArtiReport) of the system's codes and
 *    the car the VCI names;
 *  - a code row with a freeze frame (CArtiFreeze): the values the VCI stored with the code (16);
 *  - clearing codes asks first (CArtiMsgBox, Yes/No);
 *  - actuator test: the system's actuators listed (CArtiList), one tapped is tested (CArtiActive):
 *    its state as the VCI reads it (18), switched by the On/Off buttons (19);
 *  - sensor coding: an input box (CArtiInput) with its scan button for the sensor's label; the
 *    ID (the label's text after its last ':') is written to the VCI (1A), which keeps 8 hex
 *    digits and refuses anything else; a message box (CArtiMsgBox) shows the ID the VCI then
 *    holds (1B);
 *  - system scan (CArtiSystem) over both systems: each system's count of stored codes (10); its
 *    report (CArtiReport) of the systems scanned and their codes; its clearing: each system's
 *    codes cleared (11) and read again; a system tapped opens its menu;
 *  - the vehicle menu's other entries (other_screen): the car (17) as a web page (CArtiWeb); the
 *    diagnostic connector drawn into the session's folder, with the voltage on its pin 16 (02)
 *    (CArtiPicture); a sensor ID read from a text file picked in a file dialog (CArtiFileDialog,
 *    in the car's user-data folder) and written to the VCI (1A); both systems' stored codes (10) in a popup (CArtiPopup); the
 *    battery's voltage in a mini message box, Yes reads it again (CArtiMiniMsgBox); the ABS
 *    sensor ID changed in a mini input (CArtiMiniInput); a floating window with the voltage
 *    (CArtiFloatMini); the software's mall (CSoftMall), its answer told in a message box.
 * VCI frames (requests; answers cmd | 0x80):
 *   16 sys row: freeze frame of stored code row -> rpm, coolant degC, speed km/h (2 bytes each)
 *   17 the car -> "VIN|brand|model|year"
 *   18 sys act: actuator state -> 1 byte (1 on)   19 sys act state: switch it -> the new state
 *   1A sys text: write the sensor ID -> 01 taken / 00 refused   1B sys: the sensor ID -> text
 */
#include <stdio.h>
#include <string.h>
#include <ctype.h>
#include "engine.h"

#define PKG "com/dorritro/diagnose/service/jni/diagnostic/jni/"
#define DF_ID_OK 0
#define DF_ID_BACK (-1)
#define DF_MB_YESNO 0x0103
#define DF_MB_OK 0x0104
#define NO_KEY 0x7FFFFFFF
#define SYS_START ((jint) 0x80000040)
#define SYS_STOP ((jint) 0x80000041)
#define SYS_REPORT ((jint) 0x80000042)
#define DF_ID_CLEAR_DTC ((jint) 0x80000002)
#define REPORT_TYPE_SYSTEM 1
#define REPORT_TYPE_DTC 2

#define REPORT 8
#define FREEZE 9
#define MSGBOX 10
#define LIST 11
#define ACTIVE 12
#define SYSTEM 13
#define INPUT 14

static const char *SYSTEMS[] = {"Engine", "ABS"};

/* An app struct (jni.<name>) made as the engine makes them, its fields set by name. */
static jobject new_struct(JNIEnv *env, const char *name) {
    char buf[160];
    snprintf(buf, sizeof buf, PKG "%s", name);
    jclass c = (*env)->FindClass(env, buf);
    jobject o = (*env)->AllocObject(env, c);
    (*env)->DeleteLocalRef(env, c);
    return o;
}

static void set_str(JNIEnv *env, jobject o, const char *field, const char *value) {
    jclass c = (*env)->GetObjectClass(env, o);
    (*env)->SetObjectField(env, o, (*env)->GetFieldID(env, c, field, "Ljava/lang/String;"), str(env, value));
    (*env)->DeleteLocalRef(env, c);
}

static void set_int(JNIEnv *env, jobject o, const char *field, int value) {
    jclass c = (*env)->GetObjectClass(env, o);
    (*env)->SetIntField(env, o, (*env)->GetFieldID(env, c, field, "I"), value);
    (*env)->DeleteLocalRef(env, c);
}

static jobjectArray strings(JNIEnv *env, int n, const char **values) {
    jclass k = (*env)->FindClass(env, "java/lang/String");
    jobjectArray a = (*env)->NewObjectArray(env, n, k, NULL);
    for (int i = 0; i < n; i++) {
        (*env)->SetObjectArrayElement(env, a, i, str(env, values[i]));
    }
    return a;
}

/* The car as the VCI names it: fields VIN, brand, model, year (each "" without an answer). */
static void the_car(JNIEnv *env, char f[4][40]) {
    unsigned char b[200];
    int n = engine_vci_request(env, 0x17, NULL, 0, b, sizeof b - 1);
    b[n < 0 ? 0 : n] = 0;
    char *p = (char *) b;
    for (int i = 0; i < 4; i++) {
        int k = 0;
        while (*p && *p != '|' && k < 39) f[i][k++] = *p++;
        f[i][k] = 0;
        if (*p == '|') p++;
    }
}

/* Yes/No asked in a message box: 1 for yes. */
int ask_yes_no(JNIEnv *env, const char *title, const char *question) {
    call_int(env, "CArtiMsgBox", "Construct", "(I)V", MSGBOX);
    call_int(env, "CArtiMsgBox", "InitMsgBox", "(ILjava/lang/String;Ljava/lang/String;III)Z", MSGBOX,
             str(env, title), str(env, question), DF_MB_YESNO, 0, -1);
    jint r;
    while ((r = call_int(env, "CArtiMsgBox", "Show", "(I)I", MSGBOX)) == NO_KEY) {
    }
    call_int(env, "CArtiMsgBox", "Destruct", "(I)V", MSGBOX);
    return r == DF_ID_OK;
}

static void tell(JNIEnv *env, const char *title, const char *text) {
    call_int(env, "CArtiMsgBox", "Construct", "(I)V", MSGBOX);
    call_int(env, "CArtiMsgBox", "InitMsgBox", "(ILjava/lang/String;Ljava/lang/String;III)Z", MSGBOX,
             str(env, title), str(env, text), DF_MB_OK, 0, -1);
    while (call_int(env, "CArtiMsgBox", "Show", "(I)I", MSGBOX) == NO_KEY) {
    }
    call_int(env, "CArtiMsgBox", "Destruct", "(I)V", MSGBOX);
}

/* The report key of code row `row` on the code screen `screen`: what the app looks the code up by. */
void repair_info(JNIEnv *env, int screen, int sys, const char *code) {
    char car[4][40];
    the_car(env, car);
    /* 0 code, 1 brand, 2 model, 3 year, 4 VIN, 5 system */
    const char *values[6] = {code, car[1], car[2], car[3], car[0], SYSTEMS[sys]};
    jclass k = (*env)->FindClass(env, PKG "stRepairInfoItem");
    jobjectArray items = (*env)->NewObjectArray(env, 6, k, NULL);
    for (int i = 0; i < 6; i++) {
        jobject item = new_struct(env, "stRepairInfoItem");
        set_int(env, item, "eType", i);
        set_str(env, item, "strValue", values[i]);
        (*env)->SetObjectArrayElement(env, items, i, item);
        (*env)->DeleteLocalRef(env, item);
    }
    call_int(env, "CArtiTrouble", "SetRepairManualInfo", "(I[L" PKG "stRepairInfoItem;)Z", screen, items);
}

/* A report (CArtiReport) of the type, headed with the car the VCI names; its systems follow (report_system). */
static void report_begin(JNIEnv *env, int type) {
    char car[4][40];
    the_car(env, car);
    call_int(env, "CArtiReport", "Construct", "(I)V", REPORT);
    call_int(env, "CArtiReport", "InitTitle", "(ILjava/lang/String;)Z", REPORT, str(env, "Diagnostic report"));
    call_int(env, "CArtiReport", "SetReportType", "(II)Z", REPORT, type);
    call_int(env, "CArtiReport", "SetVehInfo", "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", REPORT,
             str(env, car[1]), str(env, car[2]), str(env, car[3]));
}

/* A system of the report: its count of codes and, when it has any, the codes with their descriptions. */
static void report_system(JNIEnv *env, int sys, int n, char codes[][8], const char **descriptions) {
    char id[12];
    snprintf(id, sizeof id, "%d", sys + 1);
    jobject system = new_struct(env, "stSysReportItem");
    set_str(env, system, "strID", id);
    set_str(env, system, "strName", SYSTEMS[sys]);
    set_int(env, system, "uDtsNums", n);
    call_int(env, "CArtiReport", "AddSysItem", "(IL" PKG "stSysReportItem;)V", REPORT, system);
    if (n == 0) {
        return;
    }
    jclass k = (*env)->FindClass(env, PKG "stDtcNode");
    jobjectArray nodes = (*env)->NewObjectArray(env, n, k, NULL);
    for (int i = 0; i < n; i++) {
        jobject node = new_struct(env, "stDtcNode");
        set_str(env, node, "strCode", codes[i]);
        set_str(env, node, "strDescription", descriptions[i]);
        set_str(env, node, "strStatus", "Current");
        set_int(env, node, "uStatus", 1);
        (*env)->SetObjectArrayElement(env, nodes, i, node);
        (*env)->DeleteLocalRef(env, node);
    }
    jobject dtc = new_struct(env, "stDtcReportItem");
    set_str(env, dtc, "strID", id);
    set_str(env, dtc, "strName", SYSTEMS[sys]);
    jclass c = (*env)->GetObjectClass(env, dtc);
    (*env)->SetObjectField(env, dtc, (*env)->GetFieldID(env, c, "vctNode", "[L" PKG "stDtcNode;"), nodes);
    call_int(env, "CArtiReport", "AddDtcItem", "(IL" PKG "stDtcReportItem;)V", REPORT, dtc);
}

/* The report shown until the app leaves it. */
static void report_show(JNIEnv *env) {
    while (call_int(env, "CArtiReport", "Show", "(I)I", REPORT) == NO_KEY) {
    }
    call_int(env, "CArtiReport", "Destruct", "(I)V", REPORT);
}

/* A trouble-code report of the system's codes (n codes, with their descriptions), until the app leaves it. */
void dtc_report(JNIEnv *env, int sys, int n, char codes[][8], const char **descriptions) {
    report_begin(env, REPORT_TYPE_DTC);
    report_system(env, sys, n, codes, descriptions);
    report_show(env);
}

/* The freeze frame the VCI stored with code row `row`, until the app goes back. */
void freeze_frame(JNIEnv *env, int sys, int row, const char *code) {
    static const char *NAMES[] = {"Engine speed", "Coolant temperature", "Vehicle speed"};
    static const char *UNITS[] = {"rpm", "degC", "km/h"};
    unsigned char req[2] = {(unsigned char) sys, (unsigned char) row}, b[8];
    int n = engine_vci_request(env, 0x16, req, 2, b, sizeof b);
    call_int(env, "CArtiFreeze", "Construct", "(I)V", FREEZE);
    call_int(env, "CArtiFreeze", "InitTitle", "(ILjava/lang/String;)Z", FREEZE, str(env, code));
    for (int i = 0; i < 3; i++) {
        char v[12] = "";
        if (n == 6) {
            snprintf(v, sizeof v, "%d", (b[2 * i] << 8) | b[2 * i + 1]);
        }
        call_int(env, "CArtiFreeze", "AddItem", "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
                 FREEZE, str(env, NAMES[i]), str(env, v), str(env, ""), str(env, UNITS[i]));
    }
    while (call_int(env, "CArtiFreeze", "Show", "(I)I", FREEZE) != DF_ID_BACK) {
        sleep_ms(100);
    }
    call_int(env, "CArtiFreeze", "Destruct", "(I)V", FREEZE);
}

static const char *ACTUATORS[2][2] = {{"Fuel pump", "Cooling fan"}, {"Pump motor", "Inlet valve"}};

/* One actuator's test: its state as the VCI reads it, On/Off switch it, until back. */
static void actuator_test(JNIEnv *env, int sys, int act) {
    unsigned char req[3] = {(unsigned char) sys, (unsigned char) act, 0}, b[4];
    int n = engine_vci_request(env, 0x18, req, 2, b, sizeof b);
    call_int(env, "CArtiActive", "Construct", "(I)V", ACTIVE);
    call_int(env, "CArtiActive", "InitTitle", "(ILjava/lang/String;)Z", ACTIVE, str(env, ACTUATORS[sys][act]));
    call_int(env, "CArtiActive", "AddItem", "(ILjava/lang/String;Ljava/lang/String;ZLjava/lang/String;)V", ACTIVE,
             str(env, ACTUATORS[sys][act]), str(env, n != 1 ? "" : b[0] ? "On" : "Off"), JNI_FALSE, str(env, ""));
    call_int(env, "CArtiActive", "AddButton", "(ILjava/lang/String;)V", ACTIVE, str(env, "On"));
    call_int(env, "CArtiActive", "AddButton", "(ILjava/lang/String;)V", ACTIVE, str(env, "Off"));
    for (;;) {
        jint r = call_int(env, "CArtiActive", "Show", "(I)I", ACTIVE);
        if (r == DF_ID_BACK) {
            break;
        }
        if (r == 0x100 || r == 0x101) {
            req[2] = r == 0x100;
            n = engine_vci_request(env, 0x19, req, 3, b, sizeof b);
            call_int(env, "CArtiActive", "SetValue", "(IILjava/lang/String;)V", ACTIVE, 0,
                     str(env, n != 1 ? "" : b[0] ? "On" : "Off"));
        } else {
            sleep_ms(200);
        }
    }
    call_int(env, "CArtiActive", "Destruct", "(I)V", ACTIVE);
}

/* The system's actuators listed; a row tapped is tested; back leaves. */
void actuators(JNIEnv *env, int sys) {
    for (;;) {
        call_int(env, "CArtiList", "Construct", "(I)V", LIST);
        call_int(env, "CArtiList", "InitTitle", "(ILjava/lang/String;)Z", LIST, str(env, "Actuator test"));
        jintArray width = (*env)->NewIntArray(env, 1);
        jint whole = 100;
        (*env)->SetIntArrayRegion(env, width, 0, 1, &whole);
        call_int(env, "CArtiList", "SetColWidth", "(I[I)V", LIST, width);
        for (int i = 0; i < 2; i++) {
            call_int(env, "CArtiList", "AddItem", "(I[Ljava/lang/String;Z)V", LIST, strings(env, 1, &ACTUATORS[sys][i]), JNI_FALSE);
        }
        call_int(env, "CArtiList", "SetBlockStatus", "(IZ)V", LIST, JNI_TRUE);
        jint r = call_int(env, "CArtiList", "Show", "(I)I", LIST);
        call_int(env, "CArtiList", "Destruct", "(I)V", LIST);
        if (r == 0 || r == 1) {
            actuator_test(env, sys, r);
        } else if (r == DF_ID_BACK) {
            return;
        }
    }
}

static void write_sensor_id(JNIEnv *env, int sys, const char *text);

/* Sensor coding: the ID typed or scanned is written to the VCI, which says what it then holds. */
void sensor_coding(JNIEnv *env, int sys) {
    unsigned char s = (unsigned char) sys, b[64];
    int n = engine_vci_request(env, 0x1B, &s, 1, b, sizeof b - 1);
    b[n < 0 ? 0 : n] = 0;
    call_int(env, "CArtiInput", "Construct", "(I)V", INPUT);
    call_int(env, "CArtiInput", "InitOneInputBox", "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Z",
             INPUT, str(env, "Sensor coding"), str(env, "Sensor ID"), str(env, ""), str(env, (char *) b));
    call_int(env, "CArtiInput", "SetVisibleButtonQR", "(IZ)I", INPUT, JNI_TRUE);
    jint r;
    while ((r = call_int(env, "CArtiInput", "Show", "(I)I", INPUT)) == NO_KEY) {
    }
    char text[64] = "";
    if (r == DF_ID_OK) {
        jclass c = (*env)->FindClass(env, PKG "CArtiInput");
        jstring got = (jstring) (*env)->CallStaticObjectMethod(env, c, (*env)->GetStaticMethodID(env, c, "GetOneInputBox", "(I)Ljava/lang/String;"), INPUT);
        if (got != NULL) {
            const char *t = (*env)->GetStringUTFChars(env, got, NULL);
            /* a sensor's label reads "...:ID": the ID is the text after its last ':' */
            const char *id = strrchr(t, ':') ? strrchr(t, ':') + 1 : t;
            snprintf(text, sizeof text, "%s", id);
            (*env)->ReleaseStringUTFChars(env, got, t);
        }
    }
    call_int(env, "CArtiInput", "Destruct", "(I)V", INPUT);
    if (r == DF_ID_OK) {
        write_sensor_id(env, sys, text);
    }
}

/* The ID written to the VCI (1A), which keeps 8 hex digits; a message box says what it then holds (1B). */
static void write_sensor_id(JNIEnv *env, int sys, const char *text) {
    unsigned char s = (unsigned char) sys, b[64];
    int n;
    unsigned char req[64] = {(unsigned char) sys};
    int len = (int) strlen(text);
    for (int i = 0; i < len; i++) {
        req[1 + i] = (unsigned char) toupper((unsigned char) text[i]);
    }
    n = engine_vci_request(env, 0x1A, req, 1 + len, b, sizeof b);
    char msg[160];
    if (n == 1 && b[0] == 1) {
        n = engine_vci_request(env, 0x1B, &s, 1, b, sizeof b - 1);
        b[n < 0 ? 0 : n] = 0;
        snprintf(msg, sizeof msg, "Sensor ID %s written", (char *) b);
    } else {
        snprintf(msg, sizeof msg, "The ECU refused the sensor ID \"%s\"", text);
    }
    tell(env, "Sensor coding", msg);
}

/* The system's stored codes as the VCI reports them (10): their count, or -1 when it does not answer. */
static int read_codes(JNIEnv *env, int sys, char codes[][8]) {
    unsigned char s = (unsigned char) sys, b[64];
    int n = engine_vci_request(env, 0x10, &s, 1, b, sizeof b);
    for (int i = 0; i < n / 2; i++) {
        snprintf(codes[i], 8, "%c%04X", sys == 0 ? 'P' : 'C', (b[2 * i] << 8) | b[2 * i + 1]);
    }
    return n < 0 ? -1 : n / 2;
}

/* A system's scan result: 0x80000000 + count: faults; 0x40000000: no code; 0x20000000: the system does not answer. */
static jint scan_result(int n) {
    return n < 0 ? 0x20000000 : n == 0 ? 0x40000000 : (jint) (0x80000000u + n);
}

/* System scan over both systems: Scan reads each one's stored codes; the report lists the systems
 * scanned with their codes; clearing clears the codes of each system that has some and reads them
 * again; a system tapped opens its menu. */
void system_scan(JNIEnv *env, void (*open_system)(JNIEnv *, int)) {
    char codes[2][32][8];
    int counts[2] = {-1, -1};
    call_int(env, "CArtiSystem", "Construct", "(I)V", SYSTEM);
    call_int(env, "CArtiSystem", "InitTitle", "(ILjava/lang/String;)Z", SYSTEM, str(env, "System scan"));
    for (int i = 0; i < 2; i++) {
        call_int(env, "CArtiSystem", "AddItem", "(ILjava/lang/String;)V", SYSTEM, str(env, SYSTEMS[i]));
    }
    for (;;) {
        jint r = call_int(env, "CArtiSystem", "Show", "(I)I", SYSTEM);
        if (r == SYS_START) {
            call_int(env, "CArtiSystem", "SetScanStatus", "(II)V", SYSTEM, 0);
            counts[0] = counts[1] = -1;
            for (int i = 0; i < 2 && r != SYS_STOP; i++) {
                counts[i] = read_codes(env, i, codes[i]);
                call_int(env, "CArtiSystem", "SetItemResult", "(III)V", SYSTEM, i, scan_result(counts[i]));
                r = call_int(env, "CArtiSystem", "Show", "(I)I", SYSTEM);
            }
            call_int(env, "CArtiSystem", "SetScanStatus", "(II)V", SYSTEM, 2);
        } else if (r == SYS_REPORT) {
            report_begin(env, REPORT_TYPE_SYSTEM);
            for (int i = 0; i < 2; i++) {
                const char *descriptions[32];
                for (int k = 0; k < counts[i]; k++) {
                    descriptions[k] = describe(codes[i][k]);
                }
                if (counts[i] >= 0) {
                    report_system(env, i, counts[i], codes[i], descriptions);
                }
            }
            report_show(env);
        } else if (r == DF_ID_CLEAR_DTC) {
            call_int(env, "CArtiSystem", "SetClearStatus", "(II)V", SYSTEM, 0);
            for (int i = 0; i < 2; i++) {
                if (counts[i] > 0) {
                    unsigned char s = (unsigned char) i, b[4];
                    engine_vci_request(env, 0x11, &s, 1, b, sizeof b);
                    counts[i] = read_codes(env, i, codes[i]);
                    call_int(env, "CArtiSystem", "SetItemResult", "(III)V", SYSTEM, i, scan_result(counts[i]));
                    call_int(env, "CArtiSystem", "Show", "(I)I", SYSTEM);
                }
            }
            call_int(env, "CArtiSystem", "SetClearStatus", "(II)V", SYSTEM, 1);
        } else if (r == 0 || r == 1) {
            open_system(env, r);
        } else if (r == DF_ID_BACK) {
            break;
        } else {
            sleep_ms(200);
        }
    }
    call_int(env, "CArtiSystem", "Destruct", "(I)V", SYSTEM);
}

/* ---------------------------------------------------------------- the vehicle menu's other screens */

#define WEB 15
#define PICTURE 16
#define FILE_DIALOG 17
#define POPUP 18
#define MINI_MSGBOX 19
#define MINI_INPUT 20

/* The text of a jni.<cls> method (int id) -> String, "" without one, the label's ID (after its last ':') when `label`. */
static void get_text(JNIEnv *env, const char *cls, const char *method, int id, int label, char *out, int max) {
    char buf[160];
    snprintf(buf, sizeof buf, PKG "%s", cls);
    jclass c = (*env)->FindClass(env, buf);
    jstring got = (jstring) (*env)->CallStaticObjectMethod(env, c, (*env)->GetStaticMethodID(env, c, method, "(I)Ljava/lang/String;"), id);
    out[0] = 0;
    if (got != NULL) {
        const char *t = (*env)->GetStringUTFChars(env, got, NULL);
        const char *from = label && strrchr(t, ':') ? strrchr(t, ':') + 1 : t;
        snprintf(out, max, "%s", from);
        (*env)->ReleaseStringUTFChars(env, got, t);
    }
    (*env)->DeleteLocalRef(env, c);
}

static void battery_text(JNIEnv *env, char *out, int max) {
    unsigned char b[4];
    int n = engine_vci_request(env, 0x02, NULL, 0, b, sizeof b);
    if (n == 2) {
        int mv = (b[0] << 8) | b[1];
        snprintf(out, max, "%d.%02d V", mv / 1000, mv % 1000 / 10);
    } else {
        snprintf(out, max, "no answer");
    }
}

/* CArtiWeb: the car as the VCI names it (17), as a page; Done or back leaves. */
static void web_page(JNIEnv *env) {
    char car[4][40], html[400];
    the_car(env, car);
    snprintf(html, sizeof html, "<html><body><h3>%s %s %s</h3><p>VIN: %s</p></body></html>", car[1], car[2], car[3], car[0]);
    call_int(env, "CArtiWeb", "Construct", "(I)V", WEB);
    call_int(env, "CArtiWeb", "InitTitle", "(ILjava/lang/String;)V", WEB, str(env, "Vehicle information"));
    call_int(env, "CArtiWeb", "LoadHtmlContent", "(ILjava/lang/String;)Z", WEB, str(env, html));
    call_int(env, "CArtiWeb", "AddButton", "(ILjava/lang/String;)I", WEB, str(env, "Done"));
    while (call_int(env, "CArtiWeb", "Show", "(I)I", WEB) == NO_KEY) {
    }
    call_int(env, "CArtiWeb", "Destruct", "(I)V", WEB);
}

/* A 16-pin diagnostic connector drawn as a 24-bit BMP: pin 16 (battery) red, 4 and 5 (ground)
 * black, 6 and 14 (CAN) blue, the others grey; pins 1-8 on the top row. */
static int write_connector(const char *file) {
    enum { W = 128, H = 48 };
    static unsigned char px[H][W][3];
    for (int y = 0; y < H; y++) {
        for (int x = 0; x < W; x++) {
            int edge = x < 2 || y < 2 || x >= W - 2 || y >= H - 2;
            unsigned char v = edge ? 40 : 225;
            px[y][x][0] = px[y][x][1] = px[y][x][2] = v;
        }
    }
    for (int pin = 1; pin <= 16; pin++) {
        int col = (pin - 1) % 8, top = pin <= 8;
        unsigned char bgr[3] = {150, 150, 150};
        if (pin == 16) { bgr[0] = 0; bgr[1] = 0; bgr[2] = 220; }
        else if (pin == 4 || pin == 5) { bgr[0] = bgr[1] = bgr[2] = 0; }
        else if (pin == 6 || pin == 14) { bgr[0] = 220; bgr[1] = 0; bgr[2] = 0; }
        int x0 = 6 + col * 15, y0 = top ? H - 20 : 8; /* BMP rows run bottom up */
        for (int y = y0; y < y0 + 10; y++) {
            for (int x = x0; x < x0 + 10; x++) {
                memcpy(px[y][x], bgr, 3);
            }
        }
    }
    FILE *f = fopen(file, "wb");
    if (f == NULL) {
        return 0;
    }
    unsigned int size = 54 + sizeof px;
    unsigned char head[54] = {'B', 'M', size, size >> 8, size >> 16, size >> 24, 0, 0, 0, 0, 54, 0, 0, 0,
                              40, 0, 0, 0, W, 0, 0, 0, H, 0, 0, 0, 1, 0, 24, 0};
    fwrite(head, 1, sizeof head, f);
    fwrite(px, 1, sizeof px, f);
    fclose(f);
    return 1;
}

/* CArtiPicture: the connector drawn beside the car's library (the session's folder), the voltage on
 * its pin 16 as the VCI reads it; Done or back leaves. */
static void connector_picture(JNIEnv *env, const char *lib) {
    char file[600], volts[24], text[160];
    snprintf(file, sizeof file, "%s", lib);
    char *slash = strrchr(file, '/');
    snprintf(slash ? slash + 1 : file, sizeof file - (slash ? slash + 1 - file : 0), "connector.bmp");
    write_connector(file);
    battery_text(env, volts, sizeof volts);
    snprintf(text, sizeof text, "Pin 16: battery, %s. Pins 4 and 5: ground. Pins 6 and 14: CAN.", volts);
    call_int(env, "CArtiPicture", "Construct", "(I)V", PICTURE);
    call_int(env, "CArtiPicture", "InitTitle", "(ILjava/lang/String;)V", PICTURE, str(env, "Diagnostic connector"));
    call_int(env, "CArtiPicture", "AddText", "(ILjava/lang/String;)V", PICTURE, str(env, text));
    call_int(env, "CArtiPicture", "AddPicture", "(ILjava/lang/String;Ljava/lang/String;)I", PICTURE,
             str(env, file), str(env, "16-pin diagnostic connector"));
    call_int(env, "CArtiPicture", "AddButton", "(ILjava/lang/String;)I", PICTURE, str(env, "Done"));
    while (call_int(env, "CArtiPicture", "Show", "(I)I", PICTURE) == NO_KEY) {
    }
    call_int(env, "CArtiPicture", "Destruct", "(I)V", PICTURE);
}

/* CArtiFileDialog: a text file picked in the car's user-data folder (CArtiGlobal.GetVehUserDataPath),
 * its sensor ID (the text after its last ':') written to the Engine system's VCI. */
static void sensor_id_file(JNIEnv *env) {
    jclass global = (*env)->FindClass(env, PKG "CArtiGlobal");
    jstring folder = (jstring) (*env)->CallStaticObjectMethod(env, global,
            (*env)->GetStaticMethodID(env, global, "GetVehUserDataPath", "()Ljava/lang/String;"));
    (*env)->DeleteLocalRef(env, global);
    call_int(env, "CArtiFileDialog", "Construct", "(I)V", FILE_DIALOG);
    call_int(env, "CArtiFileDialog", "InitType", "(IZLjava/lang/String;)V", FILE_DIALOG, JNI_TRUE, folder != NULL ? folder : str(env, ""));
    call_int(env, "CArtiFileDialog", "SetFilter", "(ILjava/lang/String;)V", FILE_DIALOG, str(env, "*.txt"));
    jint r;
    while ((r = call_int(env, "CArtiFileDialog", "Show", "(I)I", FILE_DIALOG)) == NO_KEY) {
    }
    char path[600] = "", text[64] = "";
    if (r == DF_ID_OK) {
        get_text(env, "CArtiFileDialog", "GetPathName", FILE_DIALOG, 0, path, sizeof path);
    }
    call_int(env, "CArtiFileDialog", "Destruct", "(I)V", FILE_DIALOG);
    FILE *f = path[0] ? fopen(path, "r") : NULL;
    if (f == NULL) {
        return;
    }
    char line[128] = "";
    if (fgets(line, sizeof line, f) == NULL) {
        line[0] = 0;
    }
    fclose(f);
    line[strcspn(line, "\r\n")] = 0;
    snprintf(text, sizeof text, "%s", strrchr(line, ':') ? strrchr(line, ':') + 1 : line);
    write_sensor_id(env, 0, text);
}

/* CArtiPopup: both systems' stored codes (10) with their descriptions; back leaves. */
static void codes_popup(JNIEnv *env) {
    call_int(env, "CArtiPopup", "Construct", "(I)V", POPUP);
    call_int(env, "CArtiPopup", "InitTitle", "(ILjava/lang/String;I)Z", POPUP, str(env, "Stored codes"), 0);
    for (int sys = 0; sys < 2; sys++) {
        char codes[32][8];
        int n = read_codes(env, sys, codes);
        for (int i = 0; i < n; i++) {
            const char *row[3] = {codes[i], describe(codes[i]), SYSTEMS[sys]};
            call_int(env, "CArtiPopup", "AddItem", "(I[Ljava/lang/String;)V", POPUP, strings(env, 3, row));
        }
    }
    while (call_int(env, "CArtiPopup", "Show", "(I)I", POPUP) == NO_KEY) {
    }
    call_int(env, "CArtiPopup", "Destruct", "(I)V", POPUP);
}

/* CArtiMiniMsgBox: the battery's voltage as the VCI reads it (02); Yes reads it again, No leaves. */
static void battery_check(JNIEnv *env) {
    char volts[24], text[80];
    call_int(env, "CArtiMiniMsgBox", "Construct", "(I)V", MINI_MSGBOX);
    jint r = DF_ID_OK;
    while (r != DF_ID_BACK) {
        battery_text(env, volts, sizeof volts);
        snprintf(text, sizeof text, "Battery voltage: %s. Read it again?", volts);
        call_int(env, "CArtiMiniMsgBox", "InitMsgBox", "(ILjava/lang/String;Ljava/lang/String;II)Z", MINI_MSGBOX,
                 str(env, "Battery check"), str(env, text), DF_MB_YESNO, 0);
        while ((r = call_int(env, "CArtiMiniMsgBox", "Show", "(I)I", MINI_MSGBOX)) == NO_KEY) {
        }
    }
    call_int(env, "CArtiMiniMsgBox", "Destruct", "(I)V", MINI_MSGBOX);
}

/* CArtiMiniInput: the ABS system's sensor ID (1B) offered for change; OK writes what was typed. */
static void quick_sensor_id(JNIEnv *env) {
    unsigned char s = 1, b[64];
    int n = engine_vci_request(env, 0x1B, &s, 1, b, sizeof b - 1);
    b[n < 0 ? 0 : n] = 0;
    call_int(env, "CArtiMiniInput", "Construct", "(I)V", MINI_INPUT);
    call_int(env, "CArtiMiniInput", "InitOneInputBox", "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Z",
             MINI_INPUT, str(env, "Quick sensor ID"), str(env, "ABS wheel sensor ID"), str(env, "8 hex digits"), str(env, (char *) b));
    jint r;
    while ((r = call_int(env, "CArtiMiniInput", "Show", "(I)I", MINI_INPUT)) == NO_KEY) {
    }
    char text[64] = "";
    if (r == DF_ID_OK) {
        get_text(env, "CArtiMiniInput", "GetOneInputBox", MINI_INPUT, 1, text, sizeof text);
    }
    call_int(env, "CArtiMiniInput", "Destruct", "(I)V", MINI_INPUT);
    if (r == DF_ID_OK) {
        write_sensor_id(env, 1, text);
    }
}

/* CArtiFloatMini: a floating window with the battery's voltage (02), made once a session (*id 0:
 * not yet), shown again (read anew) on each choice; it stays over the session's screens. */
static void battery_float(JNIEnv *env, jint *id) {
    char volts[24], text[40];
    if (*id == 0) {
        *id = call_int(env, "CArtiFloatMini", "NewInstance", "(I)I", 0);
    }
    battery_text(env, volts, sizeof volts);
    snprintf(text, sizeof text, "Battery %s", volts);
    call_int(env, "CArtiFloatMini", "Display", "(ILjava/lang/String;)I", *id, str(env, text));
}

/* CSoftMall: the software's subscription page; what the app answers is told in a message box. */
static void software_mall(JNIEnv *env) {
    static const char *ANSWERS[] = {"Subscription unchanged", "Subscription changed", "Payment done", "Payment failed"};
    jint r = call_int(env, "CSoftMall", "Navigate", "(I)I", 0);
    tell(env, "Software subscription", r >= 0 && r <= 3 ? ANSWERS[r] : "No answer");
}

/* The vehicle menu's entries after its systems and system scan, in the order of OTHER_SCREENS. */
const char *OTHER_SCREENS[OTHER_SCREEN_COUNT] = {"Vehicle information", "Diagnostic connector", "Sensor ID from a file",
                                                 "Stored codes", "Battery check", "Quick sensor ID", "Battery monitor",
                                                 "Software subscription"};

void other_screen(JNIEnv *env, int which, const char *lib, jint *float_id) {
    switch (which) {
        case 0: web_page(env); break;
        case 1: connector_picture(env, lib); break;
        case 2: sensor_id_file(env); break;
        case 3: codes_popup(env); break;
        case 4: battery_check(env); break;
        case 5: quick_sensor_id(env); break;
        case 6: battery_float(env, float_id); break;
        default: software_mall(env); break;
    }
}
