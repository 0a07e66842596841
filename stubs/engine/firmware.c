/*
 * Stand-in for the firmware part of the vehicle engine's libstdcomm (the VCI's own firmware:
 * version, type, boot loader, download, check), built into libloader.so beside engine.c
 * (build/engine.sh). The app reaches it through DiagnoseService's {"Firmware": cmd} commands
 * (GetInfo, OpenBootMode, CheckBootMode, UpdateFirmware, CheckSum), which call the natives of
 * com.dorritro.diagnose.service.jni.diagnostic.so.StdComm below; JNI_OnLoad registers them, so
 * they take the place of engine.c's answers by name for the same natives.
 *
 * Every answer comes from the VCI (stubs/vci/VciFirmware.java) through engine.c's request
 * (engine_vci_request: one frame out, its reply back, under the engine's lock of the link):
 *   20 state            -> boot(1) type(4, big end) version text
 *   21 enter boot       -> 00   (the VCI restarts into its boot loader)
 *   22 offset(4) bytes  -> 01 written / 00 refused (not in the boot loader)
 *   23 size(4) sum(4)   -> 01 the image is whole and its byte sum matches: the VCI installs it and
 *                          restarts into it / 00 refused
 * A restart of the VCI drops its Bluetooth link: the engine then closes the device
 * (jni.StdComm.CloseDevice), upon which the app reconnects, as it does for the real engine.
 */
#include "engine.h"
#include <string.h>

#define PKG "com/dorritro/diagnose/service/jni/diagnostic/"
/* engine.c's frames carry at most 59 data bytes: 4 of offset and this much of the image */
#define CHUNK 52

/* where the next packet of the image being downloaded goes */
static int next_offset;

/* waits up to ms for the app's link to the VCI */
static int wait_link(JNIEnv *env, int ms) {
    for (int waited = 0; !call_int(env, "StdComm", "OpenDevice", "()Z"); waited += 100) {
        if (waited >= ms) {
            return 0;
        }
        sleep_ms(100);
    }
    return 1;
}

static void put_be(unsigned char *p, unsigned int v) {
    p[0] = (unsigned char) (v >> 24);
    p[1] = (unsigned char) (v >> 16);
    p[2] = (unsigned char) (v >> 8);
    p[3] = (unsigned char) v;
}

/* the VCI's state: boot flag, type and version (text into version); -1 when it does not answer */
static int vci_state(JNIEnv *env, int *boot, unsigned int *type, char *version, int max) {
    unsigned char b[64];
    int n = engine_vci_request(env, 0x20, NULL, 0, b, sizeof b);
    if (n < 5) {
        return -1;
    }
    *boot = b[0];
    *type = ((unsigned int) b[1] << 24) | (b[2] << 16) | (b[3] << 8) | b[4];
    int k = n - 5 < max - 1 ? n - 5 : max - 1;
    memcpy(version, b + 5, k);
    version[k] = 0;
    return 0;
}

static jstring JNICALL fw_version(JNIEnv *env, jclass c) {
    int boot;
    unsigned int type;
    char version[48] = "";
    vci_state(env, &boot, &type, version, sizeof version);
    return (*env)->NewStringUTF(env, version);
}

static jint JNICALL fw_device_type(JNIEnv *env, jclass c) {
    int boot;
    unsigned int type;
    char version[48];
    return vci_state(env, &boot, &type, version, sizeof version) < 0 ? -1 : (jint) type;
}

/* after a restart the VCI is asked once its link is back */
static jint JNICALL fw_is_boot(JNIEnv *env, jclass c) {
    int boot;
    unsigned int type;
    char version[48];
    wait_link(env, 5000);
    return vci_state(env, &boot, &type, version, sizeof version) < 0 ? 0 : boot;
}

/* The app closes its link before it asks for the boot loader: the engine asks it to open the link
 * again (CloseDevice makes the app reconnect), then sends the request. */
static void JNICALL fw_enter_boot(JNIEnv *env, jclass c) {
    if (!call_int(env, "StdComm", "OpenDevice", "()Z")) {
        call_int(env, "StdComm", "CloseDevice", "()Z");
    }
    if (wait_link(env, 15000)) {
        unsigned char b[4];
        engine_vci_request(env, 0x21, NULL, 0, b, sizeof b);
    }
}

/* (total size, packet number, bytes) as DiagnoseService passes them: packet 0 starts the image,
 * each packet follows the one before; 1 written, 0 refused */
static jint JNICALL fw_download(JNIEnv *env, jclass c, jint total, jint pack_no, jbyteArray data) {
    if (pack_no == 0) {
        next_offset = 0;
    }
    int n = data == NULL ? 0 : (*env)->GetArrayLength(env, data);
    jbyte *bytes = data == NULL ? NULL : (*env)->GetByteArrayElements(env, data, NULL);
    int ok = n > 0 && next_offset + n <= total;
    for (int done = 0; ok && done < n; done += CHUNK) {
        unsigned char frame[4 + CHUNK], b[4];
        int k = n - done < CHUNK ? n - done : CHUNK;
        put_be(frame, (unsigned int) (next_offset + done));
        memcpy(frame + 4, bytes + done, k);
        ok = engine_vci_request(env, 0x22, frame, 4 + k, b, sizeof b) == 1 && b[0] == 1;
    }
    if (bytes != NULL) {
        (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
    }
    if (ok) {
        next_offset += n;
    }
    return ok ? 1 : 0;
}

/* 1 when the VCI took the image (it then restarts into it), 0 otherwise */
static jint JNICALL fw_check_sum(JNIEnv *env, jclass c, jint size, jint sum) {
    unsigned char req[8], b[4];
    put_be(req, (unsigned int) size);
    put_be(req + 4, (unsigned int) sum);
    int ok = engine_vci_request(env, 0x23, req, sizeof req, b, sizeof b) == 1 && b[0] == 1;
    if (ok) {
        call_int(env, "StdComm", "CloseDevice", "()Z");
    }
    return ok ? 1 : 0;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) {
        return JNI_VERSION_1_6;
    }
    static const JNINativeMethod methods[] = {
        {"FwVersion", "()Ljava/lang/String;", (void *) fw_version},
        {"FwDeviceType", "()I", (void *) fw_device_type},
        {"FwIsBoot", "()I", (void *) fw_is_boot},
        {"FwEnterBoot", "()V", (void *) fw_enter_boot},
        {"FwDownload", "(II[B)I", (void *) fw_download},
        {"FwCheckSum", "(II)I", (void *) fw_check_sum},
    };
    jclass c = (*env)->FindClass(env, PKG "so/StdComm");
    if (c == NULL || (*env)->RegisterNatives(env, c, methods, sizeof methods / sizeof methods[0]) != 0) {
        (*env)->ExceptionClear(env);
    }
    return JNI_VERSION_1_6;
}
