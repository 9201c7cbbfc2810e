package com.ixralix.yizhipin.emoji;

import android.text.Editable;
import android.widget.EditText;

/**
 * Editing rules of the chat input's emoji panel.
 */
public class DisplayRules {

    private DisplayRules() {
    }

    /**
     * The panel's delete key: removes the selection, or else the one character before the cursor.
     * An emoji is one code point (a surrogate pair) and goes as a whole, together with a variation
     * selector or a zero-width joiner sequence that follows it.
     */
    public static void backspace(EditText editText) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0 || end < 0) {
            // no cursor yet: act at the end of the text
            start = end = text.length();
        }
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
            return;
        }
        if (start == 0) {
            return;
        }
        int from = start;
        do {
            // the code point before 'from', with any modifiers joined to it
            int cp = Character.codePointBefore(text, from);
            from -= Character.charCount(cp);
            if (!(cp == 0xFE0F || cp == 0x200D || (cp >= 0x1F3FB && cp <= 0x1F3FF))) {
                if (from > 0 && Character.codePointBefore(text, from) == 0x200D) {
                    // part of a joined sequence: take the joiner and keep going
                    continue;
                }
                break;
            }
        } while (from > 0);
        text.delete(from, start);
    }
}
