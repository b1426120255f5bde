package com.vellafen.digimon_crusader;

/**
 * Returns fixed strings for the game code, API key and host name.
 */
public class jinSettings {
    public String	getGameCode() {
        return "APP_ID_PLACEHOLDER";
    }
    public String	getApiKey() {
        return "API_KEY_PLACEHOLDER";
    }
    public String	getHostName() {
        return "game-server.example";
    }
}
