/*
 * Writes a small Java source with JNI native comments into a temporary folder and runs
 * Box2DBuild1's main in a child JVM inside that folder. It then checks that a header and a C++
 * file were generated with the native body in place.
 */
package com.badlogic.gdx.physics.box2d.utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class Box2DBuild1Test {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void generatesJniSourcesFromNativeComments() throws Exception {
        File dir = folder.getRoot();
        File source = new File(dir, "src/demo/Adder.java");
        source.getParentFile().mkdirs();
        Files.write(source.toPath(), ("package demo;\n"
                + "public class Adder {\n"
                + "    /*JNI\n"
                + "    #include <stdio.h>\n"
                + "    */\n"
                + "    public static native int add(int a, int b); /*\n"
                + "        return a + b;\n"
                + "    */\n"
                + "}\n").getBytes(StandardCharsets.UTF_8));

        // Runs in the same JDK on the test's classpath, with the temporary folder as working
        // directory so the generator's relative paths land there; inheritIO sends its output to
        // the test log.
        Process child = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), Box2DBuild1.class.getName())
                .directory(dir).inheritIO().start();
        assertEquals(0, child.waitFor());

        assertTrue(new File(dir, "jni/demo_Adder.h").isFile());
        String cpp = new String(Files.readAllBytes(new File(dir, "jni/demo_Adder.cpp").toPath()),
                StandardCharsets.UTF_8);
        // JNI naming turns package demo, class Adder and method add into Java_demo_Adder_add, and
        // a static method takes a jclass.
        int function = cpp.indexOf("Java_demo_Adder_add(JNIEnv* env, jclass clazz, jint a, jint b) {");
        assertTrue(cpp, function >= 0);
        assertTrue(cpp, cpp.indexOf("return a + b;", function) > function);
    }
}
