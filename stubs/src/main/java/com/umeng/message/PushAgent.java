// Stand-in for Umeng push (com.umeng.message.PushAgent). No push service here: register answers at once
// with a stand-in device token made from the package name, aliases and tags are kept in memory and every
// call succeeds; no message is ever pushed.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;
import com.umeng.socialize.utils.ContextUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private final TagManager tagManager = new TagManager();
    // alias type -> alias
    private final Map<String, String> aliases = new HashMap<>();
    private Class<? extends UmengMessageService> serviceClass;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            instance = new PushAgent(app);
            ContextUtil.setContext(app);
        }
        return instance;
    }

    /** App-start statistics: nothing is recorded here. */
    public void onAppStart() {
    }

    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onSuccess(deviceToken());
        }
    }

    public <U extends UmengMessageService> void setPushIntentServiceClass(Class<U> clazz) {
        serviceClass = clazz;
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        synchronized (aliases) {
            aliases.put(type, alias);
        }
        if (callBack != null) {
            callBack.onMessage(true, "alias " + alias + " set for " + type + " (push stand-in)");
        }
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        synchronized (aliases) {
            if (alias != null && alias.equals(aliases.get(type))) {
                aliases.remove(type);
            }
        }
        if (callBack != null) {
            callBack.onMessage(true, "alias " + alias + " removed for " + type + " (push stand-in)");
        }
    }

    /** "stub-" and the SHA-1 of the package name: a stand-in token, not issued by any push service. */
    private String deviceToken() {
        String pkg = context.getPackageName();
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(pkg.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder("stub-");
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "stub-" + pkg;
        }
    }
}
