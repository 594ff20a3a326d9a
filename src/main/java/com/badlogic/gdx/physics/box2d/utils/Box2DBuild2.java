/*
 * Runs Ant on the jni build file twice, first the clean target and then all, both verbose, so
 * native libraries rebuild from scratch.
 */
package com.badlogic.gdx.physics.box2d.utils;

import com.badlogic.gdx.jnigen.BuildExecutor;

/**
 * Builds the JNI code to create libs.
 */
public class Box2DBuild2 {

	public static void main(String[] args) throws Exception {
		BuildExecutor.executeAnt("D:/Codes/idea1/gdxmod2/gdx-liquidfun-extension/jni/build.xml", "clean -v");
		BuildExecutor.executeAnt("D:/Codes/idea1/gdxmod2/gdx-liquidfun-extension/jni/build.xml", "all -v");
	}
}
