/*
 * Trades a stored refresh token for an ID token, lists the Firestore videos collection with it and
 * returns each document's fields object for the getters to read with defaults. Both requests go
 * through open, which can redirect both hosts, and read, which parses the whole body as JSON.
 */
package com.prirevik.tasks.widget;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Cliente REST do Firebase: troca o refresh token por um ID token e lista os videos. */
public class FirestoreRestClient {

    private static final String PROJECT_ID = "prirevik-tasks";
    private static final String API_KEY    = "FIREBASE_WEB_API_KEY";

    // A base URL that, when set, replaces both Google hosts.
    public static final String BASE_URL_PROPERTY = "prirevik.firebase.url";

    public static List<JSONObject> fetchVideos(String refreshToken) throws IOException, JSONException {
        HttpURLConnection token = open("https://securetoken.googleapis.com/v1/token?key=" + API_KEY);
        token.setDoOutput(true);
        token.getOutputStream().write(("grant_type=refresh_token&refresh_token="
                + URLEncoder.encode(refreshToken, "UTF-8")).getBytes("UTF-8"));
        HttpURLConnection list = open("https://firestore.googleapis.com/v1/projects/" + PROJECT_ID
                + "/databases/(default)/documents/videos");
        // read(token) runs here, so the token exchange is answered before the listing goes out; an
        // HTTP error status makes getInputStream throw IOException, and a missing id_token throws
        // JSONException.
        list.setRequestProperty("Authorization", "Bearer " + read(token).getString("id_token"));
        JSONArray docs = read(list).optJSONArray("documents");
        List<JSONObject> videos = new ArrayList<>();
        // An empty collection has no documents array, so docs is null and the result is an empty
        // list.
        for (int i = 0; docs != null && i < docs.length(); i++) videos.add(field(docs.getJSONObject(i), "fields"));
        return videos;
    }

    public static String getString(JSONObject video, String name, String def) {
        return field(video, name).optString("stringValue", def);
    }

    public static boolean getBoolean(JSONObject video, String name, boolean def) {
        return field(video, name).optBoolean("booleanValue", def);
    }

    /**
     * Missing or non-object values give an empty object, so getString(video, "title", "x") on a
     * video without a title returns "x".
     */
    private static JSONObject field(JSONObject object, String name) {
        JSONObject value = object.optJSONObject(name);
        return value != null ? value : new JSONObject();
    }

    private static HttpURLConnection open(String url) throws IOException {
        url = url.replaceFirst("https://[^/]+", System.getProperty(BASE_URL_PROPERTY, "$0"));
        return (HttpURLConnection) new URL(url).openConnection();
    }

    private static JSONObject read(HttpURLConnection conn) throws IOException, JSONException {
        try (Scanner body = new Scanner(conn.getInputStream(), "UTF-8")) {
            return new JSONObject(body.useDelimiter("\\A").next());
        }
    }
}
