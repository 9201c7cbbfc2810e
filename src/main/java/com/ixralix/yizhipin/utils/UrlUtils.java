package com.ixralix.yizhipin.utils;

import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

/**
 * Shows chat text with tappable links.
 */
public class UrlUtils {

    private UrlUtils() {
    }

    /**
     * Text holding HTML anchors (href): rendered as HTML, anchors open their links.
     */
    public static TextView handleHtmlText(TextView textView, String content) {
        textView.setText(Html.fromHtml(content == null ? "" : content, Html.FROM_HTML_MODE_LEGACY));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return textView;
    }

    /**
     * Plain text: web addresses, e-mail addresses and phone numbers in it become links.
     */
    public static TextView handleText(TextView textView, String content) {
        SpannableString text = new SpannableString(content == null ? "" : content);
        Linkify.addLinks(text, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return textView;
    }
}
