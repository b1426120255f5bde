package com.vellafen.digimon_crusader;

import java.util.Map;

/**
 * Downloads one map entry whose value is a Map with "request" and "filename" strings. The index is
 * passed through to downloadFile.
 */
class DownloadRunnable implements Runnable {
    final HttpClient client;
    private final Map.Entry entry;
    private final int index;

    DownloadRunnable(HttpClient httpClient, Map.Entry entry, int index) {
        this.client = httpClient;
        this.entry = entry;
        this.index = index;
    }

    @Override
    public void run() {
        this.client.downloadFile((String) ((Map) this.entry.getValue()).get("request"), (String) ((Map) this.entry.getValue()).get("filename"), this.index);
        // Reports the client's successCount as it stands after this download returns.
        this.client.publishCount( this.client.successCount );
        mvLogUtil.d("HttpClient", "downloaded : " + ((Map) this.entry.getValue()).get("filename"));
    }
}
