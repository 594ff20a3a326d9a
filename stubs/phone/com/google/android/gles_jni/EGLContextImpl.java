// Stands in for Android's EGL context (android-all's own one calls native code). Its GL10 answers
// glGetString as an OpenGL ES 2.0 GPU does and ignores every other call. Loaded with javax.* outside
// Robolectric's sandbox, so it touches no android class.
package com.google.android.gles_jni;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public class EGLContextImpl extends EGLContext {
    private final GL gl = (GL) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
            (proxy, method, args) -> {
                switch (method.getName()) {
                    case "glGetString": return glGetString((Integer) args[0]);
                    case "glGetError": return 0;
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    case "toString": return "GL10";
                    default: return null;
                }
            });

    // EGL10 makes its EGL_NO_CONTEXT with handle 0.
    public EGLContextImpl(long handle) {
    }

    // GLES20 answers the same (phone.PhoneGLES20).
    private static String glGetString(int name) {
        switch (name) {
            case GL10.GL_VERSION: return "OpenGL ES 2.0";
            case GL10.GL_VENDOR: return "Phone";
            case GL10.GL_RENDERER: return "Phone GPU";
            case GL10.GL_EXTENSIONS: return "GL_OES_rgb8_rgba8 GL_OES_depth24 GL_OES_texture_npot GL_OES_element_index_uint";
            default: return null;
        }
    }

    @Override
    public GL getGL() {
        return gl;
    }
}
