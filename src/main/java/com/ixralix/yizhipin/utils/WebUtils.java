/*
 * Encodes the parameters into a form body, writes it with a fixed length over one
 * HttpURLConnection, and reads the response or error stream into a UTF-8 string. Once the
 * connection is opened, it is disconnected whether doPost returns or throws. buildQuery and read
 * serve only doPost.
 */
package com.ixralix.yizhipin.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Blocking HTTP form post (call it off the main thread).
 */
public class WebUtils {

    private static final String CHARSET = "UTF-8";

    private WebUtils() {
    }

    /**
     * Posts params as application/x-www-form-urlencoded and returns the response body. A status
     * of 400 or more throws IOException with the error body.
     */
    public static String doPost(String url, Map<String, String> params, int connectTimeout, int readTimeout)
            throws IOException {
        // The body is encoded before connecting so its byte length is known for
        // setFixedLengthStreamingMode. A null or empty map gives 0 bytes.
        byte[] body = buildQuery(params).getBytes(CHARSET);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            // Both timeouts are in milliseconds, and 0 means waiting without limit.
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=" + CHARSET);
            conn.setRequestProperty("Accept", "text/plain,application/json");
            // With a fixed length, the body streams out with a Content-Length header instead of
            // being buffered whole first.
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            int code = conn.getResponseCode();
            if (code >= 400) {
                // For error statuses getInputStream throws, so the body comes from getErrorStream,
                // which can be null when the server sent none.
                InputStream err = conn.getErrorStream();
                throw new IOException("HTTP " + code + ": " + (err == null ? "" : read(err)));
            }
            return read(conn.getInputStream());
        } finally {
            conn.disconnect();
        }
    }

    // "a=1&b=x%20y"; null values are left out
    private static String buildQuery(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Pairs with a null key or value are skipped, so {a=1, b=null} gives "a=1".
                if (e.getKey() == null || e.getValue() == null) {
                    continue;
                }
                // Each pair after the first is preceded by "&", and pairs follow the map's
                // iteration order.
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), CHARSET)).append('=')
                        .append(URLEncoder.encode(e.getValue(), CHARSET));
            }
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            bos.write(buf, 0, n);
        }
        in.close();
        // Decoding happens only after every byte has arrived, so a multibyte UTF-8 character split
        // across two 4096-byte reads still decodes correctly.
        return bos.toString(CHARSET);
    }
}
