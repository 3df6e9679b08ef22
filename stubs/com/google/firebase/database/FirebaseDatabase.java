// Stand-in for the Firebase Realtime Database client: an in-memory JSON tree,
// callbacks posted to the main looper. Start data from system property firebase.database.file.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class FirebaseDatabase {
    static final Gson GSON = new Gson();
    private static FirebaseDatabase instance;
    private Object root;
    private long lastPush;
    final Set<ChildEventListener> listeners = new HashSet<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            String file = System.getProperty("firebase.database.file");
            if (file != null) {
                try (Reader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                    instance.root = toPlain(GSON.fromJson(r, JsonElement.class));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    Object get(List<String> path) {
        Object node = root;
        for (String k : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(k) : null;
        }
        return node;
    }

    void set(List<String> path, Object value) {
        // Objects are serialized by Gson from their fields, not by Firebase's own mapper, which
        // works through getters and public fields.
        root = put(root, path, 0, toPlain(GSON.toJsonTree(value)));
    }

    String pushKey() {
        // Keys come from a millisecond counter, unlike Firebase's 20-character push IDs with
        // random characters, though both sort in creation order.
        lastPush = Math.max(System.currentTimeMillis(), lastPush + 1);
        return String.format("-P%018d", lastPush);
    }

    void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // Copies the maps along the path, so snapshots already handed out never change.
    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> m = node instanceof Map
                ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<String, Object>();
        Object child = put(m.get(path.get(i)), path, i + 1, value);
        if (child == null) m.remove(path.get(i));
        else m.put(path.get(i), child);
        return m.isEmpty() ? null : m;
    }

    // JSON -> String/Long/Double/Boolean/TreeMap; null and empty objects vanish.
    private static Object toPlain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
            if (!e.getAsJsonPrimitive().isNumber()) return e.getAsString();
            BigDecimal d = e.getAsBigDecimal();
            try {
                return d.longValueExact();
            } catch (ArithmeticException x) {
                return d.doubleValue();
            }
        }
        TreeMap<String, Object> m = new TreeMap<>();
        // JSON arrays become maps keyed "0", "1" and so on; Firebase's getValue() can return a
        // List for such array-like data instead.
        if (e.isJsonArray()) {
            for (int i = 0; i < e.getAsJsonArray().size(); i++) {
                Object v = toPlain(e.getAsJsonArray().get(i));
                if (v != null) m.put(String.valueOf(i), v);
            }
        } else {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                Object v = toPlain(en.getValue());
                if (v != null) m.put(en.getKey(), v);
            }
        }
        return m.isEmpty() ? null : m;
    }
}
