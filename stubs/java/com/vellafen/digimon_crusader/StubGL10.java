/*
 * Each create call keeps its own counter, so texture names restart at 1 for every proxy.
 */
package com.vellafen.digimon_crusader;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the renderer's GL (not the real thing): GLSurfaceView runs no GL thread on the
 * host, so the host plays the renderer with this. glGenTextures hands out fresh texture names;
 * every drawing call is ignored.
 */
final class StubGL10
{
	static GL10 create()
	{
		final int[] nextName = { 1 };
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("glGenTextures")) {
							int[] names = (int[]) args[1];
							for (int i = 0; i < (int) args[0]; i++) {
								names[(int) args[2] + i] = nextName[0]++;
							}
						}
						return method.getReturnType() == int.class ? Integer.valueOf(0) : null;
					}
				});
	}
}
