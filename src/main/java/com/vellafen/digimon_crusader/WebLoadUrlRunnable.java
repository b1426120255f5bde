/*
 * Loads url into the web view that getWebView returns for dialogs[dialogIndex]; the constructor
 * takes the url before the index.
 */
package com.vellafen.digimon_crusader;

class WebLoadUrlRunnable extends baseRunnable {
    private final int dialogIndex;
    private final String url;

    WebLoadUrlRunnable(String string, String url, int idx) {
        super(string);
        this.url = url;
        this.dialogIndex = idx;
    }

    @Override
    public void run() {
        mvLogUtil.d("D CENTER", " WEB:" + this.url + " idx:" + this.dialogIndex);
        dialogCenter.dialogs[this.dialogIndex].getWebView().loadUrl(this.url);
    }
}
