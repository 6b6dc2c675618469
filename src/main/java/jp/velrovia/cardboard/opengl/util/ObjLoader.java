/*
 * Turns an OBJ asset into a Figure of Meshes. v and vn lines fill index lists, and f lines append
 * flat triangle data to shared lists. addMesh moves that data into a new Mesh at each o or g line
 * and at the end of the file; other line kinds are skipped.
 */
package jp.velrovia.cardboard.opengl.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ObjLoader {
	// Reads an OBJ asset. Each o or g starts a mesh, polygons become triangle fans, and a corner
	// without a normal takes its triangle's.
	public static Figure load(String name) throws IOException{
		ArrayList<float[]> v=new ArrayList<float[]>(), vn=new ArrayList<float[]>();
		ArrayList<Float> vertices=new ArrayList<Float>(), normals=new ArrayList<Float>();
		Figure figure=new Figure();
		figure.meshs=new ArrayList<Mesh>();
		try(BufferedReader in=new BufferedReader(new InputStreamReader(G2.context.getAssets().open(name)))){
			for(String line;(line=in.readLine())!=null;){
				// A blank line splits into one empty token, which matches no branch.
				String[] t=line.trim().split("\\s+");
				if(t[0].equals("v")||t[0].equals("vn")){
					(t[0].equals("v")?v:vn).add(new float[]{Float.parseFloat(t[1]),Float.parseFloat(t[2]),Float.parseFloat(t[3])});
				}else if(t[0].equals("o")||t[0].equals("g")){
					addMesh(figure, vertices, normals);
				}else if(t[0].equals("f")){
					// Fans from corner 1 as (1, i-1, i): a face 1 2 3 4 yields (1,2,3) and
					// (1,3,4).
					for(int i=3;i<t.length;i++){
						String[][] c={t[1].split("/"),t[i-1].split("/"),t[i].split("/")};
						float[][] p=new float[3][];
						for(int k=0;k<3;k++){
							p[k]=v.get(Integer.parseInt(c[k][0])-1);
						}
						float[] face=normal(p[0], p[1], p[2]);
						for(int k=0;k<3;k++){
							// "3//1" splits into three parts, so it takes vn 1; "3" or "3/2" falls
							// back to the face normal.
							float[] n=c[k].length>2?vn.get(Integer.parseInt(c[k][2])-1):face;
							for(int j=0;j<3;j++){
								vertices.add(p[k][j]);
								normals.add(n[j]);
							}
						}
					}
				}
			}
		}
		addMesh(figure, vertices, normals);
		return figure;
	}

	private static void addMesh(Figure figure,ArrayList<Float> vertices,ArrayList<Float> normals){
		// Skipping empty lists keeps a leading o or g from making an empty mesh.
		if(!vertices.isEmpty()){
			figure.meshs.add(new Mesh(vertices, normals));
			vertices.clear();
			normals.clear();
		}
	}

	// The cross product of two edges; the shader normalizes it.
	private static float[] normal(float[] a,float[] b,float[] c){
		float[] n=new float[3];
		for(int i=0;i<3;i++){
			// Cyclic j and k give (b-a)×(c-a): a=(0,0,0), b=(1,0,0), c=(0,1,0) gives (0,0,1).
			int j=(i+1)%3, k=(i+2)%3;
			n[i]=(b[j]-a[j])*(c[k]-a[k])-(b[k]-a[k])*(c[j]-a[j]);
		}
		return n;
	}
}
