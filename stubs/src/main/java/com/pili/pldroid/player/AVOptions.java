// Stand-in for PLDroidPlayer 2.x (com.pili.pldroid.player.AVOptions): player options, kept by key.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    private final Map<String, Object> options = new HashMap<>();

    public void setInteger(String key, int value) {
        options.put(key, value);
    }

    public void setString(String key, String value) {
        options.put(key, value);
    }

    public void setStringArray(String key, String[] value) {
        options.put(key, value == null ? null : value.clone());
    }

    @Override
    public String toString() {
        return "AVOptions" + options.keySet();
    }
}
