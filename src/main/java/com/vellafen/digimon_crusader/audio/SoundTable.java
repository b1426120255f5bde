/*
 * Holds the static sound slots that SoundManager reads and writes. Codes 0 and 1 are MediaPlayer
 * BGM and SE; codes 2 and 3 are SoundPool BGM and SE.
 */
package com.vellafen.digimon_crusader.audio;

public class SoundTable {

	public static final int CODE_MP_BGM            =     0;
    public static final int CODE_MP_SE             =     1;
    public static final int CODE_SP_BGM            =     2;
    public static final int CODE_SP_SE             =     3;


	public SoundTable() {
	}

	
	public static int SOUND_INDEX_MAX = 0;

	public static SoundRecord soundTable[] = null;

	public static int SOUNDID_DL;

	public static int SOUNDID_DL_MAX;

	/**
	 * A nonzero flag means looping. A resourceId of 0 means the sound is loaded by resourceStr.
	 * The volume starts at 1.
	 */
	public static class SoundRecord {
		public int code;

		public int flag;

		public int resourceId;

		public String resourceStr;

		public float volume;

		public SoundRecord(int _code, int _flag, int _resourceId, String _str) {
			this.code = _code;
			this.flag = _flag;
			this.resourceId = _resourceId;
			this.resourceStr = _str;
			this.volume = 1;
		}
	}
	
}
