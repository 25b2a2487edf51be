/*
 * A span that lays out and draws its text in one given Typeface.
 */
package ru.melvilor.dmbonus.utils;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

public final class TypefaceMetricSpan extends MetricAffectingSpan {
    @NonNull
    public final Typeface typeface;

    public TypefaceMetricSpan(@NonNull Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint textPaint) {
        textPaint.setTypeface(this.typeface);
    }

    @Override
    public final void updateMeasureState(@NonNull TextPaint textPaint) {
        // The typeface is also set during measurement, so layout widths match the drawn glyphs,
        // because a MetricAffectingSpan is measured and drawn in separate passes.
        textPaint.setTypeface(this.typeface);
    }
}
