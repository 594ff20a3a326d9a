package com.dalsadex.braincrack;

import com.badlogic.gdx.Gdx;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

/**
 * Stand-ins for the libGDX interfaces (Application, Graphics, GL20, Files, Input) for tests that run
 * on the plain JVM. A call answers what the Answer gives, or nothing: 0, false or null.
 */
public class GdxStubs {

    public interface Answer {
        Object get(String method, Object[] args);
    }

    public static <T> T stub(Class<T> type, final Answer answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("equals")) return proxy == args[0];
            Object result = answer == null ? null : answer.get(method.getName(), args);
            Class<?> returnType = method.getReturnType();
            if (result != null || !returnType.isPrimitive() || returnType == void.class) return result;
            return Array.get(Array.newInstance(returnType, 1), 0);
        }));
    }

    /**
     * Back to the plain JVM state, so the next test class starts without the stand-ins.
     */
    public static void clear() {
        Gdx.app = null;
        Gdx.graphics = null;
        Gdx.input = null;
        Gdx.files = null;
        Gdx.gl = null;
        Gdx.gl20 = null;
    }
}
