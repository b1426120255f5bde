/*
 * Bridges Java and the native library jinJNI. Initializing the class loads the library, and the
 * native declarations become entry points into it. The private static On... methods can be reached
 * from JNI or reflection; each passes its arguments unchanged to the single static eventListener.
 * Every forwarder checks that listener for null first. Before setListener runs, or after it is
 * given null, calls are dropped and value-returning forwarders give 0, false or null. PlayMovie
 * alone returns 0 without consulting the listener.
 */
package com.vellafen.digimon_crusader;

import com.vellafen.digimon_crusader.util.UtilProcessAPI$UtilAPIEnums;

public class jinNatives
{
	// #pragma mark -
	// #pragma mark Constants
	// #pragma mark -
	public static final String TAG	= "jinNatives";

	// #pragma mark -
	// #pragma mark NDK Functions
	// #pragma mark -
	static {
		// Runs once, when the class is initialized. If the library cannot be loaded,
		// UnsatisfiedLinkError is thrown from that first use, and later uses of the class fail
		// with NoClassDefFoundError.
		System.loadLibrary("jinJNI");
	}
	/**
	 * None of these native methods has a Java body. Each call binds to a matching symbol in jinJNI
	 * and throws UnsatisfiedLinkError if no such symbol exists.
	 */
	public static native int ifdef_NDEBUG();
	public static native int ifdef_DOWNLOAD_LOCATION_TYPE();
	public static native int ifdef_DEBUG_RESOURCE();

	public static native void SetBackKeyState(boolean pressed);
	public static native void initDialog();
	public static native void requestDialog();
	public static native void step(int elapsedMillis);
	public static native void init(int sw, int sh);
	public static native void GameTerm();
	public static native void initSensor();
	public static native void SetSensorResult(int data);
	public static native void GameInputSetTouches(int id, float x, float y, float wx, float wy);
	public static native void GameInputReleaseTouches(float x, float y);
	public static native int  GameGetState();
	public static native int  GameGetPart();
	public static native int  ExtractFiles(String pszDocPath);
	public static native void GameSetAppRequest(int request);
	public static native void SetInAppBillingResultData(int result, int request);

	// #pragma mark -
	// #pragma mark Event Handling
	// #pragma mark -
	private static jinNatives$EventListener	eventListener;
	/**
	 * Accepts null, which returns every forwarder to its default behaviour.
	 */
	public static void setListener(jinNatives$EventListener listener)
	{
		jinNatives.eventListener = listener;
	}
	/**
	 * Returns 0 on every call and never reaches the listener's PlayMovie.
	 */
	private static int PlayMovie()
	{
		int		nResult	= 0;

		return nResult;
	}

	/**
	 * Being private, these forwarders can be reached only from inside this class or through JNI or
	 * reflection, which skip Java access checks.
	 */
	private static void OnSendLTV(int nSaveID, int nSaveLevel)
	{
        if (jinNatives.eventListener != null) {
        	jinNatives.eventListener.OnSendLTV(nSaveID, nSaveLevel);
        }
	}
	private static void OnSetMovieView()
	{
        if (jinNatives.eventListener != null) {
        	jinNatives.eventListener.OnSetMovieView();
        }
	}
	private static void OnClearMovieView()
	{
        if (jinNatives.eventListener != null) {
        	jinNatives.eventListener.OnClearMovieView();
        }
	}
	private static int  OnUpdateMovieView()
	{
        if (jinNatives.eventListener != null) {
        	return jinNatives.eventListener.OnUpdateMovieView();
        }

        // 0 when no listener is set. Callers cannot tell this apart from a listener that returned
        // 0.
        return 0;
	}
    private static byte[] OnReadFile(String pszFile, int nPos, int nSize)
    {
        if (jinNatives.eventListener != null) {
        	return jinNatives.eventListener.OnReadFile(pszFile, nPos, nSize);
        }

        // null when no listener is set. The listener's own result may also be null, so callers
        // must handle both cases.
        return null;
    }
	private static int  OnGetReloadCounter()
	{
        if (jinNatives.eventListener != null) {
        	return jinNatives.eventListener.OnGetReloadCounter();
        }

        return 0;
	}
	private static void OnCopyClipboard(String pszMes)
	{
        if (jinNatives.eventListener != null) {
        	jinNatives.eventListener.OnCopyClipboard(pszMes);
        }
	}

	private static void OnMessage(String pszMes)
	{
        if (jinNatives.eventListener != null) {
        	jinNatives.eventListener.OnMessage(pszMes);
        }
	}
	private static void OnSysError(String pszMes)
	{
        if (jinNatives.eventListener != null) {
        	jinNatives.eventListener.OnSysError(pszMes);
        }
	}
	private static int OnInAppBilling(int nID, UtilProcessAPI$UtilAPIEnums nRequest, String pszReq)
	{
        if (jinNatives.eventListener != null) {
            // The enum is passed as an object reference, which can be null, and goes unchanged to
            // the listener. With no listener, 0 is returned.
            return jinNatives.eventListener.OnInAppBilling(nID, nRequest, pszReq);
        }

        return 0;
	}
	private static int OnGetTextureID(int nIndex)
	{
        if (jinNatives.eventListener != null) {
            return jinNatives.eventListener.OnGetTextureID(nIndex);
        }

        return 0;
	}
	private static int OnGetTextureWidth(int nIndex)
	{
        if (jinNatives.eventListener != null) {
            return jinNatives.eventListener.OnGetTextureWidth(nIndex);
        }

        return 0;
	}
	private static int OnGetTextureHeight(int nIndex)
	{
        if (jinNatives.eventListener != null) {
            return jinNatives.eventListener.OnGetTextureHeight(nIndex);
        }

        return 0;
	}
	private static int OnLoadTexture(String pszFilename)
	{
        if (jinNatives.eventListener != null) {
            return jinNatives.eventListener.OnLoadTexture(pszFilename);
        }

        return 0;
	}
	private static boolean OnRemoveTexture(int nIndex)
	{
        if (jinNatives.eventListener != null) {
            return jinNatives.eventListener.OnRemoveTexture(nIndex);
        }

        // Each boolean forwarder, this one included, returns false when no listener is set.
        return false;
	}
	private static void OnPlaySound(int nFileID)
	{
        if (jinNatives.eventListener != null) {
            jinNatives.eventListener.OnPlaySound(nFileID);
        }
	}
	private static void OnStopSound(int nFileID)
	{
        if (jinNatives.eventListener != null) {
            jinNatives.eventListener.OnStopSound(nFileID);
        }
	}
	private static boolean OnTestSound(int nFileID)
	{
        if (jinNatives.eventListener != null) {
            return jinNatives.eventListener.OnTestSound(nFileID);
        }

        return false;
	}
	private static void OnSetVolume(float fVolume)
	{
        if (jinNatives.eventListener != null) {
            jinNatives.eventListener.OnSetVolume(fVolume);
        }
	}
	private static void OnSetSeVolume(float fVolume)
	{
        if (jinNatives.eventListener != null) {
            jinNatives.eventListener.OnSetSeVolume(fVolume);
        }
	}
	private static void OnSetBgmVolume(float fVolume)
	{
        if (jinNatives.eventListener != null) {
            jinNatives.eventListener.OnSetBgmVolume(fVolume);
        }
	}
	private static void OnAppFinish()
	{
        if (jinNatives.eventListener != null) {
            jinNatives.eventListener.OnAppFinish();
        }
	}
	private static void OnUseAutoSleep(int nSleep)
	{
        if (jinNatives.eventListener != null) {
            jinNatives.eventListener.OnUseAutoSleep(nSleep);
        }
	}
	private static void OnSetSoundListRecordDL(String szRecordKey, int nNo, int nPart, int nBpm)
	{
        if (jinNatives.eventListener != null) {
            jinNatives.eventListener.OnSetSoundListRecordDL(szRecordKey, nNo, nPart, nBpm);
        }
	}
	private static void OnSetSoundListParaDL(int nSE, int nNo)
	{
        if (jinNatives.eventListener != null) {
            jinNatives.eventListener.OnSetSoundListParaDL(nSE, nNo);
        }
	}
	/**
	 * bytes and nSize are passed through together unchanged. Nothing here compares nSize with
	 * bytes.length.
	 */
	private static byte[] OnAesEncDec(byte[] bytes, int nSize, int nEnc)
	{
        if (jinNatives.eventListener != null) {
            return jinNatives.eventListener.OnAesEncDec(bytes, nSize, nEnc);
        }

        return null;
	}
	private static byte[] OnSjisToUtf8(String filename)
	{
        if (jinNatives.eventListener != null) {
            return jinNatives.eventListener.OnSjisToUtf8(filename);
        }

        return null;
	}
	private static int OnGetAppendFiles(int nNo, String pszSetCode, int nPass)
	{
        if (jinNatives.eventListener != null) {
            return jinNatives.eventListener.OnGetAppendFiles(nNo, pszSetCode, nPass);
        }

        return 0;
	}
	/**
	 * The array reference is handed over as is, so the listener works on the caller's own array.
	 */
	private static void OnGetOndemandFiles(int nNo, String[] pszFiles)
	{
        if (jinNatives.eventListener != null) {
            jinNatives.eventListener.OnGetOndemandFiles(nNo, pszFiles);
        }

        return;
	}
	private static void downloadFileDeleteAll()
	{
        if (jinNatives.eventListener != null) {
        	jinNatives.eventListener.downloadFileDeleteAll();
        }
	}
    private static void ondemandFileDeleteAll()
    {
        if (jinNatives.eventListener != null) {
        	jinNatives.eventListener.ondemandFileDeleteAll();
        }
    }
    /**
     * With no listener this is null rather than an empty array, so callers that iterate must check
     * for null.
     */
    private static String[] getRemainOndemandFileList()
    {
        if (jinNatives.eventListener != null) {
        	return jinNatives.eventListener.getRemainOndemandFileList();
        }

        return null;
    }
	/**
	 * Reads and writes share the same listener and key string. With no listener, a read gives null
	 * and a write gives false.
	 */
	private static byte[] OnReadGameData(String key, int nSize)
	{
        if (jinNatives.eventListener != null) {
            return jinNatives.eventListener.OnReadGameData(key, nSize);
        }

        return null;
	}
	private static boolean OnWriteGameData(String key, byte[] bytes)
	{
        if (jinNatives.eventListener != null) {
            return jinNatives.eventListener.OnWriteGameData(key, bytes);
        }

        return false;
	}
}
