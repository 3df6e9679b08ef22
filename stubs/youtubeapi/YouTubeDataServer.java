// Stand-in for the YouTube Data API v3 server (playlistItems and videos, snippet part) on loopback,
// serving a JSON data file: {"playlists":{"<id>":["<videoId>",...]},"videos":{"<videoId>":{"title":..,"thumbnail":..}}}.
package youtubeapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class YouTubeDataServer {
    private static final String PREFIX = "/youtube/v3/";
    private final HttpServer server;
    private final JsonObject playlists;
    private final JsonObject videos;

    private YouTubeDataServer(JsonObject data) throws IOException {
        playlists = data.getAsJsonObject("playlists");
        videos = data.getAsJsonObject("videos");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static YouTubeDataServer start(File dataFile) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            return new YouTubeDataServer(new Gson().fromJson(r, JsonObject.class));
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        int code = 200;
        JsonObject body = new JsonObject();
        // Only these two resources exist here, and the method and the part parameter, which the
        // real API requires, go unchecked.
        if (!path.equals(PREFIX + "playlistItems") && !path.equals(PREFIX + "videos")) {
            code = 404;
            body = error(404, "notFound", "global", "Not Found");
        } else if (q.get("key") == null || q.get("key").isEmpty()) {
            code = 400;
            body = error(400, "badRequest", "global", "API key not valid. Please pass a valid API key.");
        } else if (path.endsWith("/playlistItems")) {
            JsonArray ids = playlists.getAsJsonArray(String.valueOf(q.get("playlistId")));
            if (ids == null) {
                code = 404;
                body = error(404, "playlistNotFound", "youtube.playlistItem",
                        "The playlist identified with the request's playlistId parameter cannot be found.");
            } else {
                // No paging: results stop at maxResults (default 5, as in the API) with no
                // nextPageToken or pageInfo, and values above the API's limit of 50 are not
                // refused.
                int max = q.containsKey("maxResults") ? Integer.parseInt(q.get("maxResults")) : 5;
                JsonArray items = new JsonArray();
                for (int i = 0; i < ids.size() && i < max; i++) {
                    String id = ids.get(i).getAsString();
                    JsonObject item = item("youtube#playlistItem", q.get("playlistId") + "." + i, id);
                    JsonObject res = new JsonObject();
                    res.addProperty("kind", "youtube#video");
                    res.addProperty("videoId", id);
                    item.getAsJsonObject("snippet").add("resourceId", res);
                    items.add(item);
                }
                body.addProperty("kind", "youtube#playlistItemListResponse");
                body.add("items", items);
            }
        } else {
            JsonArray items = new JsonArray();
            for (String id : String.valueOf(q.get("id")).split(",")) {
                if (videos.has(id)) items.add(item("youtube#video", id, id));
            }
            body.addProperty("kind", "youtube#videoListResponse");
            body.add("items", items);
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /**
     * Snippets carry only title, a default thumbnail and, for playlist items, resourceId; real
     * responses also have fields such as publishedAt and channelId, and an etag.
     */
    private JsonObject item(String kind, String itemId, String videoId) {
        JsonObject video = videos.getAsJsonObject(videoId);
        JsonObject thumb = new JsonObject();
        thumb.add("url", video.get("thumbnail"));
        JsonObject thumbs = new JsonObject();
        thumbs.add("default", thumb);
        JsonObject snippet = new JsonObject();
        snippet.add("title", video.get("title"));
        snippet.add("thumbnails", thumbs);
        JsonObject item = new JsonObject();
        item.addProperty("kind", kind);
        item.addProperty("id", itemId);
        item.add("snippet", snippet);
        return item;
    }

    private static JsonObject error(int code, String reason, String domain, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        e.addProperty("domain", domain);
        e.addProperty("reason", reason);
        JsonArray errors = new JsonArray();
        errors.add(e);
        JsonObject err = new JsonObject();
        err.addProperty("code", code);
        err.addProperty("message", message);
        err.add("errors", errors);
        JsonObject body = new JsonObject();
        body.add("error", err);
        return body;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return q;
    }
}
