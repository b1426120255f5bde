/*
 * Declares the callbacks that jinNatives forwards. They cover messages and errors, billing,
 * textures, sound and volume, file and save data, downloads, the clipboard and the movie view.
 * jinNatives passes each result back unchanged. When no listener is registered, it returns 0,
 * false or null for each method that has a result. jinNatives.setListener holds one implementation
 * at a time.
 */
package com.vellafen.digimon_crusader;

import com.vellafen.digimon_crusader.util.UtilProcessAPI$UtilAPIEnums;

/**
 * Callbacks that jinNatives forwards to in argument order.
 */
public interface jinNatives$EventListener
{
	public void OnMessage(String msg);
	public void OnSysError(String msg);
	public int OnInAppBilling(int nID, UtilProcessAPI$UtilAPIEnums nRequest, String pszReq);
	public int  OnGetTextureID(int nIndex);
	public int  OnGetTextureWidth(int nIndex);
	public int  OnGetTextureHeight(int nIndex);
	public int  OnLoadTexture(String pszFilename);
	public boolean OnRemoveTexture(int nIndex);
	public void OnPlaySound(int nFileID);
	public void OnStopSound(int nFileID);
	public boolean OnTestSound(int nFileID);
	public void OnSetVolume(float fVolume);
	public void OnSetSeVolume(float fVolume);
	public void OnSetBgmVolume(float fVolume);
	public void OnSendLTV(int nSaveID, int nSaveLevel);
	public void OnAppFinish();
	public void OnUseAutoSleep(int nSleep);
	public void OnSetSoundListRecordDL(String szRecordKey, int nNo, int nPart, int nBpm);
	public void OnSetSoundListParaDL(int nSE, int nNo);
	public byte[] OnAesEncDec(byte[] bytes, int nSize, int nEnc);
	public byte[] OnSjisToUtf8(String filename);
	public int    OnGetAppendFiles(int nNo, String pszSetCode, int nPass);
	public void   OnGetOndemandFiles(int nNo, String[] pszFiles);
	public void downloadFileDeleteAll();
	public void ondemandFileDeleteAll();
	public String[] getRemainOndemandFileList();
	public byte[] OnReadGameData(String pszKey, int nSize);
	public boolean OnWriteGameData(String pszKey, byte[] bytes);
	public int  OnGetReloadCounter();
	public void OnCopyClipboard(String pszMes);
	public void OnSetMovieView();
	public void OnClearMovieView();
	public int  OnUpdateMovieView();
	public byte[] OnReadFile(String pszFile, int nPos, int nSize);
	/**
	 * jinNatives has its own private PlayMovie, which returns 0 and does not call this method.
	 */
	public int  PlayMovie();
}
