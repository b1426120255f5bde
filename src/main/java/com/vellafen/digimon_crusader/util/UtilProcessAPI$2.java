package com.vellafen.digimon_crusader.util;

import com.vellafen.digimon_crusader.baseRunnable;

/**
 * Runs one API POST off the calling thread; the URL and the already-built params string are fixed
 * when the task is created.
 */
class UtilProcessAPI$2
extends baseRunnable {
    private final String val$params_str;
    private final String val$url;

    UtilProcessAPI$2(String name, String url, String paramsStr) {
        super(name);
        this.val$url = url;
        this.val$params_str = paramsStr;
    }

    @Override
    public void run() {
        UtilMvLog.d("UtilProcessAPI", "POST\u958b\u59cb msgID=" + UtilProcessAPI.m_msg_id + " apiID=" + String.valueOf(UtilProcessAPI.m_api_id));
        // The request is stored in the static task field, so starting another request replaces the
        // reference held there.
        UtilProcessAPI.task = new UtilHttpPost(UtilProcessAPI.m_activity, this.val$url, new UtilPostHandler(){

            @Override
            public void onPostCompleted(String response) {
                UtilMvLog.d("UtilProcessAPI", "complete \u30ec\u30b9\u30dd\u30f3\u30b9\u30b3\u30fc\u30c9\uff1a" + response);
                UtilProcessAPI.processResponse(response);
            }

            @Override
            public void onPostFailed(String response) {
                UtilMvLog.d("UtilProcessAPI", "failed \u30ec\u30b9\u30dd\u30f3\u30b9\u30b3\u30fc\u30c9\uff1a" + response);
                // Any failed POST is reported as eAPI_ConnectionError by its ordinal, with detail
                // 0 and code "F999".
                UtilProcessAPI.SetLoginFailwithMessage(UtilProcessAPI.m_msg_id, UtilProcessAPI$UtilAPIResultCode.eAPI_ConnectionError.ordinal(), 0, "F999");
            }
        }, UtilProcessAPI.bb, UtilProcessAPI.is_encryption);
        // The whole payload goes in the single "params" field, added before execute so the request
        // carries it.
        UtilProcessAPI.task.addPostParam("params", this.val$params_str);
        UtilProcessAPI.task.execute(new Void[0]);
    }
}
