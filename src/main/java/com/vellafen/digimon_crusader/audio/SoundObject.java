/*
 * Holds the playback state for one sound. In MediaPlayer mode it owns a player built by reset,
 * either from a raw resource id or from a name looked up first in the app files directory and then
 * in assets under sound/. In SoundPool mode it only keeps state flags plus the sample and stream
 * ids that SoundManager sets and reads. playFlag and PauseFlag control the transitions: pause acts
 * only on a sound that is playing and not paused, resume only on a paused one, and play is ignored
 * while paused.
 */
package com.vellafen.digimon_crusader.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

public class SoundObject {

	
	private MediaPlayer mediaPlayer = null;
	private String name;
	/**
	 * Set by play, and cleared by stop and release. pause also clears it when a player turns out
	 * to have finished.
	 */
	private boolean playFlag = false;
	private boolean loopFlag = false;
	private boolean PauseFlag = false;
	
	private boolean MediaPlayerFlag = false;
	private int resourceId = 0;
	/**
	 * The position that resume seeks back to.
	 */
	private int pausePosition = 0;
	/**
	 * The sample id from SoundPool.load; 0 means none. The stream id below stays 0 until
	 * SoundManager stores one after a play.
	 */
	private int soundPoolId = 0;
	private int soundPoolStreamId = 0;
	
	private String resourceStr;
	
	public boolean IsFileExist(String path){
		
		File file = new File(path);
		
		return file.exists();
	}
	
	
	public synchronized int GetSoundPoolId(){
		return(this.soundPoolId);
	}
	public synchronized int GetSoundPoolStreamId(){
		return(this.soundPoolStreamId);
	}
	
	public synchronized boolean IsMediaPlayer(){
		
		return(this.MediaPlayerFlag);
	}
	
	
	public synchronized void SetSoundPoolId(int i){
		this.soundPoolId = i;
	}
	public synchronized void SetSoundPoolStreamId(int i){
		this.soundPoolStreamId = i;
	}
	

	
	/**
	 * Calls reset at once, so a MediaPlayer object opens and prepares its source during
	 * construction.
	 */
	public SoundObject(Context context, int id, boolean flag, String str){
		
		resourceId = id;
		MediaPlayerFlag = flag;
		resourceStr = str;
		pausePosition = 0;
		soundPoolId = 0;
		soundPoolStreamId = 0;
		
		reset(context);
	}
	
	public synchronized String getName(){
		return name;
	}
	
	public synchronized void pause(){
		
		try{
			
			if(playFlag == false || PauseFlag == true){
				return;
			}
			
			if(IsMediaPlayer() == true){
				
				// A non-looping track that has ended reports that it is not playing, which clears
				// playFlag.
				playFlag = mediaPlayer.isPlaying();
				
				if(playFlag == true){
					
					pausePosition = mediaPlayer.getCurrentPosition();
					mediaPlayer.pause();
				}
			}
			
			// A track that already ended stays unpaused, so play() can start it again.
			PauseFlag = playFlag;
			
		}catch(Exception e){
			System.err.println("sound pause: " + name + " " + e.toString());
		}
	}
	
	
	/**
	 * A paused sound must be resumed before it can be played. The player starts from its current
	 * position, which is 0 after stop.
	 */
	public synchronized void play(boolean loop, float volume){
		
		try{
			
			if(PauseFlag == true){
				return;
			}
			
			if(IsMediaPlayer() == true){
				
				mediaPlayer.setLooping(loop);
				
				mediaPlayer.setVolume(volume,volume);
				
				mediaPlayer.start();
				
				pausePosition = mediaPlayer.getCurrentPosition();
				
				playFlag = true;
				
				loopFlag = loop;
				
				PauseFlag = false;
			}
			else{
				playFlag = true;
				
				loopFlag = loop;
				
				PauseFlag = false;
			}
			
		}catch(Exception e){
			System.err.println("sound play: " + name + " " + e.toString());
		}
	}
	
	
	/**
	 * Sets the player to null. MediaPlayer calls after this throw inside their try blocks, and the
	 * exceptions are only logged.
	 */
	public synchronized void release(){
		
		try{
			
			if(IsMediaPlayer() == true){
				
				if(mediaPlayer != null){
					try{
						mediaPlayer.stop();
					}catch(IllegalStateException e){
						// a player that never prepared cannot stop, but is still released
					}
					mediaPlayer.release();
					
					mediaPlayer = null;
				}
			}
			
			playFlag = false;
			PauseFlag = false;
			
		}catch(Exception e){
			System.err.println("sound release: " + name + " " + e.toString());
		}
	}
	
	
	/**
	 * Releases first so that the old player is freed before a new one is built.
	 */
	public void reset(Context context){
		
		release();
		
		
		if(IsMediaPlayer() == true){
			
			if(this.resourceId == 0){
				
				mediaPlayer = new MediaPlayer();
		        String path =null;
		        boolean bRet=false;
		        
				try {
				        
				        path  = context.getFilesDir().getPath()
				        	+ "/"
				        	+ resourceStr;
				        
				        if(IsFileExist(path) == true){
				        	
				        	mediaPlayer.setDataSource(path);
				        	mediaPlayer.prepare();
				        	 bRet=true;
				        }
						
				}catch(IllegalArgumentException e){
					e.printStackTrace();
				}catch(IllegalStateException e){
					e.printStackTrace();
				}catch(IOException e){}
				
				
				// bRet is true only if the files directory copy was set and prepared. Otherwise
				// the asset is tried on the same player.
				if(!bRet)
				try {
					AssetFileDescriptor afd = context.getAssets().openFd("sound/" + resourceStr);
							mediaPlayer.setDataSource(
								    afd.getFileDescriptor(),
								    afd.getStartOffset(),
								    afd.getLength()
		);
							afd.close();
							mediaPlayer.prepare();
				}catch(IllegalArgumentException e){
					e.printStackTrace();
				}catch(IllegalStateException e){
					e.printStackTrace();
				}catch(IOException e){
					e.printStackTrace();
				}
				
				name = resourceStr;
			}
			else{
				
				// Uses MediaPlayer.create, which returns a player that is already prepared.
				mediaPlayer = MediaPlayer.create(context, resourceId);
				
				name = context.getResources().getResourceName(resourceId);

			}
		}
	}
	
	
	/**
	 * Seeks to the saved position, then restarts with the loop setting saved by play.
	 */
	public synchronized void resume(){
		
		try{
			
			if(playFlag == false || PauseFlag == false){
				return;
			}
			
			if(IsMediaPlayer() == true){
				
				mediaPlayer.seekTo(pausePosition);
				
				mediaPlayer.setLooping(loopFlag);
				
				mediaPlayer.start();
				
			}
			
			PauseFlag = false;
			
		}catch(Exception e){
			System.err.println("sound resume: " + name + " " + e.toString());
		}
	}
	
	
	public synchronized void setVolume(float volume){
		
		try{
			
			if(IsMediaPlayer() == true){
				
				if(mediaPlayer != null){
					mediaPlayer.setVolume(volume, volume);
				}
			}
			
		}catch(Exception e){
			System.err.println("sound setVolume: " + name + " " + e.toString());
		}
	}
	
	
	/**
	 * Pauses and rewinds instead of calling MediaPlayer.stop, so the player stays prepared and
	 * play can start it again without preparing.
	 */
	public synchronized void stop(){
		
		try{
			
			if(playFlag == false){
				return;
			}
			
			playFlag = false;
			PauseFlag = false;
			
			if(IsMediaPlayer() == true){
				
				if(mediaPlayer.isPlaying()){
					mediaPlayer.pause();
				}
				
				mediaPlayer.seekTo(0);
			}
			
		}catch(Exception e){
			System.err.println("sound stop: " + name + " " + e.toString());
		}
	}
	
	
	public synchronized boolean test(){
		
		try{
			
			if(playFlag == false){
				return false;
			}
			
			if(IsMediaPlayer() == true){
				return mediaPlayer.isPlaying();
			}
			
		}catch(Exception e){
			System.err.println("sound test: " + name + " " + e.toString());
		}
		
		return false;
	}
	
}
