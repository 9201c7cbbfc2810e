// Stand-in for Umeng push (com.umeng.message.tag.TagManager): the device's tags, kept in memory (no push
// service here); every call succeeds and answers at once.
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager {

    public interface TCallBack {
        void onMessage(boolean success, ITagManager.Result result);
    }

    private final Set<String> tags = new LinkedHashSet<>();

    public TagManager() {
    }

    public void addTags(TCallBack callBack, String... newTags) {
        synchronized (tags) {
            tags.addAll(Arrays.asList(newTags));
        }
        if (callBack != null) {
            callBack.onMessage(true, new ITagManager.Result(""));
        }
    }

    public void deleteTags(TCallBack callBack, String... oldTags) {
        synchronized (tags) {
            tags.removeAll(Arrays.asList(oldTags));
        }
        if (callBack != null) {
            callBack.onMessage(true, new ITagManager.Result(""));
        }
    }
}
