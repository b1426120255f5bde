package com.vellafen.digimon_crusader.util;

import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the service-state URI into the response buffer and reports it like an API answer.
 */
class UtilProcessAPI$4$1
extends AsyncTask<String, Void, Integer> {
    final UtilProcessAPI$4 this$1;

    UtilProcessAPI$4$1(UtilProcessAPI$4 outer) {
        this.this$1 = outer;
    }

    @Override
    protected Integer doInBackground(String... uri) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uri[0]).openConnection();
            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                InputStream is = connection.getInputStream();
                UtilProcessAPI.bb.clear();
                byte[] buf = new byte[8192];
                int n;
                while ((n = is.read(buf)) != -1)
                    UtilProcessAPI.bb.put(buf, 0, n);
                is.close();
                UtilProcessAPI.bb.flip();
            }
            return status;
        } catch (Exception e) {
            UtilMvLog.e("ServiceState", "getServiceState error " + e);
            return 0;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(Integer status) {
        UtilMvLog.i("ServiceState", "getServiceState status:" + status);
        if (status == HttpURLConnection.HTTP_OK)
            UtilProcessAPI.processResponse(String.valueOf(status));
        else
            UtilProcessAPI.SetLoginFailwithMessage(UtilProcessAPI.m_msg_id, UtilProcessAPI$UtilAPIResultCode.eAPI_ConnectionError.ordinal(), 0, "F999");
    }
}
