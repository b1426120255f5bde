package com.vellafen.digimon_crusader.util;

import com.vellafen.digimon_crusader.baseRunnable;

class UtilProcessAPI$4
extends baseRunnable {
    private final String val$_uri;

    UtilProcessAPI$4(String name, String uri) {
        super(name);
        this.val$_uri = uri;
    }

    /**
     * The URI is passed as the only argument to UtilProcessAPI$4$1, which does the service-state
     * request.
     */
    @Override
    public void run() {
        UtilMvLog.i("ServiceState", "EnterInJava getServiceState url:" + this.val$_uri);
        new UtilProcessAPI$4$1(this).execute(new String[]{this.val$_uri});
    }
}
