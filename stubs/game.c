/* Stand-in for the native library "game", the C++ game and its engine (not rebuilt here):
 * each JNI function that the Java side declares only prints its own name through Java's System.out. */
#include <jni.h>

static void print(JNIEnv *env, const char *name)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
		(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, name));
}

JNIEXPORT void JNICALL Java_com_daldavel_wrapper_WrapperUserDefined_ReviewDialogCB(JNIEnv *env, jclass cls)
{
	print(env, "ReviewDialogCB");
}

JNIEXPORT void JNICALL Java_com_daldavel_wrapper_WrapperUserDefined_PlusDialogCB(JNIEnv *env, jclass cls)
{
	print(env, "PlusDialogCB");
}

JNIEXPORT void JNICALL Java_com_daldavel_queenscrown2_normal_freefull_cmccmm_cn_android_common_MainActivity_MM_1ItemCallBack(JNIEnv *env, jclass cls)
{
	print(env, "MM_ItemCallBack");
}
