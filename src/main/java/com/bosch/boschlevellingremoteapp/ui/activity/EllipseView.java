/*
 * Draws a filled, coloured ellipse with OpenGL ES 2.0, skewed or stretched by rotation values for
 * a named axis. The constructor picks the colour from the last connected device. It then compiles
 * a pass-through vertex shader and a single-colour fragment shader and links them, so it must run
 * where a GL context is current. Each draw call recomputes the outline points through fillEllipse
 * into a fresh direct buffer and renders them as a triangle fan.
 */
package com.bosch.boschlevellingremoteapp.ui.activity;

import android.opengl.GLES20;

import com.bosch.boschlevellingremoteapp.Session;
import com.bosch.boschlevellingremoteapp.ui.fragment.RotaryLaserSlopeFragment;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class EllipseView {
    private FloatBuffer vertexBuffer;
    /**
     * Room for 63 (x, y) pairs: angles 0.0 to 6.2 in steps of 0.1 stay below 2π, which gives 63
     * points.
     */
    private float[] data = new float[63 * 2];
    private int mProgram;
    private int mPositionHandle;
    private int mColorHandle;
    private float[] color;


    private final String vertexShaderCode =
            "attribute vec4 vPosition;" +
                    "void main() {" +
                    "gl_PointSize = 5.0;" +
                    "                    gl_Position =  vPosition;" +
                    "}";

    private final String fragmentShaderCode =
            "precision mediump float;" +
                    "uniform vec4 vColor;" +
                    "void main() {" +
                    "  gl_FragColor = vColor;" +
                    "}";

    public EllipseView(RotaryLaserSlopeFragment slopeFragment) {
        // Green at full opacity when isGrlGreenHvDevice accepts the last connected device name;
        // red at 0.7 alpha otherwise.
        if (((AbstractBaseActivity) (slopeFragment.requireActivity())).isGrlGreenHvDevice(Session.getSession().getLastConnectedDeviceName(slopeFragment.requireActivity()))) {
            this.color = new float[]{.21f, .63f, 0.39f, 1.0f};
        } else {
            this.color = new float[]{1.0f, 0.0f, 0.0f, 0.7f};
        }

        int vertexShader = SlopeAnimation.loadShader(GLES20.GL_VERTEX_SHADER,
                vertexShaderCode);
        int fragmentShader = SlopeAnimation.loadShader(GLES20.GL_FRAGMENT_SHADER,
                fragmentShaderCode);

        mProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(mProgram, vertexShader);
        GLES20.glAttachShader(mProgram, fragmentShader);

        // create OpenGL program executables
        GLES20.glLinkProgram(mProgram);

        // Blending is enabled so the alpha in the colour, such as the red's 0.7, can take effect.
        GLES20.glEnable(GLES20.GL_BLEND);
    }

    public void draw(String axisName, float rotationX, float rotationY) {
            // Add program to OpenGL environment
            GLES20.glUseProgram(mProgram);

        // Centre (0, 0) and radius 0.5 in clip space; x is scaled by 1.4 and y by 1.7, so the
        // plain ellipse spans ±0.7 horizontally and ±0.85 vertically.
        fillEllipse(0.0f, 0.0f, 0.5f, axisName, rotationX, rotationY);

        // get handle to vertex shader's vPosition member
        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");

        // Enable a handle to the triangle vertices
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        // Prepare the triangle coordinate data
        GLES20.glVertexAttribPointer(mPositionHandle, 2,
                GLES20.GL_FLOAT, false, 0, vertexBuffer);


        // get handle to fragment shader's vColor member
        mColorHandle = GLES20.glGetUniformLocation(mProgram, "vColor");

        // Set the color for drawing the triangles
        GLES20.glUniform4fv(mColorHandle, 1, color, 0);

            // The fan uses its first outline point as the hub, so the 63 vertices fill the shape
            // without a separate centre vertex.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 63);
        // Disable vertex array
        GLES20.glDisableVertexAttribArray(mPositionHandle);

    }

    public void fillEllipse(float cx, float cy, float r, String axisName, float rotationX, float rotationY) {
        int i = 0;
        // X-AXIS shifts the phase of x by rotationX and of y by rotationY, which shears the
        // ellipse when the two differ. Y-AXIS adds rotationX to the vertical scale, so rotationX
        // 0.3 raises the half-height from 0.85 to 1.0. Y-AXIS-DOWN subtracts rotationY from that
        // scale, and any other name draws the plain ellipse.
        for (float angle = 0.0f; angle < (2.0f * Math.PI); angle += 0.1f) {
            if (axisName.equals("X-AXIS")) {

                data[i++] = (float) Math.cos(angle + rotationX) * r * 1.4f;
                data[i++] = (float) Math.sin(angle + rotationY) * r * 1.7f;

            } else if (axisName.equals("Y-AXIS")) {
                data[i++] = (float) Math.cos(angle) * r * 1.4f;
                data[i++] = (float) Math.sin(angle) * r * (1.7f+rotationX);

            }else if (axisName.equals("Y-AXIS-DOWN")) {
                data[i++] = (float) Math.cos(angle) * r * 1.4f;
                data[i++] = (float) Math.sin(angle) * r * (1.7f-rotationY);

            } else {
                data[i++] = (float) Math.cos(angle) * r * 1.4f;
                data[i++] = (float) Math.sin(angle) * r * 1.7f;
            }
        }

        // i floats at 4 bytes each; native byte order is what GL reads for client-side vertex
        // arrays. The position is reset to 0 so drawing starts at the first vertex.
        ByteBuffer buffer = ByteBuffer.allocateDirect(i * 4);
        buffer.order(ByteOrder.nativeOrder());
        vertexBuffer = buffer.asFloatBuffer();
        vertexBuffer.put(data);
        ((Buffer) vertexBuffer).position(0);
    }


}
