/*
 * Holds one mesh's triangles as direct float buffers that draw hands to the G2 program's position
 * and normal attributes; draw needs G2.makeProgram to have run and the program to be in use.
 */
package jp.velrovia.cardboard.opengl.util;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

public class Mesh {
	// 三角形ごとの頂点座標と法線 xyz
	public FloatBuffer vertices;
	public FloatBuffer normals;

	public Mesh(ArrayList<Float> vertices,ArrayList<Float> normals){
		this.vertices=toBuffer(vertices);
		this.normals=toBuffer(normals);
	}

	private static FloatBuffer toBuffer(ArrayList<Float> data){
		FloatBuffer buffer=ByteBuffer.allocateDirect(data.size()*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		for(float f:data){
			buffer.put(f);
		}
		// Rewinds so GL reads from the first float.
		buffer.position(0);
		return buffer;
	}

	public void draw(){
		GLES20.glEnableVertexAttribArray(G2.positionHandle);
		GLES20.glVertexAttribPointer(G2.positionHandle, 3, GLES20.GL_FLOAT, false, 0, vertices);
		GLES20.glEnableVertexAttribArray(G2.normalHandle);
		GLES20.glVertexAttribPointer(G2.normalHandle, 3, GLES20.GL_FLOAT, false, 0, normals);
		// Three floats per vertex: 18 floats give 6 vertices, which is two triangles; normals must
		// hold as many floats.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertices.capacity()/3);
	}
}
