/*
 * Plays game sounds through two back ends, chosen per slot of the static SoundTable. Codes 0 and 1
 * use a MediaPlayer-backed SoundObject; codes 2 and 3 use one shared SoundPool, with a SoundObject
 * per slot that keeps the sample and stream ids. Call order matters: reset supplies the Context,
 * SetSoundListParaDL sizes the table, and SetSoundListRecordDL fills slots, loading SoundPool
 * samples at once. After that a slot index acts as the handle for play, pause, resume, stop and
 * release. The volume setters store their value in each record, so the next play uses it.
 */
package com.vellafen.digimon_crusader.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.vellafen.digimon_crusader.audio.SoundTable.SoundRecord;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SoundManager {
	
	
	public static final String TAG = "SoundManager";

	/**
	 * Scratch id from the last SoundPool.load call. It is reset to 0 before each load by name, and
	 * 0 means the load did not succeed.
	 */
	private int soundPoolId;

	/**
	 * Maps a slot index to its SoundObject. If a slot has no entry, no player was created and no
	 * sample was loaded for it.
	 */
	private volatile HashMap<Integer, SoundObject> soundObjectTable = new HashMap<Integer, SoundObject>();

	private Context context = null;
	

	/**
	 * Created lazily by SoundPoolSeOneLoad with SOUND_INDEX_MAX streams. allRelease releases it
	 * and sets it back to null.
	 */
	private SoundPool mSoundPool = null;
	/**
	 * Set by allPause and cleared by allResume. While it is set, play returns without starting
	 * anything.
	 */
	private boolean AllPauseFlag = false;
	
	
	
	public synchronized void AllMediaPlayerSeTest(){
		
		int i;
		SoundObject obj;
		
		int MaxCount;
		

		
		if((MaxCount = SoundTable.soundTable.length) > SoundTable.SOUND_INDEX_MAX){
			MaxCount = SoundTable.SOUND_INDEX_MAX;
		}
		
		for(i = 0; i < MaxCount; i++){
			
			if((SoundTable.soundTable[i] != null) && (SoundTable.soundTable[i].code != 0)) {
				obj = soundObjectTable.get(i);
				
				if(obj != null && IsMediaPlayer(i)){
					if(!obj.test()){
						release(i);
					}
				}
			}
		}
	}
	
	
	
	/**
	 * An empty slot is not BGM.
	 */
	public synchronized boolean IsBgm(int id){
		
		if(SoundTable.soundTable[id] == null){
			return false;
		}
		int code = SoundTable.soundTable[id].code;
		
		// BGM covers both back ends. For example, code 0 and code 2 count as BGM, while codes 1
		// and 3 count as SE.
		if((code == SoundTable.CODE_MP_BGM) || (code == SoundTable.CODE_SP_BGM)){
			return true;
		}
		
		return false;
	}
	
	
	public synchronized boolean IsFileExist(String path){
		
		File file = new File(path);
		
		return file.exists();
	}
	
	/**
	 * Chooses the back end. Only codes 0 and 1 use MediaPlayer; codes 2 and 3, any other code, and
	 * empty slots follow the SoundPool branch of the callers.
	 */
	public synchronized boolean IsMediaPlayer(int id){

		SoundRecord sr = SoundTable.soundTable[id];

		if (sr != null) {
			int code = sr.code;

			if ((code == SoundTable.CODE_MP_BGM) || (code == SoundTable.CODE_MP_SE)) {
				return true;
			}
		}

		return false;
	}
	
	
	/**
	 * Writes the volume into every BGM record so later play calls use it, and applies it at once
	 * to what is live. MediaPlayer objects get it directly, and SoundPool slots get it through the
	 * last stream id. If the table was never sized, the length lookup throws, and the exception is
	 * only logged.
	 */
	public synchronized void SetBgmVolume(float vol){

		try {
			float volume;
			SoundObject obj;
			int i;

			int MaxCount;

			volume = vol;

			MaxCount = SoundTable.soundTable.length;

			for (i = 0; i < MaxCount; i++) {
				if (IsBgm(i) == false) {
					continue;
				}

				if ((SoundTable.soundTable[i]) == null) {
					continue;
				}
				SoundTable.soundTable[i].volume = volume;

				// For a SoundPool slot that has never been played, the stream id is still 0.
				obj = (SoundObject) soundObjectTable.get(i);

                if (IsMediaPlayer(i)) {
                    if (obj != null) {
                        obj.setVolume(volume);
                    }
                } else {
                    if( obj != null && this.mSoundPool != null) {
                        mSoundPool.setVolume(obj.GetSoundPoolStreamId(),volume,volume);
                    }
                }
			}
		} catch (Exception e) {
			System.err.println("sound setBgmVolume: " + e.toString());
		}
	}

	/**
	 * Same as SetBgmVolume, but covers every non-BGM record, including codes outside 0 to 3.
	 */
	public synchronized void SetSeVolume(float vol){

		try {
			float volume;
			SoundObject obj;
			int i;

			int MaxCount;

			volume = vol;

			MaxCount = SoundTable.soundTable.length;

			for (i = 0; i < MaxCount; i++) {
				if (IsBgm(i) == true) {
					continue;
				}

				if ((SoundTable.soundTable[i]) == null) {
					continue;
				}
				SoundTable.soundTable[i].volume = volume;

				obj = (SoundObject) soundObjectTable.get(i);

                if (IsMediaPlayer(i)) {
                    if (obj != null) {
                        obj.setVolume(volume);
                    }
                } else {
                    if( obj != null && this.mSoundPool != null) {
                        mSoundPool.setVolume(obj.GetSoundPoolStreamId(),volume,volume);
                    }
                }
			}
		} catch (Exception e) {
			System.err.println("sound setSeVolume: " + e.toString());
		}
	}

	
	
	/**
	 * Releases every object and the pool first, because the pool's stream count is fixed from
	 * SOUND_INDEX_MAX when it is created. The next load rebuilds it with the new range. For
	 * example, DL_no 100 and DL_max 50 give SOUND_INDEX_MAX 150. The table never shrinks, so it
	 * can end up longer than SOUND_INDEX_MAX.
	 */
	public void SetSoundListParaDL(int DL_no, int DL_max){
		
		allRelease(context);
		
		SoundTable.SOUNDID_DL = DL_no;
		SoundTable.SOUNDID_DL_MAX = DL_max;
		SoundTable.SOUND_INDEX_MAX = SoundTable.SOUNDID_DL + SoundTable.SOUNDID_DL_MAX;
		
		// The table is allocated once. A later call with a larger range grows it and keeps its
		// records.
		if(SoundTable.soundTable == null){
			SoundTable.soundTable = new SoundRecord[SoundTable.SOUND_INDEX_MAX];
		}else if(SoundTable.soundTable.length < SoundTable.SOUND_INDEX_MAX){
			SoundTable.soundTable = Arrays.copyOf(SoundTable.soundTable, SoundTable.SOUND_INDEX_MAX);
		}
	}

	
	/**
	 * Fills or overwrites slot id. An id at or above SOUND_INDEX_MAX, or a call made before the
	 * table exists, is ignored. A new record has resourceId 0, so the sound is loaded by
	 * resourceStr. For SoundPool codes the sample is loaded immediately. For slots at or above
	 * SOUNDID_DL, a sample that is already loaded is replaced.
	 */
	public void SetSoundListRecordDL(String str, int id, int code, int flag){
		int handle;
		
		SoundObject obj;

		if(id < SoundTable.SOUND_INDEX_MAX){
			
			if(SoundTable.soundTable == null){
				return;
			}
			
			if(SoundTable.soundTable[id] == null){
				SoundTable.soundTable[id] = new SoundRecord(0, 0, 0, "");
			}

			if(SoundTable.soundTable[id] != null){
				SoundTable.soundTable[id].resourceStr = str;
				SoundTable.soundTable[id].code = code;
				SoundTable.soundTable[id].flag = flag;
				
				if(code == SoundTable.CODE_SP_BGM || code == SoundTable.CODE_SP_SE){

					obj = (SoundObject)soundObjectTable.get(id);
					
					
					// Below SOUNDID_DL an existing object is kept, because SoundPoolSeOneLoad
					// returns false when the slot already has one.
					if(obj != null && id >= SoundTable.SOUNDID_DL){
						stop(id);
						handle=obj.GetSoundPoolId();
						// release only resets the object's flags for SoundPool slots, so the
						// sample has to be unloaded here or it would stay in the pool.
						mSoundPool.unload(handle);
						release(id);
						if(!SoundPoolSeOneLoad(id)){
							return;
						}
					}
					else{
						if(!SoundPoolSeOneLoad(id)){
							return;
						}
					}
					
					// SoundPool.load returns before decoding finishes, and play returns 0 until
					// the sample is ready. This loop has no time limit; only an interrupt ends it
					// early.
					if(id >= SoundTable.SOUNDID_DL){
						obj = (SoundObject)soundObjectTable.get(id);
						
						// wait until the freshly loaded sample can be played (silently)
						do{
							try{
								Thread.sleep(10);
							}catch(InterruptedException e){
								Thread.currentThread().interrupt();
								return;
							}
						}while(mSoundPool.play(obj.GetSoundPoolId(), 0.0f, 0.0f, 1, 0, 1.0f) == 0);
					}
				}
			}

		}
	}
	
	/**
	 * Applies the volume to every record, both BGM and SE, in the same way as the two setters
	 * above.
	 */
	public synchronized void SetVolume(float volume){

		try {
			SoundObject obj;
			int i;

			int MaxCount;

			MaxCount = SoundTable.soundTable.length;

			for (i = 0; i < MaxCount; i++) {
				if ((SoundTable.soundTable[i]) == null) {
					continue;
				}
				SoundTable.soundTable[i].volume = volume;

				obj = (SoundObject) soundObjectTable.get(i);

                    if (IsMediaPlayer(i)) {
                        if (obj != null) {
                            obj.setVolume(volume);
                        }
                    } else {
                        if( obj != null && this.mSoundPool != null) {
                            mSoundPool.setVolume(obj.GetSoundPoolStreamId(),volume,volume);
                        }
                    }
			}
		} catch (Exception e) {
			System.err.println("sound setVolume: " + e.toString());
		}
	}

	/**
	 * Loads one SoundPool sample for slot handle and stores a new SoundObject holding its id. It
	 * returns false for an index out of range, an empty slot, a MediaPlayer slot, or a slot that
	 * already has an object. It also returns false when the load fails or resourceStr is empty.
	 */
	public synchronized boolean SoundPoolSeOneLoad(int handle){
		
		SoundObject obj;
		int resId;
		int res = 0;
		
		AssetFileDescriptor afd;
		
		
		String path;
		
		if(handle >= SoundTable.soundTable.length){
			return false;
		}
		
		if(SoundTable.soundTable[handle] == null){
			return false;
		}
		
		if(IsMediaPlayer(handle)){
			return false;
		}
		
		if(mSoundPool == null){
			mSoundPool = new SoundPool(SoundTable.SOUND_INDEX_MAX, AudioManager.STREAM_MUSIC, 0);
		}
		
		
		obj = (SoundObject)soundObjectTable.get(handle);
		
		if(obj == null){
			resId = SoundTable.soundTable[handle].resourceId;
			
			if(resId == 0){
				if(SoundTable.soundTable[handle].resourceStr.length() != 0){
					
					// The files directory is tried first, so a downloaded file takes priority over
					// the bundled asset under sound/.
					soundPoolId = 0;
					
					try {
				        
				        path  = context.getFilesDir().getPath()
				        	+ "/"
				        	+ SoundTable.soundTable[handle].resourceStr;
				        
				        if(IsFileExist(path) == true){
				        	soundPoolId = mSoundPool.load(path, 1);
				        }
				        // 0 here means the file was missing or its load failed, so the asset is
				        // tried next. If the asset is missing, openFd throws an IOException and
				        // the method returns false.
				        if(soundPoolId == 0 ){
				        	afd = context.getAssets().openFd("sound/" + SoundTable.soundTable[handle].resourceStr);
				        	soundPoolId = mSoundPool.load(afd,1);
				        	afd.close();
				        	
							if(soundPoolId == 0){
								res = 0;
							}else{
								res = 1;
							}
				        }else{
				        	res = 1;
				        }
				        if(soundPoolId != 0){
							// IsMediaPlayer(handle) is false on this path, so the object is
							// created without a MediaPlayer.
							obj = new SoundObject(context, resId, IsMediaPlayer(handle), SoundTable.soundTable[handle].resourceStr);
							
							soundObjectTable.put(handle, obj);
	
							obj.SetSoundPoolId(soundPoolId);
						}
				        
						
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
						return false;
					} catch (IllegalStateException e) {
						e.printStackTrace();
						return false;
					} catch (IOException e) {
						e.printStackTrace();
						return false;
					}
				
				}
				return res != 0;
			}
			else{
				try{
					// A nonzero resourceId loads a raw resource instead, and any id of 0 or below
					// counts as failure.
					soundPoolId = mSoundPool.load(context, resId, 1);
					if(soundPoolId > 0){
						obj = new SoundObject(context, resId, IsMediaPlayer(handle), SoundTable.soundTable[handle].resourceStr);
						
						soundObjectTable.put(handle, obj);

						obj.SetSoundPoolId(soundPoolId);
					}else{
						return false;
					}
				}catch(IllegalArgumentException e){
					e.printStackTrace();
					return false;
				}catch(IllegalStateException e){
					e.printStackTrace();
					return false;
				}
			}
			
		}
		else{
			return false;
		}
		return true;
	}
	
	/**
	 * Pauses every slot in the table, including slots past SOUND_INDEX_MAX if the table is longer.
	 */
	public synchronized void allPause(){
		int i;
		
		AllPauseFlag = true;
		
		if(SoundTable.soundTable != null){
			for(i = 0; i < SoundTable.soundTable.length; i++){
				pause(i);
			}
		}
	}
	
	
	/**
	 * Releasing the pool frees every sample at once. After this each SoundPool slot must be loaded
	 * again, because play does nothing for a SoundPool slot that has no object.
	 */
	public synchronized void allRelease(Context context){

        SoundObject obj;

		for(Object element : soundObjectTable.entrySet()){

			Map.Entry<Integer, SoundObject> tableElement = (Map.Entry<Integer, SoundObject>) element;
			obj = tableElement.getValue();
			if(obj != null){
				obj.release();
			}
		}
		if(mSoundPool != null){
			mSoundPool.release();
			mSoundPool = null;
		}
		soundObjectTable.clear();
	}
	
	
	/**
	 * Rebuilds every MediaPlayer object's player from its source. SoundPool objects only have
	 * their flags cleared.
	 */
	public synchronized void allReset(Context context){

        SoundObject obj;

		for(Object element : soundObjectTable.entrySet()){

			Map.Entry<Integer, SoundObject> tableElement = (Map.Entry<Integer, SoundObject>) element;
			obj = tableElement.getValue();
			if(obj != null){
				obj.reset(context);
			}
		}
	}
	
	
	/**
	 * Clears the pause flag before resuming, so play works again afterwards.
	 */
	public synchronized void allResume(){
		int i;
		
		AllPauseFlag = false;
		
		if(SoundTable.soundTable != null){
			for(i = 0; i < SoundTable.soundTable.length; i++){
				resume(i);
			}
		}
	}
	
	
	
	public synchronized void allStop(){
		
		int i;
		if(SoundTable.soundTable != null){
			for(i = 0; i < SoundTable.soundTable.length; i++){
				stop(i);
			}
		}
	}
	
	
	
	/**
	 * A MediaPlayer object remembers its position when paused. A SoundPool object is marked as
	 * paused, and then its last stream is paused in the pool.
	 */
	public synchronized void pause(int handle){

        SoundRecord sr;
        SoundObject obj;
        int resId;

		if(handle < SoundTable.soundTable.length){
			sr = SoundTable.soundTable[handle];
			if(sr == null){
				return;
			}
			
			obj = (SoundObject)soundObjectTable.get(handle);
			
			resId = sr.resourceId;
			
			
			if(IsMediaPlayer(handle) == true){
				
				if(obj != null){
					obj.pause();
				}
			}
			else{
				if(obj != null){
					obj.pause();
					if(mSoundPool != null){
						mSoundPool.pause(obj.GetSoundPoolStreamId());
					}
				}
			}
		}
	}
	
	
	/**
	 * Ignored while allPause is in effect. MediaPlayer slots create their object on first play,
	 * but SoundPool slots must already be loaded. A nonzero record flag means looping. For
	 * example, flag 1 on a SoundPool slot passes loop -1 (repeat forever), while flag 0 passes 0
	 * (play once).
	 */
	public synchronized void play(int handle){

        SoundRecord sr;
        SoundRecord other;
        SoundObject obj;

        int resId, i;
		float volume;
        boolean loop;

		int playId;

		if(AllPauseFlag == true){
			return;
		}
		
		if(handle < SoundTable.soundTable.length){
			sr = SoundTable.soundTable[handle];
			if(sr == null){
				return;
			}
			volume = SoundTable.soundTable[handle].volume;
			
			obj = (SoundObject)soundObjectTable.get(handle);
			
			resId = sr.resourceId;
			
			if(IsMediaPlayer(handle) == true){
				
				// Only one MediaPlayer BGM is kept: every other code 0 slot is released before
				// this one starts.
				if(sr.code == SoundTable.CODE_MP_BGM){
					for(i = 0; i < SoundTable.SOUND_INDEX_MAX; i++){
						if(i != handle){
							other = SoundTable.soundTable[i];
							if(other != null && other.code == SoundTable.CODE_MP_BGM){
								if(IsMediaPlayer(i) == true){
									release(i);
									
								}
							}
						}
					}
				}
				
				if(obj == null){
					obj = new SoundObject(context, resId, true, sr.resourceStr);
					
					soundObjectTable.put(handle, obj);
					
				}
				
				boolean flag = true;
				if(sr.flag == 0){
					flag = false;
				}
				obj.play(flag, volume);
			}
			else{
				if(obj != null){
					loop = false;

					if(sr.flag != 0){
						loop = true;
					}
					
					obj.play(loop, volume);
					
					if(!loop){
						playId = 0;
					}else{
						playId = -1;
					}
					playId = mSoundPool.play(obj.GetSoundPoolId(), volume, volume, 1, playId, 1.0f);
					// Stored so that pause, resume, stop and the volume setters can reach this
					// stream.
					obj.SetSoundPoolStreamId(playId);
				}
			}
		}
	}
	
	
	
	/**
	 * Drops the slot's object and releases its MediaPlayer. A SoundPool sample stays in the pool.
	 */
	public synchronized void release(int handle){

		SoundObject obj;
		
		if(handle < SoundTable.soundTable.length){
			obj = (SoundObject)soundObjectTable.get(handle);
			
			if(obj != null){
				obj.release();
				soundObjectTable.remove(handle);
			}
		}
	}
	
	
	
	/**
	 * Stores the Context used by later loads and player creation, then rebuilds the existing
	 * players.
	 */
	public synchronized void reset(Context context){

		this.context = context;

		allReset(context);
	}
	
	
	public synchronized void resume(int handle){

        SoundRecord sr;
        SoundObject obj;
        int resId;

		if(handle < SoundTable.soundTable.length){
			sr = SoundTable.soundTable[handle];
			if(sr == null){
				return;
			}
			
			obj = (SoundObject)soundObjectTable.get(handle);
			
			resId = sr.resourceId;
			
			// Resumes in the same way pause works, in reverse.
			if(IsMediaPlayer(handle) == true){
				
				if(obj != null){
					obj.resume();
				}
			}
			else{
				
				if(obj != null){

					obj.resume();

					if(this.mSoundPool != null) {
						mSoundPool.resume(obj.GetSoundPoolStreamId());
					}

				}
			}
		}
	}
	
	
	public synchronized void stop(int handle){

        SoundRecord sr;
        SoundObject obj;
        int resId;

		if(handle < SoundTable.soundTable.length){
			sr = SoundTable.soundTable[handle];
			if(sr == null){
				return;
			}
			
			obj = (SoundObject)soundObjectTable.get(handle);
			
			resId = sr.resourceId;
			
			// A MediaPlayer slot is released after stopping, so the next play creates a fresh
			// player. A SoundPool slot keeps its object and can be played again.
			if(IsMediaPlayer(handle) == true){
				
				if(obj != null){
					obj.stop();
					release(handle);
				}
			}
			else{
				if(obj != null){
					obj.stop();

					if (this.mSoundPool != null) {
						mSoundPool.stop(obj.GetSoundPoolStreamId());
					}
				}
			}
		}
	}
	
	
	/**
	 * Returns true only for a MediaPlayer slot whose object is marked as playing and whose player
	 * is still running. SoundPool slots always return false.
	 */
	public synchronized boolean test(int handle){

        SoundRecord sr;
        SoundObject obj;
        int resId;

		if(handle < SoundTable.soundTable.length){
			sr = SoundTable.soundTable[handle];
			if(sr == null){
				return false;
			}
			
			obj = (SoundObject)soundObjectTable.get(handle);
			
			resId = sr.resourceId;
			
			
			if(IsMediaPlayer(handle) == true && obj != null){
					
				if(obj.test()){
					return true;
				}
				else{
					return false;
				}
				
			}
		}
		return false;
	}
	

}
