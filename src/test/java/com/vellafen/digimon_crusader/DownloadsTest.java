/*
 * Tests jinActivity's two download paths against GameServerStub serving files from a temp
 * directory. Append files are listed through the GETAPPENDFILES API, then fetched as a set with
 * OnGetAppendFiles, which is polled: it returns APPEND_LOADING while closeDialog shows progress,
 * then APPEND_COMPLETE or APPEND_FAILED. On-demand files are fetched by name with
 * OnGetOndemandFiles, and the names not yet fetched are read with getRemainOndemandFileList.
 * Everything saved lands in the activity's files directory.
 */
package com.vellafen.digimon_crusader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vellafen.digimon_crusader.server.GameServerStub;
import com.vellafen.digimon_crusader.util.UtilProcessAPI;
import com.vellafen.digimon_crusader.util.UtilProcessAPI$UtilAPIEnums;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest
{
	private GameServerStub server;
	private File served;
	private jinActivity activity;

	@Before
	public void setUp() throws Exception
	{
		activity = Robolectric.buildActivity(jinActivity.class).setup().get();
		served = Files.createTempDirectory("served").toFile();
		write("a.dat", "first file");
		write("b.dat", "second file");
		// Files written before a listing are what it lists; a file changed afterwards is served
		// with its new content.
		server = GameServerStub.start(served);
	}

	@After
	public void tearDown()
	{
		server.stop();
	}

	private void write(String name, String text) throws Exception
	{
		Files.write(new File(served, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private String saved(String name) throws Exception
	{
		return new String(Files.readAllBytes(new File(activity.getFilesDir(), name).toPath()), StandardCharsets.UTF_8);
	}

	private static void listAppendFiles(int msgId) throws Exception
	{
		// downloadAppendFiles relies on this listing, so it must have reached the engine as
		// SetLoginResult first.
		UtilProcessAPI.requestAPI(msgId, UtilProcessAPI$UtilAPIEnums.GETAPPENDFILES, "{}");
		ServerApiTest.awaitEngine("SetLoginResult(" + msgId + ")");
	}

	private int downloadAppendFiles() throws Exception
	{
		// The first call starts the set and shows closeDialog; later calls with the same arguments
		// report its state, for up to 10 seconds, draining the looper between polls.
		int state = activity.OnGetAppendFiles(1, "set", 0);
		assertTrue(activity.closeDialog.isShowing());
		for (long end = System.currentTimeMillis() + 10000; state == jinActivity.APPEND_LOADING && System.currentTimeMillis() < end; ) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			state = activity.OnGetAppendFiles(1, "set", 0);
		}
		// closeDialog is gone once the state leaves APPEND_LOADING, whether the set succeeded or
		// failed.
		assertFalse(activity.closeDialog.isShowing());
		return state;
	}

	@Test
	public void appendFilesDownloadCheckedAndComplete() throws Exception
	{
		write("c.mva", "archive");
		listAppendFiles(20);
		assertEquals(jinActivity.APPEND_COMPLETE, downloadAppendFiles());
		assertEquals("first file", saved("a.dat"));
		assertEquals("second file", saved("b.dat"));
		// an archive is saved as .$$$ and handed to the engine to extract
		assertEquals("archive", saved("c.$$$"));
		assertTrue(EngineLog.has("ExtractFiles(" + activity.getFilesDir().getPath() + "/c.mva)"));
		// Max and progress both count files: a.dat, b.dat and c.mva make 3.
		assertEquals(3, activity.closeDialog.getMax());
		assertEquals(3, activity.closeDialog.getProgress());

		// downloadFileDeleteAll removes every file of the set, the .$$$ copy included.
		activity.downloadFileDeleteAll();
		for (String name : new String[] { "a.dat", "b.dat", "c.mva", "c.$$$" }) {
			assertFalse(name, new File(activity.getFilesDir(), name).exists());
		}
	}

	@Test
	public void appendFileWithWrongMd5FailsTheSet() throws Exception
	{
		listAppendFiles(21);
		// b.dat changes after listing, so its content no longer matches the listed MD5 and the
		// whole set fails.
		write("b.dat", "changed after listing");
		assertEquals(jinActivity.APPEND_FAILED, downloadAppendFiles());
	}

	@Test
	public void appendFileLargerThanTheBufferFailsTheSet() throws Exception
	{
		// One byte past HttpClient.cacheMagnification * 2 MiB; such a file fails the set and is
		// not left behind.
		Files.write(new File(served, "big.dat").toPath(), new byte[HttpClient.cacheMagnification * 2 * 1024 * 1024 + 1]);
		listAppendFiles(22);
		assertEquals(jinActivity.APPEND_FAILED, downloadAppendFiles());
		assertFalse(new File(activity.getFilesDir(), "big.dat").exists());
	}

	@Test
	public void ondemandFilesDownloadListAndDelete() throws Exception
	{
		String[] files = { "a.dat", "missing.dat" };
		activity.OnGetOndemandFiles(1, files);
		// Polls only the remaining list, without draining the looper, until a name leaves it;
		// missing.dat, absent from the server, stays.
		for (long end = System.currentTimeMillis() + 10000; activity.getRemainOndemandFileList().length == 2 && System.currentTimeMillis() < end; ) {
			Thread.sleep(20);
		}
		assertArrayEquals(new String[] { "missing.dat" }, activity.getRemainOndemandFileList());
		assertEquals("first file", saved("a.dat"));

		// Deleting removes the file and puts every requested name back on the remaining list, in
		// the given order.
		activity.ondemandFileDeleteAll();
		assertFalse(new File(activity.getFilesDir(), "a.dat").exists());
		assertArrayEquals(files, activity.getRemainOndemandFileList());
	}
}
