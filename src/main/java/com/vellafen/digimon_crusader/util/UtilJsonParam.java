/*
 * Holds a JSON object, either empty or parsed from text, which add and remove edit, while
 * objectForKey and JSONObjectForKey read from any JSONObject passed to them. toString serializes
 * the root and, when bEncrypt is set, encrypts it with CryptoMan and then Base64-encodes the
 * result. The raw JSON is logged before any encryption.
 */
package com.vellafen.digimon_crusader.util;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class UtilJsonParam {
    public static final String TAG = "UtilJsonParam";
    private JSONObject jsobj = null;
    private boolean bEncrypt = false;

    public UtilJsonParam() {
        this.jsobj = new JSONObject();
    }

    public UtilJsonParam(String str) {
        try {
            // If parsing fails, jsobj stays null and toString then returns the fixed "jsobj is
            // null." text.
            this.jsobj = new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public JSONObject JSONObjectForKey(JSONObject json, String key) {
        JSONObject result = null;
        try {
            if (json.has(key)) {
                result = json.getJSONObject(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void add(String str, String key) {
        try {
            // JSONObject.NULL keeps the key present so it serializes as null, whereas putting a
            // plain null would remove the key.
            if (str == null)
                jsobj.put(key, JSONObject.NULL);
            else
                jsobj.put(key, str);
        } catch (Exception e) {
            e.printStackTrace();
            UtilMvLog.e(TAG, "add json param error.");
        }
    }

    public JSONObject getRoot() {
        return jsobj;
    }

    public String objectForKey(JSONObject json, String key) {
        try {
            // Returns "" for a missing key, a JSON null, or blank text; getString turns non-string
            // values into text, for example 5 becomes "5".
            if (json.has(key) && !json.get(key).equals(JSONObject.NULL)) {
                String tmp = json.getString(key);
                if (tmp != null && tmp.trim().length() != 0) {
                    return tmp;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void remove(String str) {
        if (jsobj.has(str))
            jsobj.remove(str);
    }

    @Override
    public String toString() {
        JSONObject myjson = jsobj;
        String str;
        if (myjson != null) {
            str = myjson.toString();
            UtilMvLog.d(TAG, "Raw params = " + str);
            CryptoMan man = null;
            try {
                man = new CryptoMan();
                // Sets the key that encode3 needs, so it must run before encryption.
                man.InitMan();
                if (bEncrypt) {
                    byte[] bArray = man.encode3(str.getBytes("UTF-8"));
                    // URL_SAFE uses '-' and '_', but without NO_WRAP or NO_PADDING the output
                    // still has line breaks and '=' padding.
                    str = Base64.encodeToString(bArray, Base64.URL_SAFE);
                    UtilMvLog.d(TAG, "Encoded params = " + str);
                }
            } catch (Exception e) {
                // When encryption fails, str still holds the raw JSON, so that unencrypted text is
                // returned.
                UtilMvLog.e(TAG, "Encrypt exception!");
                e.printStackTrace();
            } finally {
                try {
                    if (man != null)
                        man.Release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            str = "jsobj is null.";
        }

        return str;
    }
}
