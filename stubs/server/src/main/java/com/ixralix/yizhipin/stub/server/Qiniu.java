/*
 * Issues HMAC-SHA1 signed upload tokens, checks them on form uploads, and keeps uploaded files in
 * a concurrent map by key. Stored files are served back from that map, with a fallback to
 * classpath resources under /files/ for keys that were never uploaded.
 */
package com.ixralix.yizhipin.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Network stand-in for Qiniu storage: upload tokens (ak:sign:policy, HMAC-SHA1 signed), the zone
 * query on uc.qbox.me that names the upload hosts, the form upload on up*.qiniup.com (fields
 * token, key, file; answers {"hash","key"}) and the stored files, served at Store.FILES + key.
 * Chunked (resumable) upload of files over 4 MB is not offered.
 */
public class Qiniu {

    /**
     * Every token is signed and checked with this one fixed key pair, whereas real Qiniu signs
     * with the access key and secret key of the account.
     */
    static final String AK = "standin-ak";
    static final String BUCKET = "yizhipin";
    private static final byte[] SECRET = "standin-secret".getBytes(StandardCharsets.UTF_8);

    /** key -> {content type, bytes} */
    private final Map<String, Object[]> files = new ConcurrentHashMap<>();

    /** A token for uploads to the bucket, good for an hour. */
    String uploadToken() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = b64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return AK + ":" + sign(encoded) + ":" + encoded;
    }

    /** Answers a call to uc.qbox.me or an upload host: [HTTP status, JSON text]. */
    Object[] answer(Req req) {
        if (req.host.equals("uc.qbox.me")) {
            if (!req.path.endsWith("/query")) {
                return error(404, "no such api");
            }
            if (!AK.equals(req.str("ak")) || !BUCKET.equals(req.str("bucket"))) {
                return error(401, "no such ak or bucket");
            }
            // Any bucket gets the same fixed host list here, while the real query names the upload
            // hosts of the bucket's own region.
            return new Object[]{200, zone().toString()};
        }
        if (!req.method.equals("POST") || !req.path.equals("/")) {
            return error(404, "no such api");
        }
        String token = req.str("token");
        if (token == null || !valid(token)) {
            return error(401, "bad token");
        }
        Req.Part file = req.files.get("file");
        if (file == null) {
            return error(400, "file not specified");
        }
        String crc = req.str("crc32");
        if (crc != null && !crc.isEmpty()) {
            CRC32 c = new CRC32();
            c.update(file.data);
            if (c.getValue() != Long.parseLong(crc)) {
                return error(406, "crc32 not match");
            }
        }
        String hash = etag(file.data);
        String key = req.str("key");
        key = key == null ? hash : key;
        String type = file.contentType.startsWith("application/octet-stream")
                ? URLConnection.guessContentTypeFromName(key) : file.contentType;
        // An existing key is simply overwritten here, whereas Qiniu treats a token scoped to the
        // bucket alone as insert-only and refuses to replace a different file under the same key.
        put(key, type == null ? "application/octet-stream" : type, file.data);
        System.out.println("[stand-in] stored upload " + key + " (" + file.data.length + " bytes)");
        JsonObject o = new JsonObject();
        o.addProperty("hash", hash);
        o.addProperty("key", key);
        return new Object[]{200, o.toString()};
    }

    /** Stores a file under this key. */
    void put(String key, String type, byte[] data) {
        files.put(key, new Object[]{type, data});
    }

    /** A stored file: {content type, bytes}, or null. Seed files come from resources/files/. */
    Object[] file(String key) {
        Object[] f = files.get(key);
        if (f == null && !key.contains("..")) {
            try (InputStream in = Qiniu.class.getResourceAsStream("/files/" + key)) {
                if (in != null) {
                    String type = URLConnection.guessContentTypeFromName(key);
                    f = new Object[]{type == null ? "application/octet-stream" : type, in.readAllBytes()};
                }
            } catch (Exception e) {
                f = null;
            }
        }
        return f;
    }

    // the zone answer the SDK reads: ttl and up.{acc,src,old_acc,old_src}.{main,backup} hosts
    private static JsonObject zone() {
        JsonObject up = new JsonObject();
        String[][] hosts = {{"acc", "upload.qiniup.com", "upload-z0.qiniup.com"},
                {"src", "up.qiniup.com", "up-z0.qiniup.com"},
                {"old_acc", "upload.qiniup.com", "upload-z0.qiniup.com"},
                {"old_src", "up.qiniup.com", "up-z0.qiniup.com"}};
        for (String[] h : hosts) {
            JsonObject g = new JsonObject();
            JsonArray main = new JsonArray();
            main.add(h[1]);
            JsonArray backup = new JsonArray();
            backup.add(h[2]);
            g.add("main", main);
            g.add("backup", backup);
            up.add(h[0], g);
        }
        JsonObject o = new JsonObject();
        o.addProperty("ttl", 86400);
        o.add("up", up);
        return o;
    }

    private boolean valid(String token) {
        String[] p = token.split(":");
        if (p.length != 3 || !p[0].equals(AK) || !p[1].equals(sign(p[2]))) {
            return false;
        }
        try {
            JsonObject policy = JsonParser.parseString(
                    new String(Base64.getUrlDecoder().decode(p[2]), StandardCharsets.UTF_8)).getAsJsonObject();
            return policy.get("scope").getAsString().split(":")[0].equals(BUCKET)
                    && policy.get("deadline").getAsLong() > System.currentTimeMillis() / 1000;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA1"));
            return b64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // Qiniu's etag: SHA-1 of the data (0x16), or of the 4 MB blocks' SHA-1s (0x96)
    static String etag(byte[] data) {
        try {
            int block = 4 << 20;
            if (data.length <= block) {
                return b64(prefix((byte) 0x16, MessageDigest.getInstance("SHA-1").digest(data)));
            }
            MessageDigest all = MessageDigest.getInstance("SHA-1");
            for (int i = 0; i < data.length; i += block) {
                all.update(MessageDigest.getInstance("SHA-1").digest(
                        Arrays.copyOfRange(data, i, Math.min(data.length, i + block))));
            }
            return b64(prefix((byte) 0x96, all.digest()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] prefix(byte b, byte[] rest) {
        byte[] out = new byte[rest.length + 1];
        out[0] = b;
        System.arraycopy(rest, 0, out, 1, rest.length);
        return out;
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }

    private static Object[] error(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error", msg);
        return new Object[]{status, o.toString()};
    }
}
