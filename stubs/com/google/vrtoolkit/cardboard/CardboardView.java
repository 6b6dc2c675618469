// Stand-in for the Cardboard SDK's view: with no headset to track, each frame draws both eyes from
// a fixed eye offset.
package com.google.vrtoolkit.cardboard;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CardboardView extends GLSurfaceView {
    private StereoRenderer renderer;

    public interface StereoRenderer {
        void onNewFrame(HeadTransform headTransform);
        void onDrawEye(EyeTransform transform);
        void onFinishFrame(Viewport viewport);
        void onSurfaceChanged(int width, int height);
        void onSurfaceCreated(EGLConfig config);
        void onRendererShutdown();
    }

    public CardboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderer(final StereoRenderer renderer) {
        this.renderer = renderer;
        setEGLContextClientVersion(2);
        super.setRenderer(new Renderer() {
            private final EyeTransform[] eyes = {new EyeTransform(0.032f), new EyeTransform(-0.032f)};

            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                renderer.onSurfaceCreated(config);
            }

            public void onSurfaceChanged(GL10 gl, int width, int height) {
                renderer.onSurfaceChanged(width, height);
            }

            public void onDrawFrame(GL10 gl) {
                // Each frame gets a new, empty HeadTransform, unlike the Cardboard SDK, which
                // fills it with the head pose from the phone's sensors.
                renderer.onNewFrame(new HeadTransform());
                for (EyeTransform eye : eyes) {
                    renderer.onDrawEye(eye);
                }
                renderer.onFinishFrame(new Viewport());
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        renderer.onRendererShutdown();
        super.onDetachedFromWindow();
    }
}
