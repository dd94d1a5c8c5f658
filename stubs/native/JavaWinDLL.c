/*
 * Stand-in for the Windows DLL JavaWinDLL, which is not part of this repository: the native half
 * of mainform.JavaWin, built for Linux. It finds windows through AWT by calling back into Java.
 */
#include <jni.h>

/* The title of a Frame or Dialog, or NULL for any other window. */
static jstring titleOf(JNIEnv *env, jobject window)
{
    const char *classes[] = { "java/awt/Frame", "java/awt/Dialog" };
    for (int i = 0; i < 2; i++) {
        jclass cls = (*env)->FindClass(env, classes[i]);
        if ((*env)->IsInstanceOf(env, window, cls))
            return (jstring)(*env)->CallObjectMethod(env, window,
                (*env)->GetMethodID(env, cls, "getTitle", "()Ljava/lang/String;"));
    }
    return NULL;
}

static jobjectArray windows(JNIEnv *env, jclass *windowClass)
{
    *windowClass = (*env)->FindClass(env, "java/awt/Window");
    return (jobjectArray)(*env)->CallStaticObjectMethod(env, *windowClass,
        (*env)->GetStaticMethodID(env, *windowClass, "getWindows", "()[Ljava/awt/Window;"));
}

/* Sets on top, or not, the Frame or Dialog whose title equals the given one; no match does nothing. */
JNIEXPORT void JNICALL Java_mainform_JavaWin_setAlwaysOnTopByTitle(JNIEnv *env, jobject self,
    jstring title, jboolean onTop)
{
    jclass windowClass;
    jobjectArray all = windows(env, &windowClass);
    jmethodID equals = (*env)->GetMethodID(env, (*env)->FindClass(env, "java/lang/String"),
        "equals", "(Ljava/lang/Object;)Z");
    jmethodID setAlwaysOnTop = (*env)->GetMethodID(env, windowClass, "setAlwaysOnTop", "(Z)V");

    for (jsize i = 0; i < (*env)->GetArrayLength(env, all); i++) {
        jobject window = (*env)->GetObjectArrayElement(env, all, i);
        jstring windowTitle = titleOf(env, window);
        if (windowTitle != NULL && (*env)->CallBooleanMethod(env, title, equals, windowTitle))
            (*env)->CallVoidMethod(env, window, setAlwaysOnTop, onTop);
    }
}

/* Prints to System.out the title of every showing Frame or Dialog, one line each. */
JNIEXPORT void JNICALL Java_mainform_JavaWin_enumTopWindows(JNIEnv *env, jobject self)
{
    jclass windowClass;
    jobjectArray all = windows(env, &windowClass);
    jmethodID isShowing = (*env)->GetMethodID(env, windowClass, "isShowing", "()Z");
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
        (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jmethodID println = (*env)->GetMethodID(env, (*env)->FindClass(env, "java/io/PrintStream"),
        "println", "(Ljava/lang/String;)V");

    for (jsize i = 0; i < (*env)->GetArrayLength(env, all); i++) {
        jobject window = (*env)->GetObjectArrayElement(env, all, i);
        jstring windowTitle = titleOf(env, window);
        if (windowTitle != NULL && (*env)->CallBooleanMethod(env, window, isShowing))
            (*env)->CallVoidMethod(env, out, println, windowTitle);
    }
}
