package com.ixralix.yizhipin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Network stand-in: the records, in memory. They start from seed.json (or the file named by
 * -Dstandin.seed): {"tables": {name: {"id": idKey, "rows": [...]}}, "dicts": {name: json}}.
 * Rows are Gson JsonObjects with the keys the app's beans read; handlers change them in place,
 * so copy a row (row.deepCopy()) before adding fields that only one answer shows.
 */
public class Store {

    /** Where the backend serves uploaded files: FILES + key. */
    public static final String FILES = "https://yizhipin.net/files/";

    /** One table of rows with an int id under idKey. */
    public static class Table {
        public final String name;
        public final String idKey;
        private final List<JsonObject> rows = new ArrayList<>();
        private int nextId = 1;

        Table(String name, String idKey) {
            this.name = name;
            this.idKey = idKey;
        }

        /** The live rows, oldest first. */
        public List<JsonObject> rows() {
            return rows;
        }

        public JsonObject get(int id) {
            for (JsonObject r : rows) {
                if (num(r, idKey) == id) {
                    return r;
                }
            }
            return null;
        }

        /** The row with this id, else error 3. */
        public JsonObject need(int id) {
            JsonObject r = get(id);
            if (r == null) {
                throw new Api.ApiError(3, "记录不存在(" + name + " " + id + ")");
            }
            return r;
        }

        /** Adds the row under the next free id (written to idKey) and returns it. */
        public JsonObject insert(JsonObject row) {
            int id = row.has(idKey) && num(row, idKey) >= nextId ? num(row, idKey) : nextId;
            row.addProperty(idKey, id);
            nextId = id + 1;
            rows.add(row);
            return row;
        }

        public boolean remove(int id) {
            return rows.remove(get(id));
        }

        /** Rows whose key has this value (compared as text). */
        public List<JsonObject> where(String key, Object value) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : rows) {
                if (r.has(key) && !r.get(key).isJsonNull() && r.get(key).getAsString().equals(String.valueOf(value))) {
                    out.add(r);
                }
            }
            return out;
        }

        public JsonObject first(String key, Object value) {
            List<JsonObject> l = where(key, value);
            return l.isEmpty() ? null : l.get(0);
        }

        public int count(String key, Object value) {
            return where(key, value).size();
        }
    }

    private final Map<String, Table> tables = new LinkedHashMap<>();
    private final Map<String, JsonElement> dicts = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();

    Store() {
        JsonObject seed = readSeed();
        JsonObject t = seed.getAsJsonObject("tables");
        for (String name : t.keySet()) {
            JsonObject spec = t.getAsJsonObject(name);
            Table table = table(name, spec.get("id").getAsString());
            for (JsonElement row : spec.getAsJsonArray("rows")) {
                table.insert(row.getAsJsonObject());
            }
        }
        JsonObject d = seed.getAsJsonObject("dicts");
        for (String name : d.keySet()) {
            dicts.put(name, d.get(name));
        }
    }

    private static JsonObject readSeed() {
        try {
            String file = System.getProperty("standin.seed");
            if (file != null) {
                return JsonParser.parseString(Files.readString(Paths.get(file))).getAsJsonObject();
            }
            try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException("network stand-in: cannot read seed data", e);
        }
    }

    /** A table; made empty with id key name + "_id" if there is none yet. */
    public Table table(String name) {
        return table(name, name + "_id");
    }

    /** A table; made empty with this id key if there is none yet. */
    public Table table(String name, String idKey) {
        return tables.computeIfAbsent(name, n -> new Table(n, idKey));
    }

    /** Rows of a table with key = value; 0 when there is no such table yet. */
    public int count(String table, String key, Object value) {
        Table t = tables.get(table);
        return t == null ? 0 : t.count(key, value);
    }

    /** A fixed dictionary from the seed (e.g. "search", the SEARCH_V4 answer's lists). */
    public JsonElement dict(String name) {
        return dicts.get(name);
    }

    /** Issues a new token for the user; the user's older token stops working. */
    public String signIn(JsonObject user) {
        int id = num(user, "user_id");
        tokens.values().removeIf(v -> v == id);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, id);
        return token;
    }

    /** The user this token belongs to, or null. */
    public JsonObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : table("users").get(id);
    }

    public String tokenOf(JsonObject user) {
        for (Map.Entry<String, Integer> e : tokens.entrySet()) {
            if (e.getValue() == num(user, "user_id")) {
                return e.getKey();
            }
        }
        return null;
    }

    /** An int field (0 when absent or not a number). */
    public static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    /** A text field (def when absent). */
    public static String text(JsonObject o, String key, String def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A copy of an array field (empty when absent). */
    public static JsonArray list(JsonObject o, String key) {
        return o != null && o.has(key) ? o.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    /** The served address of an uploaded key (an address stays as it is). */
    public static String fileUrl(String keyOrUrl) {
        if (keyOrUrl == null || keyOrUrl.isEmpty() || keyOrUrl.matches("(?i)https?://.*")) {
            return keyOrUrl;
        }
        return FILES + keyOrUrl;
    }
}
