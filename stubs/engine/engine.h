/*
 * What engine.c (the vehicle engine's stand-in) shares with the other parts of libloader.so:
 * firmware.c, performance.c and inspect.c.
 */
#include <jni.h>

/* Calls a static method of jni.<cls> returning int/boolean/void; exceptions are cleared. */
jint call_int(JNIEnv *env, const char *cls, const char *name, const char *sig, ...);
jstring str(JNIEnv *env, const char *s);
void sleep_ms(int ms);
/* Sends one request to the VCI and waits up to 3 s for its reply; the reply's data length, or -1. */
int engine_vci_request(JNIEnv *env, int cmd, const unsigned char *data, int len, unsigned char *out, int max);
void run_performance(JNIEnv *env); /* performance.c: the public performance test (ACCSPEED) */
int run_inspect(JNIEnv *env, const char *path); /* inspect.c: the EOBD software's annual inspection */
/* screens.c: the small vehicle's other screens */
void repair_info(JNIEnv *env, int screen, int sys, const char *code);
void dtc_report(JNIEnv *env, int sys, int n, char codes[][8], const char **descriptions);
void freeze_frame(JNIEnv *env, int sys, int row, const char *code);
int ask_yes_no(JNIEnv *env, const char *title, const char *question);
void actuators(JNIEnv *env, int sys);
void sensor_coding(JNIEnv *env, int sys);
void system_scan(JNIEnv *env, void (*open_system)(JNIEnv *, int));
/* the vehicle menu's other screens (screens.c): their menu texts; one run, `lib` the car's library,
 * `float_id` the session's floating window (0 until made) */
#define OTHER_SCREEN_COUNT 8
extern const char *OTHER_SCREENS[OTHER_SCREEN_COUNT];
void other_screen(JNIEnv *env, int which, const char *lib, jint *float_id);
const char *describe(const char *code); /* engine.c: a stored code's description */
