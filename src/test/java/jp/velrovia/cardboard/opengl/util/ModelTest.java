/*
 * Checks that ObjLoader splits the shapes.obj asset by group and into triangles. It also checks
 * that an Object3D draws its child with the parent's transform applied, then restores the model
 * matrix afterwards.
 */
package jp.velrovia.cardboard.opengl.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.opengl.Matrix;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {
	@Test
	public void loaderSplitsGroupsAndPolygonsIntoTriangles() throws IOException{
		// load opens the asset through G2.context.
		G2.context=RuntimeEnvironment.getApplication();
		Figure figure=ObjLoader.load("shapes.obj");
		assertEquals(2, figure.meshs.size());
		Mesh quad=figure.meshs.get(0);
		// Two triangles (18 floats) for the first group and one triangle (9 floats) for the
		// second.
		assertEquals(18, quad.vertices.capacity());
		assertEquals(9, figure.meshs.get(1).vertices.capacity());
		// Corner 3//1 is (1, 1, 0) with its own normal; corner 1 takes its triangle's.
		assertEquals(1, quad.vertices.get(7), 0);
		assertEquals(-1, quad.normals.get(8), 0);
		assertEquals(1, quad.normals.get(2), 0);
		// AssetManager.open throws FileNotFoundException, an IOException, for an absent asset.
		assertThrows(FileNotFoundException.class, () -> ObjLoader.load("missing.obj"));
	}

	@Test
	public void childDrawsWithItsParentsTransform(){
		float[] seen=new float[16];
		Object3D parent=new Object3D();
		Object3D child=new Object3D();
		parent.position=new Vector3(1, 0, 0);
		parent.figure=new Figure();
		parent.figure.meshs=new ArrayList<Mesh>();
		// Records mMatrix at draw time instead of drawing.
		child.figure=new Figure(){
			@Override
			public void draw(){
				System.arraycopy(G2.mMatrix, 0, seen, 0, 16);
			}
		};
		parent.childs.add(child);
		Matrix.setIdentityM(G2.mMatrix, 0);
		float[] before=G2.mMatrix.clone();
		parent.draw();
		// In column-major order, index 12 is the x translation, here the parent's position 1.
		assertEquals(1, seen[12], 0);
		assertArrayEquals(before, G2.mMatrix, 0);
	}
}
