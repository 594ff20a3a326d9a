// Stands in for the phone's GPU as far as libGDX asks it (shader and program status, extensions).
package com.dalsadex.braincrack.phone;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.nio.IntBuffer;

/**
 * The phone's GPU, an OpenGL ES 2.0 one: on top of Robolectric's GLES20 shadow (object names, and
 * status for the int[] forms) it answers the IntBuffer forms that libGDX uses: every shader
 * compiles and every program links. glGetString tells the version and the extensions (as the
 * GL10 of com.google.android.gles_jni.EGLContextImpl does).
 * Everything else is a no-op (Robolectric makes native methods so), so nothing is drawn.
 */
@Implements(GLES20.class)
public class PhoneGLES20 extends ShadowGLES20 {

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
    }

    @Implementation
    protected static String glGetString(int name) {
        switch (name) {
            case GLES20.GL_VERSION: return "OpenGL ES 2.0";
            case GLES20.GL_VENDOR: return "Phone";
            case GLES20.GL_RENDERER: return "Phone GPU";
            case GLES20.GL_EXTENSIONS: return "GL_OES_rgb8_rgba8 GL_OES_depth24 GL_OES_texture_npot GL_OES_element_index_uint";
            default: return null;
        }
    }
}
