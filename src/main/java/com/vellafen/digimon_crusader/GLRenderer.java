/*
 * Drives the GL surface: a surface change sets up the native side on the first surface only and
 * the view every time, and each frame steps the view and then the native code. State lives in
 * static fields shared with jinGLView and jinActivity: firstSurface tells the first surface from
 * recreated ones, pendingRefresh carries a texture reload into the next frame, and reloadCounter,
 * bumped once per surface change, goes to each native step.
 */
package com.vellafen.digimon_crusader;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GLRenderer implements GLSurfaceView.Renderer {

	public static boolean pendingRefresh = false;
	public static GL10 currentGL;

	public static boolean firstSurface = true;

	public GLRenderer() {
		mvLogUtil.d(jinGLView.TAG, String.format("jinGLView." + "Renderer constructor"));
	}

	@Override
	public void onDrawFrame(GL10 gl) {

		jinNatives.initDialog();
		jinNatives.initSensor();

		// save gl state
		currentGL = gl;

		// run the refresh requested by onSurfaceChanged
		if (pendingRefresh) {
			jinGLView.textureManager.reloadTextures();
			pendingRefresh = false;
		}

		jinGLView.step(gl);

		// While isLaunchFlag holds, native stepping is skipped and the flag is re-read from
		// IsScreenLock each frame until it clears.
		if( !jinActivity.isLaunchFlag ){

			if(!firstSurface)
				jinActivity.ResumeSound_Step();
			jinNatives.step(jinGLView.reloadCounter);
		}else{
			jinActivity.isLaunchFlag = jinActivity.IsScreenLock();
		}

	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		mvLogUtil.d(jinGLView.TAG, String.format("Renderer onSurfaceChanged"));

		currentGL = gl;

		if (firstSurface) {
			jinNatives.init(width, height);
		}

		jinGLView.init(gl, width, height);

		// On a recreated surface textures are reloaded here at once and again on the next frame
		// through pendingRefresh.
		if (!firstSurface) {
			jinGLView.textureManager.reloadTextures();
		}

		pendingRefresh = true;
		jinGLView.reloadCounter++;
		firstSurface = false;

		jinActivity.isLaunchFlag = jinActivity.IsScreenLock();
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		mvLogUtil.d(jinGLView.TAG, String.format("Renderer onSurfaceCreated"));

		currentGL = gl;

	}
}
