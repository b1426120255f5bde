package com.vellafen.digimon_crusader;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks the first config whose red, green, blue, alpha, depth and stencil sizes match exactly.
 */
class ColorConfigChooser implements GLSurfaceView.EGLConfigChooser
{
	private final int[] sizes;

	ColorConfigChooser( int red, int green, int blue, int alpha, int depth, int stencil )
	{
		sizes = new int[]{ red, green, blue, alpha, depth, stencil };
	}

	@Override
	public EGLConfig chooseConfig( EGL10 egl, EGLDisplay display )
	{
		final int[] attribs = { EGL10.EGL_RED_SIZE, EGL10.EGL_GREEN_SIZE, EGL10.EGL_BLUE_SIZE,
				EGL10.EGL_ALPHA_SIZE, EGL10.EGL_DEPTH_SIZE, EGL10.EGL_STENCIL_SIZE };
		int[] spec = new int[attribs.length * 2 + 1];
		for( int i=0; i<attribs.length; i++ )
		{
			spec[i * 2] = attribs[i];
			spec[i * 2 + 1] = sizes[i];
		}
		spec[spec.length - 1] = EGL10.EGL_NONE;

		int[] count = new int[1];
		egl.eglChooseConfig( display, spec, null, 0, count );
		EGLConfig[] configs = new EGLConfig[count[0]];
		egl.eglChooseConfig( display, spec, configs, count[0], count );

		int[] value = new int[1];
		for( EGLConfig config : configs )
		{
			boolean match = true;
			for( int i=0; i<attribs.length && match; i++ )
			{
				egl.eglGetConfigAttrib( display, config, attribs[i], value );
				match = value[0] == sizes[i];
			}
			if( match )
			{
				return config;
			}
		}
		return configs.length > 0 ? configs[0] : null;
	}
}
