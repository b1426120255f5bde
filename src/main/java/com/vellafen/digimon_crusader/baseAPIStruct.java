/*
 * Walks a JSON document through shared static cursors. setJSONObject installs the root and clears
 * every cursor, setJSONArray and setJSONArrayIndex step into an array and then into one of its
 * object items, and the getters read from the current object. Because every cursor is static, all
 * callers share one position, so calls must follow that order and interleaved callers move each
 * other's position. Missing keys give 0 or null rather than exceptions.
 */
package com.vellafen.digimon_crusader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class baseAPIStruct
{
	ByteBufferSuport byteBufferSupport;
  public static String LOG_TAG = "baseAPIStruct";

  public static int structSize = 0;
  private static JSONObject rootObject;

	/**
	 * The object the getters read; setChildJSONObject, setJSON2Array and setJSONArrayIndex move
	 * it, and setRootJsonObject resets it.
	 */
	private static JSONObject currentObject;
	private static JSONArray currentArray;
	private static JSONObject currentArrayItem;
	private static JSONArray nestedArray;
	/**
	 * Name of the last array selected successfully, shown in failure logs.
	 */
	static String lastSetName = "";
	
	/**
	 * Builds a ten-item sample quest array whose fields all equal the item index, logs it, and
	 * returns 1; the built object is not stored.
	 */
	public static int createJSON()
	{
		JSONObject object = new JSONObject();

		JSONArray questItems = new JSONArray();
		
		for(int i=0;i<10;i++)
		{
			JSONObject item = new JSONObject();
			try
			{
				item.put("area_id", i);
				item.put("quest_id", i);
				item.put("quest_area_id", i);
				item.put("step", i);
				questItems.put(item);
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}

		}
					
		try {
			object.put("quest", questItems);
		} catch (JSONException e) {
	
			e.printStackTrace();
		}
    mvLogUtil.i(LOG_TAG, "JSTRING:"+object.toString());
    return 1;
	}

  static JSONObject cachedObject = null;

  /**
   * Returns 0 for a missing or non-integer key, so a stored 0 cannot be told apart from a missing
   * value.
   */
  private static int getJSInt(JSONObject obje, String p) {
    int i = 0;
    try {
      i = obje.getInt(p);
    } catch (JSONException e) {
    }

    return i;
  }

public static void setChildJSONObject(String p)
{
  try {
    // On failure, currentObject stays where it was.
    currentObject = currentObject.getJSONObject(p);
  } catch (JSONException e) {
    e.printStackTrace();
  }
}

public static int getJSON2ArrayHeight(String p)
{
  int result=0;

  try {
    result=currentObject.getJSONArray(p).length();
  } catch (JSONException e) {
  }

  return result;
}

public static int getJSON2ArrayLength(String p, int index)
{
  int result=0;

  try {
    result=currentObject.getJSONArray(p).getJSONArray(index).length();
  } catch (JSONException e) {
  }

  return result;
}


/**
 * Descends two array levels to an object and returns 1 on success. If the second step fails,
 * currentArray has already moved but currentObject has not, and 0 is returned.
 */
public static int setJSON2Array(String p, int index,int index1)
{

  try {
    currentArray = currentObject.getJSONArray(p);
    nestedArray = currentArray.getJSONArray(index);
    currentObject = nestedArray.getJSONObject(index1);
  } catch (JSONException e) {
    mvLogUtil.d(LOG_TAG, "setJSONArray not found:" + p +"index:"+index+":"+index1+ "  last setname:" + lastSetName);
    return(0);
  }

  return(1);
}

public static int setJSONArray(String p)
{

	try {
		currentArray = currentObject.getJSONArray(p);
		lastSetName=p;
		// Returns the array's length, so 0 is returned both for an empty array and for a missing
		// key.
		return currentArray.length();
	} catch (JSONException e) {
		mvLogUtil.d(LOG_TAG, "setJSONArray not found:" + p + "  last setname:" + lastSetName);
	}
	
	return 0;
}

public static int getJSONIntArray(int index)
	{
    int result=0;
    try {
      if(currentArray!=null)
      {
        result= currentArray.getInt(index);
      }
    } catch (JSONException e) {
      mvLogUtil.d(LOG_TAG, "getJSONIntArray not found:" + index + "  last setname:" + lastSetName);
    }
    return result;
  }


public static int setJSONArrayIndex(int index)
	{

    try {
		  // Moves both the item cursor and currentObject, so later getters read this item until
		  // setRootJsonObject returns to the top.
		  currentObject = currentArrayItem = (JSONObject) currentArray.get(index);
    } catch (JSONException e) {
      mvLogUtil.d(LOG_TAG, "setJSONArrayIndex not found:" + index + "  last setname:" + lastSetName);
      return(0);
    }

    return(1);
	}

  public static void setRootJsonObject()
  {
    currentObject = rootObject;
  }

	public static void setJSONObject(JSONObject item)
	{
    rootObject = item;
		currentObject = item;
		currentArray=null;
		currentArrayItem = null;
    nestedArray = null;

  }

  public static int getJSONInt(String p) {

    int result = getJSInt(currentObject, p);

    mvLogUtil.d(LOG_TAG, "GET INT:" + p + " R:" + result);
    return result;
  }

  private static String getJSString(JSONObject obje,String p) {
    String s = null;
    try {
      s = obje.getString(p);
    } catch (JSONException e) {
    }

    return s;
  }

  public static String getJSONString(String p) {

    String result = getJSString(currentObject, p);
    mvLogUtil.d(LOG_TAG, "GET STRING:" + p + " STR:" + result);
    return result;
  }

	public static void setStructSize(int size)
	{
		structSize=size;

    mvLogUtil.i(LOG_TAG, "SET BUFFER SIZE:" + structSize);
	}
	
}
