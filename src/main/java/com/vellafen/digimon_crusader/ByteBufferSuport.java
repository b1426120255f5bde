/*
 * Lays out ints, floats and fixed-width string fields in a direct ByteBuffer at an index cursor,
 * using absolute puts so the buffer's own position never moves. Every field advances the cursor by
 * its full width whether or not a value was written, so later fields keep fixed offsets. Values
 * can come from a JSONObject given to setJson. When the JSON is absent, the key is missing, or
 * version1 >= version2, the slot is skipped, leaving its bytes as they were. getIndex reports how
 * far the layout has reached.
 */
package com.vellafen.digimon_crusader;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class ByteBufferSuport {
	private ByteBuffer buffer;
	private int index;
	private int capacity;
	private final int longSize = Long.SIZE / Byte.SIZE;
	private int intSize = 4;
	private int floatSize = 4;
	private int byteSize = 1;
	private JSONObject json;
	
	private static final boolean assertionsOff = !ByteBufferSuport.class.desiredAssertionStatus();
	private static String LOG_TAG = "ByteBufferSuport";
	
	ByteBufferSuport (int size,ByteOrder order){

		this.buffer = ByteBuffer.allocateDirect(size);
		buffer.order(order);
		this.index  = 0;
		this.capacity=size;    
	}

	private void advance(int amount) {
	    index += amount;
	    if (index > this.capacity) {
	        // advanced beyond buffer's capacity
	    }
	}
	
	void putFloat(float value) {
		if(buffer != null){
			buffer.putFloat(index,value);
			advance(floatSize);
		}
	}

	void putStringOrSkip(String jsonName, int bytesize, int version1, int version2) {
		if(version1 >= version2 || json == null) {
			advance(byteSize * bytesize);
		} else {
			putStringFromJson(jsonName, bytesize);
		}
	}

	public void setJson(JSONObject json) {
		this.json = json;
	}

	void putIntFromJson(String jsonName) {
		try {
			int value = json.getInt(jsonName);
			putInt(value);
		}catch(JSONException e) {
			advance(intSize);
		}
	}
	
	void skipInt(String jsonName){
		advance(intSize);
	}
	
	/**
	 * Copies at most amount bytes: shorter input leaves the rest of the slot untouched, and longer
	 * input is cut off. With assertions enabled, longer input instead throws after the copy.
	 */
	void putBytes(byte[] bytes, int amount) {
		int byteIndex = index;
		for (int i = 0; i < bytes.length && i < amount; i++) {
			buffer.put(byteIndex,bytes[i]);
			byteIndex += byteSize;
		}
		if (bytes.length > amount && !assertionsOff) {
			throw new AssertionError(); // longer than its slot
		}
		advance(amount);
	}
	
	void putInt(int value) {
		if(buffer != null){
			buffer.putInt(index,value);
			advance(intSize);
		}
	}
	
	public int getIndex(){
		return this.index;
	}

	void putIntOrSkip(String jsonName, int version1, int version2) {
		if(version1 >= version2 || json == null) {
			advance(intSize);
		} else {
			putIntFromJson(jsonName);
		}
	}

	void putString(String value, int amount) {
		// getBytes uses the platform default charset, so amount limits encoded bytes rather than
		// characters.
		byte[] bytes = value.getBytes();
		putBytes(bytes, amount);
	}
	
	public ByteBuffer getBuffer(){
		return this.buffer;
	}

	void putStringFromJson(String jsonName, int bytesized) {
		try {
			String value = json.getString(jsonName);
			putString(value, bytesized);
		}catch(JSONException e) {
			advance(byteSize * bytesized);
		}
	}

	void skipString(String jsonName, int bytesize) {
		advance(byteSize * bytesize);
	}
}
