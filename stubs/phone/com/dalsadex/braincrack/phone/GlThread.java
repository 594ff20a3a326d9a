// Stands in for the phone's GL thread, which GLSurfaceView would run on a device.
package com.dalsadex.braincrack.phone;

import android.opengl.GLSurfaceView;

import org.robolectric.util.ReflectionHelpers;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

/**
 * The phone's GL thread: does what GLSurfaceView's own thread does once the surface exists. It
 * makes an EGL context current with the view's config chooser, calls the renderer's
 * onSurfaceCreated and onSurfaceChanged at the screen size, then onDrawFrame about 60 times per
 * second of real time. Frames are drawn when the driver asks for them, one at a time, so the UI
 * thread and this one take turns; while the UI thread waits for the renderer (pause, destroy) they
 * run freely.
 */
class GlThread extends Thread {
    private static final long FRAME_NANOS = 1000000000L / 60;

    private final GLSurfaceView view;
    private final GLSurfaceView.Renderer renderer;
    private final int width, height;
    private int asked;
    private boolean free, quit;
    private Throwable failure;

    GlThread(GLSurfaceView view, GLSurfaceView.Renderer renderer, int width, int height) {
        super("GLThread");
        setDaemon(true);
        this.view = view;
        this.renderer = renderer;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            egl.eglInitialize(display, new int[2]);
            GLSurfaceView.EGLConfigChooser chooser = ReflectionHelpers.getField(view, "mEGLConfigChooser");
            EGLConfig config = chooser.chooseConfig(egl, display);
            EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, null);
            egl.eglMakeCurrent(display, null, null, context);
            GL10 gl = (GL10) context.getGL();
            renderer.onSurfaceCreated(gl, config);
            renderer.onSurfaceChanged(gl, width, height);
            long next = System.nanoTime();
            while (take()) {
                long wait = next - System.nanoTime();
                if (wait > 0) Thread.sleep(wait / 1000000, (int) (wait % 1000000));
                next = Math.max(next + FRAME_NANOS, System.nanoTime());
                renderer.onDrawFrame(gl);
                done();
            }
        } catch (Throwable t) {
            synchronized (this) {
                failure = t;
                notifyAll();
            }
        }
    }

    /** Waits until a frame is asked for; false once the thread is to end. */
    private synchronized boolean take() throws InterruptedException {
        while (!quit && !free && asked == 0) wait();
        return !quit;
    }

    private synchronized void done() {
        if (asked > 0) asked--;
        notifyAll();
    }

    /** Draws one frame and returns when it is done; a failure on this thread is thrown here. */
    synchronized void frame() throws InterruptedException {
        asked++;
        notifyAll();
        long end = System.currentTimeMillis() + 20000;
        while (asked > 0 && failure == null && System.currentTimeMillis() < end) wait(1000);
        if (failure != null) throw new AssertionError("GL thread failed", failure);
        if (asked > 0) {
            AssertionError stuck = new AssertionError("a frame took over 20 s; the GL thread is here:");
            stuck.setStackTrace(getStackTrace());
            throw stuck;
        }
    }

    /** While free, frames follow each other without being asked for. */
    synchronized void setFree(boolean free) {
        this.free = free;
        notifyAll();
    }

    synchronized void quit() {
        quit = true;
        notifyAll();
    }
}
