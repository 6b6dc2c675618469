// Stand-in for the Cardboard SDK's eye transform: the head's view shifted sideways to one eye.
package com.google.vrtoolkit.cardboard;

import android.opengl.Matrix;

public class EyeTransform {
    private final float[] eyeView = new float[16];

    public EyeTransform(float offsetX) {
        Matrix.setIdentityM(eyeView, 0);
        eyeView[12] = offsetX;
    }

    public float[] getEyeView() {
        return eyeView;
    }
}
