/*
 * Renders the slope ellipse on a GLTextureView. Callers push an axis name and two rotation values
 * through setRotationDirection. Each frame clears the color and depth buffers and draws a fresh
 * EllipseView, built from the fragment, with the latest values. loadShader is a static helper that
 * creates and compiles a shader of the given type and returns its handle.
 */
package com.bosch.boschlevellingremoteapp.ui.activity;

import android.opengl.GLES20;

import com.bosch.boschlevellingremoteapp.ui.CustomViews.GLTextureView;
import com.bosch.boschlevellingremoteapp.ui.fragment.RotaryLaserSlopeFragment;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SlopeAnimation implements GLTextureView.Renderer {
    private static final String TAG = "SlopeAnimation";
    /**
     * The x and y rotation values start at 0 and axisName starts null until setRotationDirection
     * is first called.
     */
    private float rotationDirectionX = 0.0f;
    private float rotationDirectionY = 0.0f;
    private RotaryLaserSlopeFragment fragment;
    private EllipseView ellipseView;
    private String axisName;


    public SlopeAnimation(RotaryLaserSlopeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Smooth shading, depth test, face culling and alpha blending.
        gl.glShadeModel(GL10.GL_SMOOTH);
        // Depth clears to the far value 1.0, so nearer geometry passes the depth test. Blending by
        // source alpha mixes translucent parts with what is behind them.
        gl.glClearDepthf(1.0f);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_CULL_FACE);
        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    }

    public void setRotationDirection(String axisName, float x, float y){
        this.rotationDirectionX = x;
        this.rotationDirectionY = y;
        this.axisName = axisName;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // The view is rebuilt on every frame, so state held inside EllipseView does not carry over
        // between frames.
        ellipseView = new EllipseView(fragment);
        ellipseView.draw(axisName, rotationDirectionX, rotationDirectionY);
    }

    // This method is used to create and compile shaders
    public static int loadShader(int type, String shaderCode){

        // create a vertex shader type (GLES20.GL_VERTEX_SHADER)
        // or a fragment shader type (GLES20.GL_FRAGMENT_SHADER)
        int shader = GLES20.glCreateShader(type);

        // add the source code to the shader and compile it
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);

        return shader;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }
}
