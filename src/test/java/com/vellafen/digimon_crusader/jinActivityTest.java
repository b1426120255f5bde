/*
 * Drives jinActivity under Robolectric and checks, through EngineLog, the calls it makes on the
 * engine. No GL thread runs, so each test plays the renderer itself with a StubGL10, calling
 * onSurfaceCreated, onSurfaceChanged and onDrawFrame by hand. setUp resets the shared statics
 * before building the activity. The helpers build multi-pointer touches and write raw files or
 * two-coloured PNGs into the app's private files folder.
 */
package com.vellafen.digimon_crusader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.vellafen.digimon_crusader.audio.SoundObject;
import com.vellafen.digimon_crusader.audio.SoundTable;

import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import javax.imageio.ImageIO;
import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class jinActivityTest
{
	private ActivityController<jinActivity> controller;
	private jinActivity activity;
	private GLRenderer renderer;
	/**
	 * JUnit makes a new test object for each test, so every test gets a fresh proxy whose texture
	 * names start again at 1.
	 */
	private final GL10 gl = StubGL10.create();

	@Before
	public void setUp()
	{
		// These statics outlive an activity. Without the reset a test would inherit the previous
		// test's surface flag, reload count, textures, sensor, sound table or movie view.
		GLRenderer.firstSurface = true;
		jinGLView.reloadCounter = 0;
		jinGLView.textureManager = new TextureManager();
		SensorController.instance = null;
		SoundTable.soundTable = null;
		jinActivity.movieView = null;
		ShadowLog.clear();
		controller = Robolectric.buildActivity(jinActivity.class).setup();
		activity = controller.get();
		// The renderer is read from glView's mRenderer field so tests can call its callbacks
		// directly.
		renderer = ReflectionHelpers.getField(activity.glView, "mRenderer");
		idle();
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	// the sensor's timer reads the wall clock, so real time has to pass before its next tick
	private static void waitSensor(long millis) throws InterruptedException
	{
		Thread.sleep(millis);
		// idleFor also moves the looper's clock 200 ms forward, so delayed posts that fall due in
		// that window run as well.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	private void surface(int w, int h)
	{
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, w, h);
	}

	private void touch(int action, float... xy)
	{
		// xy holds x, y pairs, and a trailing odd value is dropped. Pointer i gets id i, so
		// touch(ACTION_MOVE, 15, 25, 35, 45) moves id 0 to (15, 25) and id 1 to (35, 45).
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[i * 2];
			coords[i].y = xy[i * 2 + 1];
		}
		// Sent straight to glView, so the coordinates are in the game view's own frame. The
		// remaining arguments set the times, meta and button state, precisions, device, edges,
		// source and flags to 0 or 1.
		activity.glView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private String writeFile(String name, byte[] bytes) throws IOException
	{
		try (FileOutputStream out = activity.openFileOutput(name, Context.MODE_PRIVATE)) {
			out.write(bytes);
		}
		// Returns the absolute path because Robolectric's media shadows are keyed by it.
		return activity.getFileStreamPath(name).getPath();
	}

	private void writePng(String name, int w, int h, int leftRgb, int rightRgb) throws IOException
	{
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// Alpha is forced opaque. Columns below w / 2 take leftRgb, so for w = 40 columns
				// 0 to 19 are left and 20 to 39 are right.
				image.setRGB(x, y, 0xff000000 | (x < w / 2 ? leftRgb : rightRgb));
			}
		}
		try (FileOutputStream out = activity.openFileOutput(name, Context.MODE_PRIVATE)) {
			ImageIO.write(image, "png", out);
		}
	}

	@Test
	public void startInitsEngineOnFirstSurfaceAndStepsEachFrame()
	{
		assertTrue(activity.isResumed());
		assertTrue(dialogCenter.rootDialog.isShowing());
		// the game is drawn above the movie's layout, which stays black after the movie
		ViewGroup frame = activity.findViewById(R.id.frameLayout1);
		assertTrue(frame.indexOfChild(activity.glView) > frame.indexOfChild(activity.findViewById(R.id.movieLayout)));

		// One onSurfaceCreated, then two onSurfaceChanged calls with different sizes. init is
		// expected only for the first size, each frame steps the engine once, and the reload
		// counter reads 2.
		surface(480, 800);
		renderer.onDrawFrame(gl);
		renderer.onSurfaceChanged(gl, 800, 480);
		renderer.onDrawFrame(gl);
		assertTrue(EngineLog.has("init(480, 800)"));
		assertFalse(EngineLog.has("init(800, 480)"));
		assertTrue(EngineLog.has("step(1)"));
		assertTrue(EngineLog.has("step(2)"));
		assertEquals(2, activity.OnGetReloadCounter());

		// a locked screen draws frames without the engine's step
		shadowOf(activity.getSystemService(PowerManager.class)).setIsInteractive(false);
		renderer.onSurfaceChanged(gl, 480, 800);
		renderer.onDrawFrame(gl);
		assertFalse(EngineLog.has("step(3)"));

		// Destroying the activity ends the game and sets firstSurface back, so a later activity
		// would init again.
		controller.pause().stop().destroy();
		assertTrue(EngineLog.has("GameTerm()"));
		assertTrue(GLRenderer.firstSurface);
	}

	@Test
	public void touchesReachEngineInViewCoordinates()
	{
		touch(MotionEvent.ACTION_DOWN, 10, 20);
		touch(MotionEvent.ACTION_POINTER_2_DOWN, 10, 20, 30, 40);
		touch(MotionEvent.ACTION_MOVE, 15, 25, 35, 45);
		touch(MotionEvent.ACTION_POINTER_2_UP, 15, 25, 35, 45);
		assertTrue(EngineLog.has("GameInputSetTouches(1, 30.0, 40.0, 30.0, 40.0)"));
		assertTrue(EngineLog.has("GameInputSetTouches(0, 15.0, 25.0, 15.0, 25.0)"));
		assertTrue(EngineLog.has("GameInputSetTouches(1, 35.0, 45.0, 35.0, 45.0)"));
		assertTrue(EngineLog.has("GameInputReleaseTouches(15.0, 25.0)"));
		assertTrue(EngineLog.has("GameInputReleaseTouches(35.0, 45.0)"));

		// Five pointers at (2i + 1, 2i + 2) for i = 0..4. Only indexes 0 to 3 reach the engine;
		// the fifth is dropped.
		touch(MotionEvent.ACTION_MOVE, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
		for (int i = 0; i < 4; i++) {
			assertTrue(EngineLog.has("GameInputSetTouches(" + i + ", " + (2 * i + 1) + ".0, " + (2 * i + 2) + ".0, "
					+ (2 * i + 1) + ".0, " + (2 * i + 2) + ".0)"));
		}
		assertFalse(EngineLog.has("GameInputSetTouches(4, 9.0, 10.0, 9.0, 10.0)"));
	}

	@Test
	public void textureLoadsReportsSizeFreesAndReloadsUnderSameHandle() throws IOException
	{
		writePng("tex.png", 4, 2, 0xffffff, 0xffffff);
		surface(480, 800);

		// The first texture loaded gets handle 1, and its size, 4 by 2, is read from the PNG.
		assertEquals(1, activity.OnLoadTexture("tex.png"));
		assertEquals(4, activity.OnGetTextureWidth(1));
		assertEquals(2, activity.OnGetTextureHeight(1));
		int name = activity.OnGetTextureID(1);

		// A surface change reloads the texture under the same handle. StubGL10 hands out a new GL
		// name, so the ID differs while the size stays the same.
		renderer.onSurfaceChanged(gl, 480, 800);
		assertTrue(activity.OnGetTextureID(1) != name);
		assertEquals(4, activity.OnGetTextureWidth(1));

		// A removed or unknown handle gives -1 for its ID and width, and a second remove returns
		// false.
		assertTrue(activity.OnRemoveTexture(1));
		assertEquals(-1, activity.OnGetTextureID(1));
		assertFalse(activity.OnRemoveTexture(1));
		assertEquals(-1, activity.OnGetTextureWidth(2));
	}

	@Test
	public void soundRecordsPlayTestStopAndFollowActivityPause() throws IOException
	{
		String se = writeFile("se.ogg", new byte[] { 1 });
		String bgm = writeFile("bgm.ogg", new byte[] { 1 });
		// Registers a 60-second length for the bgm path with ShadowMediaPlayer, so the music is
		// still playing when it is tested.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bgm), new ShadowMediaPlayer.MediaInfo(60000, 0));
		surface(480, 800);

		activity.OnSetSoundListParaDL(0, 2);
		activity.OnSetSoundListRecordDL("se.ogg", 0, SoundTable.CODE_SP_SE, 0);
		activity.OnSetSoundListRecordDL("bgm.ogg", 1, SoundTable.CODE_MP_BGM, 1);
		activity.OnPlaySound(0);
		activity.OnPlaySound(1);
		// The SoundPool is read from soundManager's mSoundPool field. The slot 0 effect is
		// expected among the paths it played, yet OnTestSound reports only slot 1 as playing.
		ShadowSoundPool pool = shadowOf((android.media.SoundPool) ReflectionHelpers.getField(jinActivity.soundManager, "mSoundPool"));
		assertTrue(pool.wasPathPlayed(se));
		assertTrue(activity.OnTestSound(1));
		assertFalse(activity.OnTestSound(0));

		// The BGM and SE setters each change only their own kind of slot, while OnSetVolume sets
		// both.
		activity.OnSetBgmVolume(0.5f);
		activity.OnSetSeVolume(0.25f);
		assertEquals(0.5f, SoundTable.soundTable[1].volume, 0f);
		assertEquals(0.25f, SoundTable.soundTable[0].volume, 0f);
		activity.OnSetVolume(0.75f);
		assertEquals(0.75f, SoundTable.soundTable[0].volume, 0f);
		assertEquals(0.75f, SoundTable.soundTable[1].volume, 0f);

		// Pausing stops the music, and resuming alone does not restart it. It plays again only
		// once a frame is drawn after the resume.
		controller.pause();
		assertFalse(activity.OnTestSound(1));
		controller.resume();
		assertFalse(activity.OnTestSound(1));
		renderer.onDrawFrame(gl);
		assertTrue(activity.OnTestSound(1));

		activity.OnStopSound(1);
		assertFalse(activity.OnTestSound(1));
	}

	@Test
	public void soundPlaysAgainAfterEndingOrStoppingWhilePaused() throws IOException
	{
		String se = writeFile("se.ogg", new byte[] { 1 });
		// The effect lasts 100 ms, so idling the looper for a second lets it finish.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(se), new ShadowMediaPlayer.MediaInfo(100, 0));
		surface(480, 800);

		// an effect that ended before the screen paused plays again after it resumes
		activity.OnSetSoundListParaDL(0, 1);
		activity.OnSetSoundListRecordDL("se.ogg", 0, SoundTable.CODE_MP_SE, 0);
		activity.OnPlaySound(0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(activity.OnTestSound(0));
		controller.pause().resume();
		renderer.onDrawFrame(gl);
		activity.OnPlaySound(0);
		assertTrue(activity.OnTestSound(0));

		// A SoundObject that is paused and then stopped is expected to play again on the next play
		// call.
		SoundObject sound = new SoundObject(activity, 0, true, "se.ogg");
		sound.play(false, 1f);
		sound.pause();
		sound.stop();
		sound.play(false, 1f);
		assertTrue(sound.test());
		activity.OnStopSound(0);
	}

	@Test
	public void soundTableGrowsWithItsRangeAndVolumesSkipEmptySlots() throws IOException
	{
		writeFile("se.ogg", new byte[] { 1 });
		String bgm = writeFile("bgm.ogg", new byte[] { 1 });
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bgm), new ShadowMediaPlayer.MediaInfo(60000, 0));

		// Growing the table from 2 to 4 slots keeps the record already in slot 1, which still
		// plays.
		activity.OnSetSoundListParaDL(0, 2);
		activity.OnSetSoundListRecordDL("bgm.ogg", 1, SoundTable.CODE_MP_BGM, 1);
		activity.OnSetSoundListParaDL(0, 4);
		activity.OnPlaySound(1);
		assertTrue(activity.OnTestSound(1));
		activity.OnSetSoundListRecordDL("se.ogg", 3, SoundTable.CODE_SP_SE, 0);
		assertEquals("se.ogg", SoundTable.soundTable[3].resourceStr);

		// slots 0 and 2 are empty
		activity.OnSetBgmVolume(0.5f);
		activity.OnSetSeVolume(0.25f);
		assertEquals(0.5f, SoundTable.soundTable[1].volume, 0f);
		assertEquals(0.25f, SoundTable.soundTable[3].volume, 0f);
		activity.OnSetVolume(0.75f);
		assertEquals(0.75f, SoundTable.soundTable[1].volume, 0f);
		assertEquals(0.75f, SoundTable.soundTable[3].volume, 0f);
		activity.OnStopSound(1);
	}

	/**
	 * Makes every SoundPool play fail; SoundPool reports a failed play with stream id 0.
	 */
	@Implements(SoundPool.class)
	public static class UnplayableSoundPool extends ShadowSoundPool
	{
		@Implementation
		protected int _play(int soundID, float left, float right, int priority, int loop, float rate, int playerIId)
		{
			return 0;
		}
	}

	@Test
	@Config(shadows = UnplayableSoundPool.class)
	public void waitForAnUnplayableDownloadedSoundEndsOnInterrupt() throws Exception
	{
		writeFile("se.ogg", new byte[] { 1 });
		activity.OnSetSoundListParaDL(0, 1);
		// The record call runs on its own thread. It must give up once interrupted, or join's
		// 2-second limit runs out with the thread still alive.
		Thread loader = new Thread(() -> activity.OnSetSoundListRecordDL("se.ogg", 0, SoundTable.CODE_SP_SE, 0));
		loader.start();
		loader.interrupt();
		loader.join(2000);
		assertFalse(loader.isAlive());
	}

	@Test
	public void movieViewIsAddedFinishesSkipsOnTouchAndIsRemoved()
	{
		ViewGroup movieLayout = activity.findViewById(R.id.movieLayout);
		// The view is added through the main looper, hence the idle. OnUpdateMovieView is expected
		// to give 1 while the movie plays, 2 once it completes, 3 after a touch and 0 once it is
		// cleared.
		activity.OnSetMovieView();
		idle();
		assertEquals(1, movieLayout.getChildCount());
		assertEquals(1, activity.OnUpdateMovieView());

		// turning the device keeps the activity, the game and the movie
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Swaps the dp width and height to describe the turned screen.
		landscape.screenWidthDp = landscape.screenHeightDp;
		landscape.screenHeightDp = activity.getResources().getConfiguration().screenWidthDp;
		controller.configurationChange(landscape);
		assertSame(activity, controller.get());
		assertFalse(EngineLog.has("GameTerm()"));
		assertSame(movieLayout, jinActivity.movieView.getParent());
		assertTrue(jinActivity.movieView.isPlaying());

		MediaPlayer.OnCompletionListener done = shadowOf(jinActivity.movieView).getOnCompletionListener();
		done.onCompletion(null);
		assertEquals(2, activity.OnUpdateMovieView());
		touch(MotionEvent.ACTION_DOWN, 10, 10);
		assertEquals(3, activity.OnUpdateMovieView());

		activity.OnClearMovieView();
		idle();
		assertEquals(0, movieLayout.getChildCount());
		assertEquals(0, activity.OnUpdateMovieView());
	}

	@Test
	public void gashaSensorReportsLevelsCancelAndOneSidedTouch() throws Exception
	{
		// Both images are written before a fresh activity is built, with the sensor instance
		// cleared again, so that activity starts with them in place.
		writePng("judge.png", 40, 40, 0x6e0000, 0xff0000);
		writePng("CoinTest.png", 8, 8, 0xffffff, 0xffffff);
		SensorController.instance = null;
		controller = Robolectric.buildActivity(jinActivity.class).setup();
		activity = controller.get();
		idle();

		// placed lower down, so the game's view and the sensor's own coordinates differ
		SensorController.SetSensor(0, 300, 640, 900);
		idle();
		GashaSensorView view = SensorController.sensorView;
		assertNotNull(view.getParent().getParent());
		// cx and cy are the sensor's centre within its parent; the two pointers 6 px apart
		// straddle it.
		float cx = view.getLeft() + view.getWidth() / 2f;
		float cy = view.getTop() + view.getHeight() / 2f;

		touch(MotionEvent.ACTION_POINTER_2_DOWN, cx - 3, cy, cx + 3, cy);
		// The engine hears 0 as soon as two fingers press. After ClearSensor the view stays until
		// the sensor's timer ends the round with 37 and removes it.
		assertTrue(EngineLog.has("SetSensorResult(0)"));
		SensorController.ClearSensor();
		assertNotNull(SensorController.sensorView);
		waitSensor(2100);
		assertTrue(EngineLog.has("SetSensorResult(37)"));
		assertNull(SensorController.sensorView);

		SensorController.SetSensor(0, 300, 640, 900);
		idle();
		// Lifting the second finger is expected to give 88 within 600 ms.
		touch(MotionEvent.ACTION_POINTER_2_DOWN, cx - 3, cy, cx + 3, cy);
		touch(MotionEvent.ACTION_POINTER_2_UP, cx - 3, cy, cx + 3, cy);
		waitSensor(600);
		assertTrue(EngineLog.has("SetSensorResult(88)"));

		// A press with both fingers right of centre gives 99 after about two seconds.
		touch(MotionEvent.ACTION_POINTER_2_DOWN, cx + 2, cy, cx + 3, cy);
		waitSensor(2100);
		assertTrue(EngineLog.has("SetSensorResult(99)"));
		SensorController.ClearSensor();
		assertNull(SensorController.sensorView);

		// 37 was already logged by the first round, so the log is cleared before the same result
		// is looked for again.
		ShadowLog.clear();
		SensorController.SetSensor(0, 300, 640, 900);
		idle();
		// a touch on the sensor goes to the sensor itself, in its own coordinates
		view = SensorController.sensorView;
		int[] at = new int[2];
		// This round goes through the decor view, so positions are in window coordinates from
		// getLocationInWindow. The first pointer keeps the default id 0, and the pointer count
		// grows from 1 to 2 with the second finger.
		view.getLocationInWindow(at);
		MotionEvent.PointerProperties[] props = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		props[1].id = 1;
		coords[0].x = at[0] + view.getWidth() / 2f - 3;
		coords[1].x = coords[0].x + 6;
		coords[0].y = coords[1].y = at[1] + view.getHeight() / 2f;
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_2_DOWN, MotionEvent.ACTION_MOVE };
		for (int i = 0; i < actions.length; i++) {
			activity.getWindow().getDecorView().dispatchTouchEvent(
					MotionEvent.obtain(0, 0, actions[i], i == 0 ? 1 : 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		}
		waitSensor(2100);
		assertTrue(EngineLog.has("SetSensorResult(37)"));
	}

	@Test
	public void gameDataFilesAesAndShiftJis() throws IOException
	{
		// Game data written under a name reads back whole, and an unknown name reads as null.
		assertTrue(activity.OnWriteGameData("save", new byte[] { 1, 2, 3 }));
		assertArrayEquals(new byte[] { 1, 2, 3 }, activity.OnReadGameData("save", 3));
		assertNull(activity.OnReadGameData("missing", 3));

		writeFile("data.bin", new byte[] { 0, 1, 2, 3, 4, 5, 6 });
		// OnReadFile takes an offset and a length: offset 2, length 3 over bytes 0 to 6 gives 2,
		// 3, 4.
		assertArrayEquals(new byte[] { 2, 3, 4 }, activity.OnReadFile("data.bin", 2, 3));
		assertNull(activity.OnReadFile("nowhere.bin", 0, 1));

		byte[] plain = "secret game data".getBytes(StandardCharsets.UTF_8);
		// The input carries 5 zero bytes past the text. Only the first plain.length bytes are
		// encrypted (mode 1), and decrypting all of the sealed bytes (mode 0) gives exactly the
		// 16-byte text back.
		byte[] padded = java.util.Arrays.copyOf(plain, plain.length + 5);
		byte[] sealed = activity.OnAesEncDec(padded, plain.length, 1);
		assertArrayEquals(plain, activity.OnAesEncDec(sealed, sealed.length, 0));

		// The file holds Shift_JIS bytes, and OnSjisToUtf8 is expected to return the same text as
		// UTF-8 bytes.
		writeFile("text.txt", "ゲーム".getBytes("Shift_JIS"));
		assertEquals("ゲーム", new String(activity.OnSjisToUtf8("text.txt"), StandardCharsets.UTF_8));
	}

	@Test
	public void systemCallsClipboardSleepLogsBackKeyAndFinish()
	{
		activity.OnCopyClipboard("copied");
		// Both sleep settings are applied through the main looper, so the window flags are read
		// after idling: 0 keeps the screen on and 1 clears the flag.
		activity.OnUseAutoSleep(0);
		idle();
		ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
		assertEquals("copied", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		assertEquals(keepOn, activity.getWindow().getAttributes().flags & keepOn);
		activity.OnUseAutoSleep(1);
		idle();
		assertEquals(0, activity.getWindow().getAttributes().flags & keepOn);

		activity.OnMessage("hello");
		// OnSysError logs at error level under the jinActivity tag, with a "System Message : "
		// prefix.
		activity.OnSysError("broken");
		assertTrue(EngineLog.has("hello"));
		assertTrue(ShadowLog.getLogsForTag("jinActivity").stream()
				.anyMatch(item -> item.type == android.util.Log.ERROR && item.msg.equals("System Message : broken")));

		// Back key down and up on the root dialog reach the engine as true and false.
		dialogCenter.rootDialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(EngineLog.has("SetBackKeyState(true)"));
		dialogCenter.rootDialog.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(EngineLog.has("SetBackKeyState(false)"));

		activity.OnAppFinish();
		assertTrue(activity.isFinishing());
	}
}
