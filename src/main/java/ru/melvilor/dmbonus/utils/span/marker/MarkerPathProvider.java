/*
 * Supplies a new empty android.graphics.Path on every invoke, so callers never share one.
 */
package ru.melvilor.dmbonus.utils.span.marker;

import android.graphics.Path;

import kotlin.jvm.functions.Function0;

public final class MarkerPathProvider implements Function0<Path> {
    @Override
    public final Path invoke() {
        return new Path();
    }
}
