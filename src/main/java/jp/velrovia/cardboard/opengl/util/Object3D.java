/*
 * Scene node that composes translate, Z/Y/X rotation and scale onto G2.mMatrix, calls
 * G2.updateMatrix and then draws its figure. Its children draw next, inside the same bracket, so
 * they build on this node's transform.
 */
package jp.velrovia.cardboard.opengl.util;

import android.opengl.Matrix;

import java.util.ArrayList;

public class Object3D {
	// 形状データ
	public Figure figure;
	// 座標情報 glTranslate
	public Vector3 position;
	// 回転情報 glRotate
	public Vector3 rotate;
	// 拡縮情報 glScale  All Floatipoint    For Example -> new Vector3(0.5f,0.5f,0.5f);
	public Vector3 scale;
	// 子モデル
	public ArrayList<Object3D> childs;

	public Object3D(){
		position=new Vector3();
		rotate=new Vector3();
		// With the scale at 1,1,1, a new object keeps its figure's own size.
		scale=new Vector3(1,1,1);
		childs=new ArrayList<Object3D>();
	}

	public void draw(){

		G2.glPushMatrix();

		Matrix.translateM(G2.mMatrix,0, this.position.x, this.position.y, this.position.z);
		// Each rotateM multiplies on the right, so a vertex is scaled first, then turned about X,
		// Y and Z, and translated last.
		Matrix.rotateM(G2.mMatrix, 0, this.rotate.z, 0.0f, 0.0f, 1.0f);//Z
		Matrix.rotateM(G2.mMatrix, 0, this.rotate.y, 0.0f, 1.0f, 0.0f);//Y
		Matrix.rotateM(G2.mMatrix, 0, this.rotate.x, 1.0f, 0.0f, 0.0f);// X
		Matrix.scaleM(G2.mMatrix, 0, this.scale.x, this.scale.y, this.scale.z);

		// Runs after the whole transform is built and before anything is drawn with it.
		G2.updateMatrix();

		figure.draw();
		for(int i=0;i<childs.size();i++){
			childs.get(i).draw();
		}
		G2.glPopMatrix();
	}
}
