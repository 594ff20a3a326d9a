/*
 * Runs jnigen's NativeCodeGenerator once over the Java sources under src, resolving classes from
 * two compiled output directories, and writes generated native sources into jni.
 */
package com.badlogic.gdx.physics.box2d.utils;

import com.badlogic.gdx.jnigen.NativeCodeGenerator;

import java.io.File;

/**
 * Configures and runs a {@link NativeCodeGenerator}.
 */
public class Box2DBuild1 {
	public static void main(String[] args) throws Exception {
		NativeCodeGenerator gen = new NativeCodeGenerator();
		String workingDir = "src";
		String classpath = "../out/production/gdx-liquidfun-extension" + File.pathSeparator + "../out/production/gdx-component-core";
		String jniDir = "jni";

		gen.generate(workingDir, classpath, jniDir);
	}
}
