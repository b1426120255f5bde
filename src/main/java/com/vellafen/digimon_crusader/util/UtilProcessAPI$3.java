package com.vellafen.digimon_crusader.util;

class UtilProcessAPI$3
implements Runnable {
    UtilProcessAPI$3() {
    }

    /**
     * Reports the login result for whichever m_msg_id is current when this runs.
     */
    @Override
    public void run() {
        UtilProcessAPI.SetLoginResult(UtilProcessAPI.m_msg_id);
    }
}
