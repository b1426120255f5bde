/*
 * Boots jinActivity fully, calls its GL renderer's callbacks by hand and prints the results rather
 * than asserting anything.
 */
package com.vellafen.digimon_crusader;

import android.opengl.GLSurfaceView;

import com.vellafen.digimon_crusader.server.GameServerStub;

import java.nio.file.Files;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: Robolectric hosts the app. Builds jinActivity through create, start and resume with
 * the game-server stand-in on 127.0.0.1, plays the GL host once and prints what reached the engine.
 * Run it with: mvn -B -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	@Test
	public void launch() throws Exception
	{
		GameServerStub server = GameServerStub.start(Files.createTempDirectory("served").toFile());
		try {
			jinActivity activity = Robolectric.buildActivity(jinActivity.class).create().start().resume().get();
			// The renderer is read from GLSurfaceView's private mRenderer field by reflection,
			// then called in GL order: created, changed to 480x800, one frame.
			GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(activity.glView, "mRenderer");
			GL10 gl = StubGL10.create();
			renderer.onSurfaceCreated(gl, null);
			renderer.onSurfaceChanged(gl, 480, 800);
			renderer.onDrawFrame(gl);
			// Prints the jin.host system property as it stands after startup.
			System.out.println("server stand-in: " + System.getProperty("jin.host"));
			for (String line : EngineLog.lines()) {
				System.out.println("engine: " + line);
			}
		} finally {
			// Stopping in finally frees the server even when startup or rendering throws.
			server.stop();
		}
	}
}
