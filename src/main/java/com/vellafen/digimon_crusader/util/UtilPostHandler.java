package com.vellafen.digimon_crusader.util;

public interface UtilPostHandler {
    void onPostCompleted(String response);

    void onPostFailed(String response);
}
