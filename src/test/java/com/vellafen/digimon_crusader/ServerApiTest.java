/*
 * Sends requests through UtilProcessAPI to a GameServerStub on the loopback and checks what
 * reaches the engine log and baseAPIStruct. Each test builds the activity and a fresh server,
 * whose address comes back through the "jin.host" property, and the server is stopped afterwards.
 * The last two tests check ByteBufferSuport packing and the response readers with no server
 * involved.
 */
package com.vellafen.digimon_crusader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vellafen.digimon_crusader.server.GameServerStub;
import com.vellafen.digimon_crusader.util.ByteBufferWrapedInputStream;
import com.vellafen.digimon_crusader.util.UtilJsonParam;
import com.vellafen.digimon_crusader.util.UtilProcessAPI;
import com.vellafen.digimon_crusader.util.UtilProcessAPI$UtilAPIEnums;
import com.vellafen.digimon_crusader.util.UtilProcessAPI$UtilAPIResultCode;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerApiTest
{
	private GameServerStub server;
	private String host;

	@Before
	public void setUp() throws Exception
	{
		Robolectric.buildActivity(jinActivity.class).setup();
		// Serves an empty temporary folder. start also sets "jin.host", so host can only be read
		// after this line.
		server = GameServerStub.start(Files.createTempDirectory("served").toFile());
		host = System.getProperty("jin.host");
	}

	@After
	public void tearDown()
	{
		server.stop();
	}

	/**
	 * Polls every 20 ms for up to 10 s and runs the main looper each time, because Robolectric
	 * runs work posted there only when the test idles it. On time-out it fails and prints every
	 * logged line.
	 */
	static void awaitEngine(String line) throws InterruptedException
	{
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (EngineLog.has(line)) {
				return;
			}
		}
		fail("engine never got " + line + ", got " + EngineLog.lines());
	}

	@Test
	public void loginThenApiReachServerAndEngine() throws Exception
	{
		// The server echoes the sent params under result. So user shows the params made the round
		// trip, while game_code and model, never passed here, must have been added by the app.
		UtilProcessAPI.requestAPI(7, UtilProcessAPI$UtilAPIEnums.LOGIN, "{\"user\":\"tamer\"}");
		awaitEngine("SetLoginResult(7)");
		assertEquals("tamer", baseAPIStruct.getJSONString("user"));
		assertEquals("APP_ID_PLACEHOLDER", baseAPIStruct.getJSONString("game_code"));
		assertEquals(android.os.Build.MODEL, baseAPIStruct.getJSONString("model"));

		UtilProcessAPI.requestAPI(8, UtilProcessAPI$UtilAPIEnums.GIFTLIST, "{\"page\":2}");
		awaitEngine("SetLoginResult(8)");
		assertEquals(2, baseAPIStruct.getJSONInt("page"));
		// session_id was not in these params. It is the 36-character UUID the server minted for
		// the login above, so this request relies on that login having run first.
		assertTrue(baseAPIStruct.getJSONString("session_id").matches("[0-9a-f-]{36}"));

		// the master diff reads its tables from the response stream itself
		UtilProcessAPI.requestAPI(14, UtilProcessAPI$UtilAPIEnums.GETMASTERDIFF, "{\"table\":\"card\"}");
		awaitEngine("SetLoginResult(14)");
		assertEquals("card", baseAPIStruct.getJSONString("table"));
	}

	@Test
	public void errorCodeAndLostServerReachEngineAsFailures() throws Exception
	{
		// The engine gets the result code as the enum's ordinal plus the code text, here E100,
		// chosen by the result_code param that the server echoes back.
		int e100 = UtilProcessAPI$UtilAPIResultCode.eAPI_CommonResult_E100.ordinal();
		UtilProcessAPI.requestAPI(9, UtilProcessAPI$UtilAPIEnums.SHOPLIST, "{\"result_code\":\"E100\"}");
		awaitEngine("SetLoginFailwithMessage(9, " + e100 + ", 0, E100)");

		int e002 = UtilProcessAPI$UtilAPIResultCode.eAPI_RegistNameResult_E002.ordinal();
		UtilProcessAPI.requestAPI(10, UtilProcessAPI$UtilAPIEnums.REGISTNAME, "{\"result_code\":\"E002\"}");
		awaitEngine("SetLoginFailwithMessage(10, " + e002 + ", 0, E002)");

		// With the server gone the request cannot connect, and it reaches the engine as
		// eAPI_ConnectionError with the text F999.
		server.stop();
		int lost = UtilProcessAPI$UtilAPIResultCode.eAPI_ConnectionError.ordinal();
		UtilProcessAPI.requestAPI(11, UtilProcessAPI$UtilAPIEnums.LOGIN, "{}");
		awaitEngine("SetLoginFailwithMessage(11, " + lost + ", 0, F999)");
	}

	@Test
	public void serviceStateReportsItsOutcome() throws Exception
	{
		// getServiceState takes no request id, so the engine sees whatever m_msg_id holds when it
		// is called.
		UtilProcessAPI.m_msg_id = 12;
		UtilProcessAPI.getServiceState("http://" + host + "/api/service_state");
		awaitEngine("SetLoginResult(12)");

		UtilProcessAPI.m_msg_id = 13;
		// An unknown path gets a 404 from the server, which the engine sees as the same connection
		// error as a lost server.
		UtilProcessAPI.getServiceState("http://" + host + "/no_such_path");
		int lost = UtilProcessAPI$UtilAPIResultCode.eAPI_ConnectionError.ordinal();
		awaitEngine("SetLoginFailwithMessage(13, " + lost + ", 0, F999)");
	}

	@Test
	public void structTakesJsonStringWithinItsSlot() throws Exception
	{
		// Twelve bytes: putInt writes 1 at 0..3, "tamer" is cut to the 4-byte slot at 4..7 as
		// "tame", and skipInt leaves 8..11 zero because the JSON has no level.
		ByteBufferSuport struct = new ByteBufferSuport(12, ByteOrder.LITTLE_ENDIAN);
		struct.setJson(new JSONObject("{\"name\":\"tamer\"}"));
		struct.putInt(1);
		struct.putStringOrSkip("name", 4, 0, 1);
		struct.skipInt("level");
		byte[] slot = new byte[4];
		ByteBuffer buffer = struct.getBuffer();
		buffer.position(4);
		buffer.get(slot);
		assertEquals("tame", new String(slot, "UTF-8"));
		assertEquals(0, buffer.getInt(8));
	}

	@Test
	public void responseReadersReportWhatIsThere() throws Exception
	{
		assertEquals("", new UtilJsonParam().objectForKey(new JSONObject("{\"name\":null}"), "name"));
		// The stream wraps the two bytes of "{}", so one read leaves 1 available.
		ByteBufferWrapedInputStream in = new ByteBufferWrapedInputStream(ByteBuffer.wrap("{}".getBytes("UTF-8")));
		in.read();
		assertEquals(1, in.available());
	}
}
