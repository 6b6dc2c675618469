/*
 * Keeps the renderer's shared GL state as statics: one shader program with its attribute and
 * uniform locations, the projection, view and model matrices, and a stack of saved model matrices
 * in the manner of glPushMatrix and glPopMatrix. context must be set before makeProgram, which
 * reads both shaders as raw resources. makeProgram must run on the GL thread before Mesh.draw
 * reads the handles. After any matrix changes, updateMatrix must be called with the program in
 * use, because glUniformMatrix4fv writes to the current program.
 */
package jp.velrovia.cardboard.opengl.util;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.util.ArrayDeque;
import java.util.Scanner;

import jp.velrovia.cardboard.earth.R;

// Fixed-function style helpers over OpenGL ES 2.0
public class G2 {
	public static Context context;
	/**
	 * glGetAttribLocation and glGetUniformLocation give -1 for a name the linked program lacks.
	 */
	public static int program, positionHandle, normalHandle, lightPosHandle, mvMatrixHandle, mvpMatrixHandle;
	public static final float[] pMatrix=new float[16], vMatrix=new float[16], mMatrix=new float[16];
	private static final float[] mvMatrix=new float[16], mvpMatrix=new float[16];
	private static final ArrayDeque<float[]> stack=new ArrayDeque<float[]>();

	public static void makeProgram(){
		program=GLES20.glCreateProgram();
		GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, R.raw.light_vertex));
		GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, R.raw.simple_fragment));
		GLES20.glLinkProgram(program);
		positionHandle=GLES20.glGetAttribLocation(program, "a_Position");
		normalHandle=GLES20.glGetAttribLocation(program, "a_Normal");
		lightPosHandle=GLES20.glGetUniformLocation(program, "u_LightPos");
		mvMatrixHandle=GLES20.glGetUniformLocation(program, "u_MVMatrix");
		mvpMatrixHandle=GLES20.glGetUniformLocation(program, "u_MVPMatrix");
		GLES20.glEnable(GLES20.GL_DEPTH_TEST);
	}

	private static int loadShader(int type,int id){
		int shader=GLES20.glCreateShader(type);
		// The \A delimiter makes next() return the whole resource as one token.
		GLES20.glShaderSource(shader, new Scanner(context.getResources().openRawResource(id)).useDelimiter("\\A").next());
		GLES20.glCompileShader(shader);
		return shader;
	}

	public static void glUseProgram(){
		GLES20.glUseProgram(program);
	}

	// As GLU does, m is multiplied by the projection.
	public static void gluPerspective(float[] m,float fovy,float aspect,float zNear,float zFar){
		float[] p=new float[16];
		Matrix.perspectiveM(p, 0, fovy, aspect, zNear, zFar);
		// multiplyMM must not write into an array it reads, hence the clone; if m starts as
		// identity, it ends as the projection itself.
		Matrix.multiplyMM(m, 0, m.clone(), 0, p, 0);
	}

	public static void glPushMatrix(){
		stack.push(mMatrix.clone());
	}

	public static void glPopMatrix(){
		System.arraycopy(stack.pop(), 0, mMatrix, 0, 16);
	}

	public static void updateMatrix(){
		Matrix.multiplyMM(mvMatrix, 0, vMatrix, 0, mMatrix, 0);
		Matrix.multiplyMM(mvpMatrix, 0, pMatrix, 0, mvMatrix, 0);
		GLES20.glUniformMatrix4fv(mvMatrixHandle, 1, false, mvMatrix, 0);
		GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
	}
}
