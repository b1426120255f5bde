/*
 * Background download task for a queue of files. addFile records each URL, path and expected MD5.
 * runDownloads gives every entry a free slot, marks it busy, starts a DownloadRunnable thread,
 * then polls every 100 ms until all slots are free. Each slot owns a static direct buffer;
 * downloadFile fills it over HTTP, writes it to app-private storage, checks the MD5 and clears the
 * busy flag. Results go to the activity, success and error counters are updated under the instance
 * lock, and progress and completion reach the activity on the main thread through AsyncTask.
 */
package com.vellafen.digimon_crusader;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class HttpClient extends AsyncTask {

	/**
	 * 1 up to API 10 and 2 after that: each slot buffer is then 2 MiB or 4 MiB and each read chunk
	 * is 10 KiB or 20 KiB.
	 */
	final static int cacheMagnification = ( Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1 ) ? 1 : 2 ;
	
    jinActivity   activity;

    static int threadCount = 3 ;
    
	int successCount = 0;
	int errorCount = 0;
	int queuedCount = 0;
	/**
	 * buffers, threadBusy and threadCount are static, so constructing another HttpClient
	 * reallocates them for every instance.
	 */
	static ByteBuffer[] buffers;
	int[] bytesReceived;
	Map<String, Map<String, String>> fileEntries;
	static boolean[] threadBusy;
    
    public HttpClient(jinActivity activity , int bufno ) {
    	mvLogUtil.v("httpclient" , "cachemagnification = " + cacheMagnification + " : thread count = " + bufno);
    	threadCount = bufno ;
    	threadBusy = new boolean[threadCount] ;
    	
		buffers = new ByteBuffer[threadCount];
		bytesReceived = new int[threadCount];
		//--------------------------------------
		for ( int i = 0 ; i < threadCount ; i++ ){
			buffers[i] = null ;
			buffers[i] = ByteBuffer.allocateDirect( cacheMagnification * 1024 * 1024 * 2 );
			bytesReceived[i] = 0 ;
			threadBusy[i] = false ;
		}
		//--------------------------------------
		this.activity = activity;
        fileEntries = new HashMap<String, Map<String, String>>();
        reset();
	}

    //--------------------------------------------------------------------
	final void downloadFile( String url , String filePath , final int slot ){
		buffers[slot].clear();
		buffers[slot].position(0);
		bytesReceived[slot] = 0 ;
		fetchToBuffer( url , slot );
		if ( bytesReceived[slot] != 0 ){
			saveAndVerify( filePath , slot );
		} else {
			reportError( "error" , filePath );
		}
		threadBusy[slot] = false ;
	}

	private void reportError( String reason , String filePath ){
		activity.downloadErrorFile( filePath );
		synchronized (this) { errorCount++; }
	}

	/**
	 * Example: "data/a.mva" is saved as "data/a.$$$"; other names are kept unchanged.
	 */
	static String savedName( String filePath ){
		String savePath;
		if ( filePath.endsWith(".mva") ){
			// .mva は拡張子を "$$$" に置き換えて保存する
			StringBuilder sb = new StringBuilder();
			sb.append(filePath);
			sb.delete(sb.length() - 3, sb.length());
			savePath = sb.append("$$$").toString();
		} else {
			savePath = filePath;
		}
		return savePath;
	}

	/**
	 * The file is written before its checksum is checked, so a mismatch still leaves the written
	 * file behind. The expected MD5 is looked up by the original path, not the saved name.
	 */
	private void saveAndVerify( String filePath , final int slot ){
		String savePath = savedName( filePath );
		if ( writeFile( savePath , slot ) ){
			String md5 = computeMd5( slot );
			String expectedMd5 = fileEntries.get(filePath).get("md5");
			if ( expectedMd5.equalsIgnoreCase(md5) ){
				mvLogUtil.d("HttpClient", "check md5: OK");
				activity.downloadSuccessFile( filePath , expectedMd5 );
				synchronized (this) { successCount++; }
				if ( filePath.endsWith(".mva") ){
					String extractPath = "/" + filePath;
					mvLogUtil.d("HttpClient", "Extract Files result=" + activity.OnExtractFiles( extractPath ));
				}
			} else {
				mvLogUtil.d("HttpClient", "check md5: FAILURE");
				activity.downloadErrorFile( filePath );
				synchronized (this) { errorCount++; }
			}
		} else {
			activity.downloadErrorFile( filePath );
			synchronized (this) { errorCount++; }
		}
	}
	
    //--------------------------------------------------------------------
	private byte[] fetchToBuffer ( String url , final int slot ){
		final int bufferMax = 1024 * 10 * cacheMagnification ;
		InputStream is = null;
		HttpURLConnection connection = null;
		
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("GET");
			connection.connect();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		int status = 0 ;
		try {
			status = connection.getResponseCode();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if ( status == HttpURLConnection.HTTP_OK ){
			try {
				is = connection.getInputStream();
				byte[] buffer = new byte[bufferMax];
				while (true) {
					final int valid = is.read(buffer);
					if (valid == -1)
						break;
					buffers[slot].put(buffer, 0, valid);
					bytesReceived[slot] += valid;
				}
			} catch (final BufferOverflowException e) {
				// Any other read failure keeps the partial count, so the truncated data is written
				// and then rejected by the MD5 check.
				bytesReceived[slot] = 0 ;	// larger than the buffer: failed like a file not found
			} catch (final IllegalStateException e) {
			} catch (final FileNotFoundException e) {
			} catch (final IOException e) {
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (final Exception e) {
					}
				}
			}
			mvLogUtil.d("HttpClient", "SC_OK" + " thread = "  + slot );
		} else if ( status == HttpURLConnection.HTTP_NOT_FOUND ){
			mvLogUtil.d("HttpClient", "SC_NOT_FOUND");
		} else if ( status == HttpURLConnection.HTTP_CLIENT_TIMEOUT){
			mvLogUtil.d("HttpClient", "SC_REQUEST_TIMEOUT");
		}
		
		connection.disconnect();
		return null;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		onAppendComplete( (Long)result );
	}
    
	/* (非 Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Object doInBackground( Object ... parms ) {
		
    	return runDownloads((String[]) parms);
	}
	
    /* (非 Javadoc)
     * @see android.os.AsyncTask#onProgressUpdate(Progress[])
     */
    @Override
    protected void onProgressUpdate( Object ... progress ) {
    	onAppendProgress( (Integer) progress[0] );
    }
	
    protected Long runDownloads(final String... urls) { 
    	
    	// Slots are searched round-robin, sleeping 100 ms per step, until one's busy flag is
    	// false.
    	for ( Entry<String,Map<String,String>> entry : fileEntries.entrySet() ){
    		int slot = 0 ;
    		while( threadBusy[slot] ){
    			slot++;
    			slot %= threadCount ;
    			try {
					Thread.sleep( 100 );
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
    		}
    		threadBusy[slot] = true ;
            final Thread thread = new Thread(new DownloadRunnable(this,entry,slot));
            thread.start();
        }
    	
    	boolean last = false ;
    	while ( !last) {
    		last = true ;
			for ( int slot = 0 ; slot < threadCount ; slot++ ){
				if (threadBusy[slot]) {
					last = false ;
				}
			}
			if (!last) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
    	
		// From here on addFile, isEmpty and isFileAbsent would dereference null, so queue no more
		// files on this instance.
		fileEntries = null;

		return null;
	}


	protected void onAppendComplete(Long result) {
		super.onPostExecute(result);
		activity.closeDialog();
		activity.setIsAppendFilesComplete();
		mvLogUtil.d("HttpClient", "AppendFilesDownload : Finished!");
	}
	
    public void addFile(final String requestUrl, final String filePath, final String md5) {
		final Map<String, String> entry = new HashMap<String, String>();
		entry.put("request", requestUrl);
		entry.put("filename", filePath);
		entry.put("md5", md5);
		// Keyed by path: adding the same path again replaces the earlier entry, yet queuedCount
		// still grows.
		fileEntries.put(filePath, entry);
		queuedCount++;
	}
    
    /**
     * Meant for download threads; AsyncTask passes the value to onProgressUpdate on the main
     * thread, which updates the dialog count.
     */
    final void publishCount( int count ) {
    	publishProgress( count );
    }

    protected void onAppendProgress( Integer... progress ) {
    	super.onProgressUpdate(progress);
        activity.updateDialogCount( progress[0] );
    }

    public boolean isFileAbsent(String filepath) {
    	return fileEntries.get(filepath) == null;
	}
    
	public void close() {
		for ( int slot = 0 ; slot < threadCount ; slot++ ){
			buffers[slot].clear();
			buffers[slot] = null;
		}
		System.gc();
	}

	/**
	 * Hex digest with two lowercase digits per byte, for example 0x0a becomes "0a"; returns null
	 * for an empty slot. Both this and writeFile read from position 0, so their order does not
	 * matter.
	 */
	public String computeMd5(int slot ) {
		String md5 = null;
		if ( bytesReceived[slot] != 0 ){
			final StringBuilder sb = new StringBuilder(32);
			MessageDigest digest;
			try {
				digest = MessageDigest.getInstance("MD5");
				final byte bytes[];
				if (buffers[slot].hasArray()) {
					digest.update(buffers[slot].array(), 0, bytesReceived[slot]);
					bytes = digest.digest();
				} else {
					final byte buf[] = new byte[bytesReceived[slot]];
					buffers[slot].position(0);
					buffers[slot].get(buf);
					bytes = digest.digest(buf);
				}
				for (byte b : bytes) {
					final int v = b & 0xFF;
					if (v < 16) {
						sb.append("0");
					}
					sb.append(Integer.toHexString(v));
				}
				md5 = sb.toString();
			} catch (final NoSuchAlgorithmException e) {
			}
		}
		return md5;
	}

	/**
	 * Synchronized on the instance, so slots write their files one at a time; the name is opened
	 * in MODE_PRIVATE, which replaces any existing file.
	 */
	public synchronized boolean writeFile(final String filepath , final int slot ) {
        
    	boolean result = false ;
    	mvLogUtil.v("HttpClient" , "writeFile start thread = " + slot );
        FileOutputStream fos = null;
		try {
			String filename = filepath;
			fos = activity.openFileOutput( filename, Context.MODE_PRIVATE);
			
			if (this.buffers[slot].hasArray()) {
				fos.write(buffers[slot].array(), 0, bytesReceived[slot]);
			} else {
				final byte[] buf = new byte[bytesReceived[slot]];
				buffers[slot].position(0);
				buffers[slot].get(buf);
				fos.write(buf);
			}
			fos.flush();
			mvLogUtil.v("HttpClient" , "writeFile flash thread = " + slot );
			result = true ;
		} catch (final FileNotFoundException e) {
		} catch (final IOException e) {
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (final Exception e) {
				}
			}
			System.gc();
		}
		return result ;
	}

	public boolean isEmpty() {
		return fileEntries.size() == 0;
	}

	public void reset() {
		successCount = 0;
		errorCount = 0;
		queuedCount = 0;
	}

	public int getErrorCount() {
		return errorCount;
	}

}
