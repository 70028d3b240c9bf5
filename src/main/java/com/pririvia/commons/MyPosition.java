package com.pririvia.commons;

/**
 * A point in world coordinates; the fields are public because callers read them directly.
 */
public class MyPosition {
	public int X;
	public int Y;

	public MyPosition(int x, int y){
		X = x;
		Y = y;
	}

	public int getX(){
		return X;
	}

	public int getY(){
		return Y;
	}
}
