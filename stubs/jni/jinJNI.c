/*
 * Stand-in for the game's native engine, libjinJNI. The real engine is not rebuilt here: each
 * native method that jinNatives and UtilProcessAPI declare returns 0, false or nothing, and reports
 * its name and arguments through jinNatives' private static OnMessage callback, so that a run shows
 * what reached the engine.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

#define NATIVES(name) Java_com_vellafen_digimon_1crusader_jinNatives_##name
#define UTILAPI(name) Java_com_vellafen_digimon_1crusader_util_UtilProcessAPI_##name

static void report(JNIEnv *env, const char *format, ...)
{
	char line[1024];
	va_list args;
	va_start(args, format);
	vsnprintf(line, sizeof line, format, args);
	va_end(args);

	jclass natives = (*env)->FindClass(env, "com/vellafen/digimon_crusader/jinNatives");
	if (natives == NULL) return;
	jmethodID onMessage = (*env)->GetStaticMethodID(env, natives, "OnMessage", "(Ljava/lang/String;)V");
	if (onMessage == NULL) return;
	jstring text = (*env)->NewStringUTF(env, line);
	(*env)->CallStaticVoidMethod(env, natives, onMessage, text);
	(*env)->DeleteLocalRef(env, text);
	(*env)->DeleteLocalRef(env, natives);
}

/* Copies a Java string into buffer, or "null". */
static const char *text(JNIEnv *env, jstring value, char *buffer, size_t size)
{
	if (value == NULL) return "null";
	const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
	snprintf(buffer, size, "%s", chars);
	(*env)->ReleaseStringUTFChars(env, value, chars);
	return buffer;
}

JNIEXPORT jint JNICALL NATIVES(ifdef_1NDEBUG)(JNIEnv *env, jclass cls) { report(env, "ifdef_NDEBUG()"); return 0; }
JNIEXPORT jint JNICALL NATIVES(ifdef_1DOWNLOAD_1LOCATION_1TYPE)(JNIEnv *env, jclass cls) { report(env, "ifdef_DOWNLOAD_LOCATION_TYPE()"); return 0; }
JNIEXPORT jint JNICALL NATIVES(ifdef_1DEBUG_1RESOURCE)(JNIEnv *env, jclass cls) { report(env, "ifdef_DEBUG_RESOURCE()"); return 0; }

JNIEXPORT void JNICALL NATIVES(SetBackKeyState)(JNIEnv *env, jclass cls, jboolean pressed) { report(env, "SetBackKeyState(%s)", pressed ? "true" : "false"); }
JNIEXPORT void JNICALL NATIVES(initDialog)(JNIEnv *env, jclass cls) { report(env, "initDialog()"); }
JNIEXPORT void JNICALL NATIVES(requestDialog)(JNIEnv *env, jclass cls) { report(env, "requestDialog()"); }
JNIEXPORT void JNICALL NATIVES(step)(JNIEnv *env, jclass cls, jint elapsed) { report(env, "step(%d)", elapsed); }
JNIEXPORT void JNICALL NATIVES(init)(JNIEnv *env, jclass cls, jint sw, jint sh) { report(env, "init(%d, %d)", sw, sh); }
JNIEXPORT void JNICALL NATIVES(GameTerm)(JNIEnv *env, jclass cls) { report(env, "GameTerm()"); }
JNIEXPORT void JNICALL NATIVES(initSensor)(JNIEnv *env, jclass cls) { report(env, "initSensor()"); }
JNIEXPORT void JNICALL NATIVES(SetSensorResult)(JNIEnv *env, jclass cls, jint data) { report(env, "SetSensorResult(%d)", data); }
JNIEXPORT void JNICALL NATIVES(GameInputSetTouches)(JNIEnv *env, jclass cls, jint id, jfloat x, jfloat y, jfloat wx, jfloat wy)
{
	report(env, "GameInputSetTouches(%d, %.1f, %.1f, %.1f, %.1f)", id, x, y, wx, wy);
}
JNIEXPORT void JNICALL NATIVES(GameInputReleaseTouches)(JNIEnv *env, jclass cls, jfloat x, jfloat y) { report(env, "GameInputReleaseTouches(%.1f, %.1f)", x, y); }
JNIEXPORT jint JNICALL NATIVES(GameGetState)(JNIEnv *env, jclass cls) { report(env, "GameGetState()"); return 0; }
JNIEXPORT jint JNICALL NATIVES(GameGetPart)(JNIEnv *env, jclass cls) { report(env, "GameGetPart()"); return 0; }
JNIEXPORT jint JNICALL NATIVES(ExtractFiles)(JNIEnv *env, jclass cls, jstring path)
{
	char buffer[512];
	report(env, "ExtractFiles(%s)", text(env, path, buffer, sizeof buffer));
	return 0;
}
JNIEXPORT void JNICALL NATIVES(GameSetAppRequest)(JNIEnv *env, jclass cls, jint request) { report(env, "GameSetAppRequest(%d)", request); }
JNIEXPORT void JNICALL NATIVES(SetInAppBillingResultData)(JNIEnv *env, jclass cls, jint result, jint request)
{
	report(env, "SetInAppBillingResultData(%d, %d)", result, request);
}

JNIEXPORT void JNICALL UTILAPI(SetLoginResult)(JNIEnv *env, jclass cls, jint msgId) { report(env, "SetLoginResult(%d)", msgId); }
JNIEXPORT void JNICALL UTILAPI(SetLoginFailwithMessage)(JNIEnv *env, jclass cls, jint msgId, jint code, jint detail, jstring codeText)
{
	char buffer[256];
	report(env, "SetLoginFailwithMessage(%d, %d, %d, %s)", msgId, code, detail, text(env, codeText, buffer, sizeof buffer));
}
