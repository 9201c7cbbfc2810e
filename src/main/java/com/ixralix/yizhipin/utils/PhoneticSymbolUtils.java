/*
 * Process-wide singleton that loads two font files from assets once and switches a TextView
 * between them; isYB recognises text wrapped in slashes, and its result can serve as
 * changeTypeface's flag.
 */
package com.ixralix.yizhipin.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

public class PhoneticSymbolUtils {

    private static PhoneticSymbolUtils phoneticSymbolUtils;
    private Context mContext;
    private Typeface typefaceYB; //音标字体
    private Typeface typefaceDefault; //默认字体

    public static PhoneticSymbolUtils getInstance(Context context) {

        if (phoneticSymbolUtils == null)
            phoneticSymbolUtils = new PhoneticSymbolUtils();

        // Each call replaces the stored context with the latest one, while the typefaces are
        // created only on the first call and reused afterwards.
        phoneticSymbolUtils.mContext = context;

        //音标字体
        if (phoneticSymbolUtils.typefaceYB == null)
            phoneticSymbolUtils.typefaceYB = Typeface.createFromAsset(context.getAssets(), "fonts/yinbiao.ttf");

        if (phoneticSymbolUtils.typefaceDefault == null)
            phoneticSymbolUtils.typefaceDefault = Typeface.createFromAsset(context.getAssets(), "fonts/fzcy.ttf");

        return phoneticSymbolUtils;
    }

    /**
     * 切换字体
     *
     * @param isYB 是否用音标字体显示
     */
    public void changeTypeface(TextView tv, boolean isYB) {

        if (isYB)
            tv.setTypeface(typefaceYB);
        else {
            tv.setTypeface(typefaceDefault);
        }
    }

    public boolean isYB(CharSequence text) {
        // Example: "/æ/" is true; "//" is false because it is shorter than 3; "/a" is false.
        if (!TextUtils.isEmpty(text) && text.length() >= 3) {
            String s = text.toString();
            if (s.startsWith("/") && s.endsWith("/"))
                return true;
        }
        return false;
    }
}
