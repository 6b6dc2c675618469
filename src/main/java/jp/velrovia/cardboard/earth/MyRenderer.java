/*
 * Draws a rotating model loaded from earth.obj in stereo, with state passed through G2's static
 * fields. onSurfaceCreated sets the clear colour, calls G2.makeProgram and loads the model, and
 * logs any failure. onNewFrame calls G2.glUseProgram and sets a fixed camera. Each onDrawEye
 * builds the projection, combines the eye view with that camera and moves the light into eye
 * space. It then turns G2.mMatrix and draws the model. The angle field drops on every onDrawEye
 * call, so the spin moves forward as frames go by.
 */
package jp.velrovia.cardboard.earth;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLU;
import android.opengl.Matrix;
import android.util.Log;

import com.google.vrtoolkit.cardboard.CardboardView;
import com.google.vrtoolkit.cardboard.EyeTransform;
import com.google.vrtoolkit.cardboard.HeadTransform;
import com.google.vrtoolkit.cardboard.Viewport;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;

import jp.velrovia.cardboard.opengl.util.G2;
import jp.velrovia.cardboard.opengl.util.ObjLoader;
import jp.velrovia.cardboard.opengl.util.Object3D;

public class MyRenderer implements CardboardView.StereoRenderer {
    private static final String TAG = "MyRenderer";
    private static final int COORDS_PER_VERTEX = 3;
    private final WorldLayoutData DATA = new WorldLayoutData();

    private static final float CAMERA_Z = 0.01f;
    private static final float TIME_DELTA = 0.3f;
    /**
     * A point light 1000 units along +Z in world space, with w = 1 so the view transform moves it.
     */
    private final float[] mLightPosInWorldSpace = new float[]{0, 0, 1000, 1};
    private final float[] mLightPosInEyeSpace = new float[4];
    private FloatBuffer mCubeVertices;
    private FloatBuffer mCubeColors;
    private FloatBuffer mCubeNormals;
    private float[] mModelCube;
    private float[] mCamera;
    private float[] mView;
    private float[] mModelViewProjection;
    private float[] mModelView;
    private float mObjectDistance = 12f;
    private Object3D model = new Object3D();
    private int angle;

    private float aspect;

    public MyRenderer(Context c) {
        G2.context = c;
        mModelCube = new float[16];
        mCamera = new float[16];
        mView = new float[16];
        mModelViewProjection = new float[16];
        mModelView = new float[16];
    }

    @Override
    public void onRendererShutdown() {
        Log.i(TAG, "onRendererShutdown");
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        Log.i(TAG, "onSurfaceChanged");
    }

    @Override
    public void onSurfaceCreated(EGLConfig config) {
        Log.i(TAG, "onSurfaceCreated");
        GLES20.glClearColor(0.0f, 0.2f, 0.2f, 0.5f);
        G2.makeProgram();
        try {
            // Any exception is caught here and its stack trace is logged line by line under the
            // tag "debug", and the renderer keeps running.
            model.figure = ObjLoader.load("earth.obj");
        } catch (Exception ec) {
            Log.e("debug", ec.toString());
            for (StackTraceElement ste : ec.getStackTrace()) {
                Log.e("debug", "    " + ste);
            }
        }
    }

    @Override
    public void onNewFrame(HeadTransform headTransform) {
        G2.glUseProgram();
        // The eye sits at the origin, looks toward (0, 0, -1) and has +Y as up.
        Matrix.setLookAtM(mCamera, 0, 0.0f, 0.0f, 0.0f, 0f, 0f, -1f, 0f, 1f, 0f);
    }


    @Override
    public void onDrawEye(EyeTransform transform) {
        GLES20.glClearColor(0f, 0.1f, 0.1f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Aspect is fixed at 1 and does not depend on the viewport size.
        aspect = 1;
        // 3D基本処理
        Matrix.setIdentityM(G2.pMatrix, 0);
        G2.gluPerspective(G2.pMatrix, 45, aspect, 0.01f, 100f);
        // The view matrix is the eye view times the camera, so each eye's offset applies on top of
        // the shared look-at.
        Matrix.multiplyMM(G2.vMatrix, 0, transform.getEyeView(), 0, mCamera, 0);
        Matrix.multiplyMV(mLightPosInEyeSpace, 0, G2.vMatrix, 0, mLightPosInWorldSpace, 0);
        GLES20.glUniform4f(G2.lightPosHandle, mLightPosInEyeSpace[0], mLightPosInEyeSpace[1],
                mLightPosInEyeSpace[2], mLightPosInEyeSpace[3]);

        G2.glPushMatrix();
        Matrix.setIdentityM(G2.mMatrix, 0);
        // ワールド行列

        Matrix.scaleM(G2.mMatrix, 0, 1.0f, 1.0f, 1.0f);
        // The two X rotations add up to 113.43 degrees: the model is first turned upright and then
        // tilted.
        Matrix.rotateM(G2.mMatrix, 0, 90, 1f, 0, 0);
        Matrix.rotateM(G2.mMatrix, 0, 23.43f, 1.0f, 0.0f, 0.0f);
        // angle-- / 10 uses integer division on the value before the decrement, so the Z spin
        // changes by one degree every ten calls. For example, angle -15 gives -1.
        Matrix.rotateM(G2.mMatrix, 0, angle-- / 10, 0.0f, 0.0f, 1.0f);

        model.draw();
        G2.glPopMatrix();
    }

    @Override
    public void onFinishFrame(Viewport viewport) {
    }

    private static void checkGLError(String func) {
        int error;
        // The loop throws on the first error it finds, so only that error is logged and reported.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(TAG, func + ": glError " + error + " : " + GLU.gluErrorString(error));
            throw new RuntimeException(func + ": glError " + error);
        }
    }

    public void prepareCube() {
        // Each float takes 4 bytes. Native byte order lets GL read the buffer directly, and
        // position(0) rewinds it after the put.
        ByteBuffer bbVertices = ByteBuffer.allocateDirect(DATA.CUBE_COORDS.length * 4);
        bbVertices.order(ByteOrder.nativeOrder());
        mCubeVertices = bbVertices.asFloatBuffer();
        mCubeVertices.put(DATA.CUBE_COORDS);
        mCubeVertices.position(0);
        ByteBuffer bbColors = ByteBuffer.allocateDirect(DATA.CUBE_COLORS.length * 4);
        bbColors.order(ByteOrder.nativeOrder());
        mCubeColors = bbColors.asFloatBuffer();
        mCubeColors.put(DATA.CUBE_COLORS);
        mCubeColors.position(0);
        ByteBuffer bbNormals = ByteBuffer.allocateDirect(DATA.CUBE_NORMALS.length * 4);
        bbNormals.order(ByteOrder.nativeOrder());
        mCubeNormals = bbNormals.asFloatBuffer();
        mCubeNormals.put(DATA.CUBE_NORMALS);
        mCubeNormals.position(0);
    }
}
