// Stand-in for PatternedTextWatcher (com.szagurskii.patternedtextwatcher, refused by the registry):
// formats the edited text by a pattern in which '#' is a slot for one typed character and every other
// character is inserted as typing reaches it (e.g. "#### #### #### ####").
package com.szagurskii.patternedtextwatcher;

import android.text.Editable;
import android.text.TextWatcher;

public class PatternedTextWatcher implements TextWatcher {
    private static final char SLOT = '#';

    private final String pattern;
    private boolean formatting;

    public PatternedTextWatcher(String pattern) {
        if (pattern == null || pattern.indexOf(SLOT) < 0) {
            throw new IllegalArgumentException("Pattern must contain at least one '#' slot");
        }
        this.pattern = pattern;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null || formatting) return;
        String formatted = format(s.toString());
        if (formatted.contentEquals(s)) return;
        formatting = true;
        try {
            s.replace(0, s.length(), formatted);
        } finally {
            formatting = false;
        }
    }

    /** Typed characters (the text less the pattern's own characters) laid into the pattern's slots. */
    String format(String text) {
        StringBuilder input = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != SLOT && pattern.indexOf(c) < 0) input.append(c);
        }
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length() && next < input.length(); i++) {
            char p = pattern.charAt(i);
            out.append(p == SLOT ? input.charAt(next++) : p);
        }
        return out.toString();
    }
}
