/*
 * Wraps a Typeface in a platform TypefaceSpan. The Typeface-taking constructor needs Android API
 * 28 or later.
 */
package ru.melvilor.dmbonus.utils;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

public final class TypefaceSpanFactory {
    public static TypefaceSpan create(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }
}
