// Stand-in for com.google.android.libraries.places:places (AutocompletePrediction), not served by Maven Central.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {

    private final String placeId;
    private final String primaryText;
    private final String secondaryText;
    private final int matchStart;
    private final int matchLength;

    public AutocompletePrediction(String placeId, String primaryText, String secondaryText, int matchStart, int matchLength) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.matchStart = matchStart;
        this.matchLength = matchLength;
    }

    public String getPlaceId() { return placeId; }

    /** The place's name; the style, when given, marks the part that matched the query. */
    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return styled(primaryText, matchStyle, matchStart, matchLength);
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        String full = secondaryText.isEmpty() ? primaryText : primaryText + ", " + secondaryText;
        return styled(full, matchStyle, matchStart, matchLength);
    }

    private static SpannableString styled(String text, CharacterStyle style, int start, int length) {
        SpannableString span = new SpannableString(text);
        if (style != null && length > 0 && start + length <= text.length()) {
            span.setSpan(CharacterStyle.wrap(style), start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
