/*
 * Renders OpenGL ES into the view's own SurfaceTexture on a separate GLThread. The view listens to
 * its texture: when it becomes available and a renderer is set, a GLThread starts; size changes
 * and render requests go to that thread through its monitor; when the texture is destroyed, the
 * view stops the thread and waits for it. setRenderer must be called before the texture is
 * available, or no thread starts. The config and client version are read when the thread starts
 * running.
 */
package com.bosch.boschlevellingremoteapp.ui.CustomViews;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * A TextureView that renders with OpenGL ES the way GLSurfaceView does, so it can be blended with
 * the views around it. While its surface texture exists, a GL thread owns an EGL context and window
 * surface on it and calls the Renderer: onSurfaceCreated once, onSurfaceChanged on the first frame
 * and after each size change, onDrawFrame for every frame. Render mode 0 draws only after
 * requestRender (and once at the start), 1 draws continuously.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    private static final int RENDERMODE_CONTINUOUSLY = 1;
    /**
     * Attribute key for eglCreateContext that asks for the version in clientVersion; EGL10
     * declares no constant for it.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    /**
     * In run, only clientVersion 2 selects the ES2 bit; every other version selects this ES1 bit.
     */
    private static final int EGL_OPENGL_ES_BIT = 1;
    private static final int EGL_OPENGL_ES2_BIT = 4;

    /**
     * The calls GLSurfaceView.Renderer makes, on the GL thread.
     */
    public interface Renderer {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        void onDrawFrame(GL10 gl);
    }

    private Renderer renderer;
    /**
     * Red, green, blue, alpha, depth and stencil bits, in the order run places them in the
     * attribute list: by default 8-8-8 colour, no alpha, 16-bit depth, no stencil.
     */
    private int[] configSizes = {8, 8, 8, 0, 16, 0};
    private int clientVersion = 1;
    /**
     * Volatile because the UI thread writes it while the GL thread reads it in its wait condition;
     * setRenderMode then calls requestRender so a waiting thread wakes and checks the new mode.
     */
    private volatile int renderMode = RENDERMODE_CONTINUOUSLY;
    /**
     * Null while there is no texture or no renderer; requestRender reads it once into a local so
     * the null check and the call see the same thread.
     */
    private GLThread glThread;

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /**
     * Chooses a config with at least these bits per red, green, blue, alpha, depth and stencil.
     */
    public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize,
                                    int depthSize, int stencilSize) {
        configSizes = new int[]{redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize};
    }

    public void setEGLContextClientVersion(int version) {
        clientVersion = version;
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
        requestRender();
    }

    public void requestRender() {
        GLThread thread = glThread;
        if (thread != null) {
            thread.requestRender();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (renderer != null) {
            // The size given here becomes the first onSurfaceChanged size, because a new GLThread
            // starts with sizeChanged set.
            glThread = new GLThread(surfaceTexture, width, height);
            glThread.start();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        if (glThread != null) {
            glThread.setSize(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (glThread != null) {
            // The EGL surface must be gone before the texture is released.
            glThread.finish();
            glThread = null;
        }
        // True tells TextureView to release the SurfaceTexture itself, which happens only after
        // finish has returned.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    private class GLThread extends Thread {

        private final SurfaceTexture surfaceTexture;
        private int width;
        private int height;
        /**
         * Both start true, so the first pass of the loop calls onSurfaceChanged and draws one
         * frame even in render mode 0.
         */
        private boolean sizeChanged = true;
        private boolean renderRequested = true;
        private boolean exiting;

        GLThread(SurfaceTexture surfaceTexture, int width, int height) {
            super("GLTextureView");
            this.surfaceTexture = surfaceTexture;
            this.width = width;
            this.height = height;
        }

        synchronized void requestRender() {
            renderRequested = true;
            notifyAll();
        }

        synchronized void setSize(int width, int height) {
            this.width = width;
            this.height = height;
            sizeChanged = true;
            // A resize also asks for a frame, so in mode 0 the new size is drawn without waiting
            // for requestRender.
            renderRequested = true;
            notifyAll();
        }

        /**
         * Runs on the UI thread and blocks until run has left its finally block. If the caller is
         * interrupted while joining, its interrupt flag is set again and it returns without
         * waiting further.
         */
        void finish() {
            synchronized (this) {
                exiting = true;
                notifyAll();
            }
            try {
                join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public void run() {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            egl.eglInitialize(display, new int[2]);
            int renderableType = clientVersion == 2 ? EGL_OPENGL_ES2_BIT : EGL_OPENGL_ES_BIT;
            int[] attributes = {EGL10.EGL_RED_SIZE, configSizes[0], EGL10.EGL_GREEN_SIZE, configSizes[1],
                    EGL10.EGL_BLUE_SIZE, configSizes[2], EGL10.EGL_ALPHA_SIZE, configSizes[3],
                    EGL10.EGL_DEPTH_SIZE, configSizes[4], EGL10.EGL_STENCIL_SIZE, configSizes[5],
                    EGL10.EGL_RENDERABLE_TYPE, renderableType, EGL10.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] configCount = new int[1];
            // Asks EGL for a single matching config. If none is found, the display is terminated
            // and the exception ends this thread before any Renderer call.
            if (!egl.eglChooseConfig(display, attributes, configs, 1, configCount) || configCount[0] == 0) {
                egl.eglTerminate(display);
                throw new IllegalArgumentException("No EGL config chosen");
            }
            EGLContext context = egl.eglCreateContext(display, configs[0], EGL10.EGL_NO_CONTEXT,
                    new int[]{EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL10.EGL_NONE});
            EGLSurface surface = egl.eglCreateWindowSurface(display, configs[0], surfaceTexture, null);
            egl.eglMakeCurrent(display, surface, surface, context);
            GL10 gl = (GL10) context.getGL();
            renderer.onSurfaceCreated(gl, configs[0]);
            try {
                while (true) {
                    int frameWidth;
                    int frameHeight;
                    boolean changed;
                    // The shared fields are copied under the lock, and the Renderer runs outside
                    // it, so setSize and requestRender on the UI thread never wait for a frame to
                    // finish.
                    synchronized (this) {
                        // In continuous mode the thread never waits here. In mode 0 it sleeps
                        // until requestRender, setSize or finish. exiting is checked after the
                        // wait, so finish wins over a pending frame.
                        while (!exiting && !renderRequested && renderMode != RENDERMODE_CONTINUOUSLY) {
                            wait();
                        }
                        if (exiting) {
                            break;
                        }
                        // Several requests that arrive before the thread wakes become one frame.
                        renderRequested = false;
                        changed = sizeChanged;
                        sizeChanged = false;
                        frameWidth = width;
                        frameHeight = height;
                    }
                    if (changed) {
                        renderer.onSurfaceChanged(gl, frameWidth, frameHeight);
                    }
                    renderer.onDrawFrame(gl);
                    egl.eglSwapBuffers(display, surface);
                }
            } catch (InterruptedException e) {
                // Interrupted: stop rendering and release EGL below.
            } finally {
                // This also runs when the Renderer throws. The context and surface are unbound
                // before they are destroyed, and the display is terminated last.
                egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                egl.eglDestroySurface(display, surface);
                egl.eglDestroyContext(display, context);
                egl.eglTerminate(display);
            }
        }
    }
}
