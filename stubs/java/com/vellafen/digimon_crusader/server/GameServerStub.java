/*
 * Echoes the decoded params form field back under result, so a test sees what the app sent. A
 * login mints a fresh UUID session id, while other APIs return the session_id they were sent.
 * master_update_date always holds one entry dated at server start. Files are served only from the
 * folder itself, never from subfolders, and an exception while answering gives 500.
 */
package com.vellafen.digimon_crusader.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.vellafen.digimon_crusader.util.UtilProcessAPI$UtilAPIEnums;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * A stand-in for the game's server, not the real thing: a small HTTP server on 127.0.0.1 (a free
 * port) that answers /api/<api name> with result_code, session_id, master_update_date and a result
 * built from the request's params (a "result_code" param chooses the code), lists the served
 * folder's files for getappendfiles and serves them under /files/. start() points the app at it
 * through the system property "jin.host".
 */
public class GameServerStub implements HttpHandler {
    private final HttpServer server;
    private final File folder;
    private final String host;
    private final String startDate = String.valueOf(System.currentTimeMillis() / 1000);

    private GameServerStub(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        host = "127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this);
        server.start();
    }

    public static GameServerStub start(File servedFolder) throws IOException {
        GameServerStub stub = new GameServerStub(servedFolder);
        System.setProperty("jin.host", stub.host);
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                File file = new File(folder, path.substring("/files/".length()));
                send(ex, file.isFile() && file.getParentFile().equals(folder) ? Files.readAllBytes(file.toPath()) : null);
            } else if (path.startsWith("/api/") && isApi(path.substring("/api/".length()))) {
                send(ex, answer(path.substring("/api/".length()), params(ex)).toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, null);
            }
        } catch (Exception e) {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        }
    }

    private static boolean isApi(String name) {
        for (UtilProcessAPI$UtilAPIEnums api : UtilProcessAPI$UtilAPIEnums.values()) {
            if (api != UtilProcessAPI$UtilAPIEnums.MAX && api.name().toLowerCase().equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject params(HttpExchange ex) throws Exception {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.startsWith("params=")) {
                return new JSONObject(URLDecoder.decode(pair.substring("params=".length()), "UTF-8"));
            }
        }
        return new JSONObject();
    }

    private JSONObject answer(String api, JSONObject params) throws Exception {
        if (api.equals("getappendfiles")) {
            JSONArray files = new JSONArray();
            File[] list = folder.listFiles();
            for (File file : list == null ? new File[0] : list) {
                if (file.isFile()) {
                    files.put(new JSONObject().put("name", file.getName())
                            .put("url", "http://" + host + "/files/" + file.getName()).put("md5", md5(file)));
                }
            }
            params.put("files", files);
        }
        String session = api.equals("login") ? UUID.randomUUID().toString() : params.optString("session_id", "");
        JSONArray master = new JSONArray().put(new JSONObject().put("table", "master").put("update_date", startDate));
        return new JSONObject().put("result_code", params.optString("result_code", "S000"))
                .put("session_id", session).put("master_update_date", master).put("result", params);
    }

    private static String md5(File file) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static void send(HttpExchange ex, byte[] body) throws IOException {
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            OutputStream os = ex.getResponseBody();
            try {
                os.write(body);
            } finally {
                os.close();
            }
        }
        ex.close();
    }
}
