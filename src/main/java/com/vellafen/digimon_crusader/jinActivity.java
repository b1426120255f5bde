package com.vellafen.digimon_crusader;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.raltalix.system.SystemServices;
import com.vellafen.digimon_crusader.audio.SoundManager;
import com.vellafen.digimon_crusader.util.CryptoMan;
import com.vellafen.digimon_crusader.util.IabHelper;
import com.vellafen.digimon_crusader.util.Purchase;
import com.vellafen.digimon_crusader.util.UtilJsonParam;
import com.vellafen.digimon_crusader.util.UtilProcessAPI;
import com.vellafen.digimon_crusader.util.UtilProcessAPI$UtilAPIEnums;
import com.vellafen.digimon_crusader.util.UtilProcessAPI$UtilAPIResultCode;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The launcher activity: creates the app's parts and hands the engine (jinNatives) its listener.
 */
public class jinActivity extends Activity implements jinNatives$EventListener
{
	static final String TAG = "jinActivity";
	public static Handler mHandler = new Handler(Looper.getMainLooper());
	public static VideoView movieView = null;
	public static int moviePosition = 0;
	public static boolean movieFinished = false;
	public static boolean movieSkipRequested = false;
	public static boolean isLaunchFlag = false;
	static SoundManager soundManager = new SoundManager();
	private static boolean soundPaused = false;
	private static Context screenContext = null;

	Context context;
	String defaultSku;
	jinGLView glView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		screenContext = this;
		setContentView(R.layout.jin);
		glView = new jinGLView(this);
		glView.multiTouch = true;
		((FrameLayout) findViewById(R.id.frameLayout1)).addView(glView);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		dialogCenter.setContext(this, metrics.widthPixels, metrics.heightPixels, glView);
		SensorController.setup(this, metrics.widthPixels, metrics.heightPixels);
		soundManager.reset(this);
		iabHelper = new IabHelper(this);
		iabHelper.startSetup(new BillingSetupListener());
		waitDialog = new ProgressDialog(this);
		closeDialog = new ProgressDialog(this);
		appendLabel = getString(R.string.append_label);
		downloadingText = getString(R.string.downloading_text);
		UtilProcessAPI.m_activity = this;
		jinNatives.setListener(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		glView.onPause();
		soundManager.allPause();
		soundPaused = true;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		glView.onResume();
	}

	@Override
	protected void onDestroy()
	{
		jinNatives.GameTerm();
		glView.Term();
		super.onDestroy();
	}

	public static void ResumeSound_Step()
	{
		if (soundPaused) {
			soundPaused = false;
			soundManager.allResume();
		}
	}

	public static boolean IsScreenLock()
	{
		PowerManager pm = SystemServices.getPowerManager(screenContext);
		KeyguardManager km = (KeyguardManager) screenContext.getSystemService(KEYGUARD_SERVICE);
		return !pm.isInteractive() || km.isKeyguardLocked();
	}

	public static void onKeyDownStub(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			jinNatives.SetBackKeyState(true);
		}
	}

	void ResetMovieView(boolean center)
	{
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		if (center) {
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
		}
		movieView.setLayoutParams(params);
		movieView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) { movieFinished = true; }
		});
	}

	public void OnMessage(String msg) { new SystemMessageLogger(this, msg).run(); }
	public void OnSysError(String msg) { new SystemErrorLogger(this, msg).run(); }

	public int OnGetTextureID(int nIndex) { return glView.getTextureID(nIndex); }
	public int OnGetTextureWidth(int nIndex) { return glView.getTextureWidth(nIndex); }
	public int OnGetTextureHeight(int nIndex) { return glView.getTextureHeight(nIndex); }
	public int OnLoadTexture(String pszFilename) { return glView.loadTexture(pszFilename); }
	public boolean OnRemoveTexture(int nIndex) { return glView.removeTexture(nIndex); }
	public int OnGetReloadCounter() { return glView.getReloadCounter(); }

	public void OnPlaySound(int nFileID) { soundManager.play(nFileID); }
	public void OnStopSound(int nFileID) { soundManager.stop(nFileID); }
	public boolean OnTestSound(int nFileID) { return soundManager.test(nFileID); }
	public void OnSetVolume(float fVolume) { soundManager.SetVolume(fVolume); }
	public void OnSetSeVolume(float fVolume) { soundManager.SetSeVolume(fVolume); }
	public void OnSetBgmVolume(float fVolume) { soundManager.SetBgmVolume(fVolume); }
	public void OnSetSoundListRecordDL(String szRecordKey, int nNo, int nPart, int nBpm)
	{
		soundManager.SetSoundListRecordDL(szRecordKey, nNo, nPart, nBpm);
	}
	public void OnSetSoundListParaDL(int nSE, int nNo) { soundManager.SetSoundListParaDL(nSE, nNo); }

	public void OnSetMovieView() { mHandler.post(new VideoStarter(this)); }
	public void OnClearMovieView() { mHandler.post(new VideoStopper(this)); }
	/**
	 * 0: no movie, 1: playing, 2: ended, 3: a touch after the end asked to skip.
	 */
	public int OnUpdateMovieView()
	{
		if (movieView == null) {
			return 0;
		}
		return movieSkipRequested ? 3 : movieFinished ? 2 : 1;
	}
	public int PlayMovie() { return 0; }

	public void OnSendLTV(int nSaveID, int nSaveLevel)
	{
		mvLogUtil.d(TAG, "LTV : " + nSaveID + ", " + nSaveLevel);
	}
	public void OnAppFinish() { finish(); }
	public void OnUseAutoSleep(int nSleep) { mHandler.post(new KeepScreenOnSetter(this, "OnUseAutoSleep", nSleep)); }
	public void OnCopyClipboard(String pszMes) { mHandler.post(new ClipboardCopier(this, "OnCopyClipboard", pszMes)); }

	public boolean OnWriteGameData(String pszKey, byte[] bytes)
	{
		try {
			writeBytes(pszKey, bytes);
			return true;
		} catch (Exception e) {
			mvLogUtil.e(TAG, "OnWriteGameData: " + e.toString());
			return false;
		}
	}

	public byte[] OnReadGameData(String pszKey, int nSize)
	{
		try {
			return readBytes(openFileInput(pszKey), 0, Integer.MAX_VALUE);
		} catch (Exception e) {
			return null;
		}
	}

	public byte[] OnReadFile(String pszFile, int nPos, int nSize)
	{
		try {
			return readBytes(openFileOrAsset(pszFile), nPos, nSize);
		} catch (Exception e) {
			mvLogUtil.e(TAG, "OnReadFile: " + e.toString());
			return null;
		}
	}

	public byte[] OnAesEncDec(byte[] bytes, int nSize, int nEnc)
	{
		CryptoMan man = new CryptoMan();
		man.InitMan();
		byte[] data = Arrays.copyOf(bytes, nSize);
		byte[] result = nEnc != 0 ? man.encode3(data) : man.decode3(data);
		man.Release();
		return result;
	}

	public byte[] OnSjisToUtf8(String filename)
	{
		try {
			return new String(readBytes(openFileOrAsset(filename), 0, Integer.MAX_VALUE), "Shift_JIS").getBytes("UTF-8");
		} catch (Exception e) {
			mvLogUtil.e(TAG, "OnSjisToUtf8: " + e.toString());
			return null;
		}
	}

	private InputStream openFileOrAsset(String name) throws IOException
	{
		try {
			return openFileInput(name);
		} catch (FileNotFoundException e) {
			return getAssets().open(name);
		}
	}

	/** Reads up to size bytes from pos and closes the stream. */
	private static byte[] readBytes(InputStream in, int pos, int size) throws IOException
	{
		try {
			in.skip(pos);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while (out.size() < size && (n = in.read(buf, 0, Math.min(buf.length, size - out.size()))) > 0) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private void writeBytes(String name, byte[] bytes) throws IOException
	{
		FileOutputStream out = openFileOutput(name, MODE_PRIVATE);
		try {
			out.write(bytes);
		} finally {
			out.close();
		}
	}

	static final int APPEND_LOADING = 0;
	static final int APPEND_COMPLETE = 1;
	static final int APPEND_FAILED = -1;
	ProgressDialog waitDialog;
	ProgressDialog closeDialog;
	String appendLabel;
	String downloadingText;
	HttpClient appendClient = null;
	volatile boolean isAppendFilesComplete = false;
	volatile boolean appendFailed = false;
	String[] ondemandFiles = new String[0];

	public int OnGetAppendFiles(int nNo, String pszSetCode, int nPass)
	{
		if (appendClient == null) {
			mvLogUtil.d(TAG, "OnGetAppendFiles : " + nNo + ", " + pszSetCode + ", " + nPass);
			JSONArray files = UtilProcessAPI.appendFiles != null ? UtilProcessAPI.appendFiles : new JSONArray();
			appendClient = new HttpClient(this, 3);
			isAppendFilesComplete = false;
			appendFailed = false;
			for (int i = 0; i < files.length(); i++) {
				JSONObject file = files.optJSONObject(i);
				appendClient.addFile(file.optString("url"), file.optString("name"), file.optString("md5"));
			}
			runOnUiThread(new ProgressDialogWithMaxShower(this, files.length()));
			appendClient.execute(new String[0]);
		}
		if (!isAppendFilesComplete) {
			return APPEND_LOADING;
		}
		appendClient.close();
		appendClient = null;
		return appendFailed ? APPEND_FAILED : APPEND_COMPLETE;
	}

	/** Records the file under the name HttpClient saved it as. */
	public void downloadSuccessFile(String filePath, String md5)
	{
		getSharedPreferences("append_files", MODE_PRIVATE).edit().putString(HttpClient.savedName(filePath), md5).apply();
	}

	public void downloadErrorFile(String filePath)
	{
		mvLogUtil.e(TAG, "append file failed : " + filePath);
		appendFailed = true;
	}

	public int OnExtractFiles(String path)
	{
		return jinNatives.ExtractFiles(getFilesDir().getPath() + path);
	}

	public void setIsAppendFilesComplete() { isAppendFilesComplete = true; }
	public void updateDialogCount(int count) { runOnUiThread(new ProgressUpdater(this, count)); }
	public void closeDialog() { closeDialog.dismiss(); }

	public void OnGetOndemandFiles(int nNo, final String[] pszFiles)
	{
		ondemandFiles = pszFiles;
		new Thread(new Runnable() {
			public void run() {
				for (String name : pszFiles) {
					try {
						writeBytes(name, readBytes(new URL("http://" + UtilProcessAPI.getHost() + "/files/" + name).openStream(), 0, Integer.MAX_VALUE));
						getSharedPreferences("ondemand_files", MODE_PRIVATE).edit().putBoolean(name, true).apply();
					} catch (Exception e) {
						mvLogUtil.e(TAG, "OnGetOndemandFiles: " + name + " " + e.toString());
					}
				}
			}
		}).start();
	}

	public String[] getRemainOndemandFileList()
	{
		SharedPreferences done = getSharedPreferences("ondemand_files", MODE_PRIVATE);
		ArrayList<String> remain = new ArrayList<String>();
		for (String name : ondemandFiles) {
			if (!done.contains(name)) {
				remain.add(name);
			}
		}
		return remain.toArray(new String[0]);
	}

	public void downloadFileDeleteAll() { deleteRecordedFiles("append_files"); }
	public void ondemandFileDeleteAll() { deleteRecordedFiles("ondemand_files"); }

	private void deleteRecordedFiles(String record)
	{
		SharedPreferences files = getSharedPreferences(record, MODE_PRIVATE);
		for (String name : files.getAll().keySet()) {
			deleteFile(name);
		}
		files.edit().clear().apply();
	}

	static final int PURCHASE_REQUEST_CODE = 10001;
	static IabHelper iabHelper = null;
	static InventoryQueryListener inventoryListener = new InventoryQueryListener();
	static HashMap<String, Purchase> purchaseMap = new HashMap<String, Purchase>();
	static int pendingCount = 0;
	static int purchaseMsgId = 0;
	static UtilProcessAPI$UtilAPIEnums purchaseApiId = null;
	static String skuName = null;
	static boolean isPurchaseProcessing = false;

	/**
	 * SHOPCHARGE asks to buy the SKU in pszReq; SHOPCHARGE_REMAINPROCESS asks to charge the purchase made.
	 */
	public int OnInAppBilling(int nID, UtilProcessAPI$UtilAPIEnums nRequest, String pszReq)
	{
		if (nRequest == UtilProcessAPI$UtilAPIEnums.SHOPCHARGE) {
			purchaseMsgId = nID;
			purchaseApiId = nRequest;
			skuName = pszReq;
			setPurchaseProcessingState(true);
			iabHelper.launchPurchaseFlow(this, skuName, PURCHASE_REQUEST_CODE, new PurchaseFinishedListener(this));
		} else if (nRequest == UtilProcessAPI$UtilAPIEnums.SHOPCHARGE_REMAINPROCESS) {
			callShopCharge(nID, UtilProcessAPI$UtilAPIEnums.SHOPCHARGE.ordinal());
		}
		return 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	static void callQueryInventoryAsync() { mHandler.post(new InventoryQueryTask()); }
	static void setPurchaseProcessingState(boolean state) { isPurchaseProcessing = state; }

	static void complain(String message)
	{
		mvLogUtil.e(TAG, "**** Purchase Error: " + message);
		mHandler.post(new AlertDialogShower((Activity) screenContext, "Error: " + message));
	}

	/**
	 * Runs after the tasks already posted (an inventory query fills purchaseMap). The consume task
	 * follows the charge's POST on AsyncTask's serial executor, so it sees the server's answer;
	 * message_what is reset first, since a failed POST leaves it as it was.
	 */
	static void callShopCharge(final int msgId, final int api)
	{
		mHandler.post(new baseRunnable("callShopCharge") {
			public void run() {
				// the purchase made for skuName, else one that the startup inventory found
				final Purchase purchase = purchaseMap.containsKey(skuName) || purchaseMap.isEmpty() ? purchaseMap.get(skuName)
						: purchaseMap.values().iterator().next();
				if (purchase == null) {
					UtilProcessAPI.SetLoginFailwithMessage(msgId, UtilProcessAPI$UtilAPIResultCode.eAPI_CommonResult_Canceled.ordinal(), 0, "E100");
					setPurchaseProcessingState(false);
					return;
				}
				UtilJsonParam param = new UtilJsonParam();
				param.add(purchase.getSku(), "sku");
				param.add(purchase.toString().substring(purchase.toString().indexOf("{")), "receipt");
				param.add(purchase.getSignature(), "signature");
				UtilProcessAPI.message_what = UtilProcessAPI$UtilAPIResultCode.eAPI_ConnectionError;
				UtilProcessAPI.requestAPI(msgId, UtilProcessAPI$UtilAPIEnums.values()[api], param.getRoot().toString());
				new AsyncTask<Void, Void, Void>() {
					protected Void doInBackground(Void... params) { return null; }
					protected void onPostExecute(Void result) {
						if (UtilProcessAPI.message_what == UtilProcessAPI$UtilAPIResultCode.eAPI_LoginResult_S000) {
							iabHelper.consumeAsync(purchase, new ConsumeFinishedListener());
						}
					}
				}.execute();
			}
		});
	}
}
