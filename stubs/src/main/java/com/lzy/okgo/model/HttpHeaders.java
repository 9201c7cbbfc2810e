// Stand-in for OkGo 2.x (com.lzy.okgo.model.HttpHeaders): an ordered set of request headers.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class HttpHeaders {

    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public HttpHeaders() {
    }

    public synchronized void put(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
    }

    public synchronized void put(HttpHeaders other) {
        if (other != null) {
            for (Map.Entry<String, String> e : other.entrySet()) {
                put(e.getKey(), e.getValue());
            }
        }
    }

    /** A copy, so callers may iterate while others add headers. */
    public synchronized Set<Map.Entry<String, String>> entrySet() {
        return new LinkedHashMap<>(headers).entrySet();
    }
}
