/*
 * Draws a figure by drawing each of its meshs in list order.
 */
package jp.velrovia.cardboard.opengl.util;

import java.util.ArrayList;

public class Figure {
	public ArrayList<Mesh> meshs;

	public Figure(){
	}

	public void draw(){
		for(Mesh m:meshs){
			m.draw();
		}
	}
}
