/*
 * Drives MyRenderer through its StereoRenderer callbacks under Robolectric. It checks the matrices
 * the renderer leaves in G2 for each eye, the order of its log lines, and that the cube normals
 * are the unit normals of the cube's triangles.
 */
package jp.velrovia.cardboard.earth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.opengl.Matrix;

import com.google.vrtoolkit.cardboard.EyeTransform;
import com.google.vrtoolkit.cardboard.HeadTransform;

import jp.velrovia.cardboard.opengl.util.G2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyRendererTest {
    private final MyRenderer renderer = new MyRenderer(RuntimeEnvironment.getApplication());

    @Test
    public void drawsTheLoadedEarthToEachEye() {
        // Drawing throws unless earth.obj loaded.
        renderer.onSurfaceCreated(null);
        renderer.onNewFrame(new HeadTransform());
        float[] perspective = new float[16];
        // Expected projection: 45 degree vertical field of view, aspect 1, near 0.01, far 100.
        Matrix.perspectiveM(perspective, 0, 45, 1, 0.01f, 100);
        // Snapshot taken after onNewFrame; each eye must leave the model matrix exactly as found,
        // so the pushes and pops in onDrawEye must balance.
        float[] model = G2.mMatrix.clone();
        // Uses the same offsets as the stub CardboardView's two eyes.
        for (float offset : new float[]{0.032f, -0.032f}) {
            EyeTransform eye = new EyeTransform(offset);
            renderer.onDrawEye(eye);
            assertArrayEquals(perspective, G2.pMatrix, 1e-6f);
            // The camera, at the origin looking down -Z, is the identity.
            assertArrayEquals(eye.getEyeView(), G2.vMatrix, 1e-6f);
            assertArrayEquals(model, G2.mMatrix, 0);
        }
    }

    @Test
    public void logsSurfaceChangedAndShutdown() {
        renderer.onSurfaceChanged(1920, 1080);
        renderer.onRendererShutdown();
        // Indexes 0 and 1 require the two log lines to appear in call order.
        assertEquals("onSurfaceChanged", ShadowLog.getLogsForTag("MyRenderer").get(0).msg);
        assertEquals("onRendererShutdown", ShadowLog.getLogsForTag("MyRenderer").get(1).msg);
    }

    @Test
    public void cubeNormalsAreTheUnitNormalsOfItsTriangles() {
        renderer.prepareCube();
        float[] c = WorldLayoutData.CUBE_COORDS;
        // 36 vertices, with 4 color floats and 3 normal floats each.
        assertEquals(144, WorldLayoutData.CUBE_COLORS.length);
        assertEquals(108, WorldLayoutData.CUBE_NORMALS.length);
        // 9 floats per triangle, so 12 triangles.
        for (int t = 0; t < 108; t += 9) {
            float[] cross = new float[3];
            for (int i = 0; i < 3; i++) {
                int j = t + (i + 1) % 3, k = t + (i + 2) % 3;
                // Component i of (b-a)×(c-a), where c[j], c[j+3] and c[j+6] are component j of the
                // triangle's three vertices.
                cross[i] = (c[j + 3] - c[j]) * (c[k + 6] - c[k]) - (c[k + 3] - c[k]) * (c[j + 6] - c[j]);
            }
            for (int i = 0; i < 9; i++) {
                assertEquals(cross[i % 3] / Matrix.length(cross[0], cross[1], cross[2]),
                        WorldLayoutData.CUBE_NORMALS[t + i], 1e-6f);
            }
        }
    }
}
