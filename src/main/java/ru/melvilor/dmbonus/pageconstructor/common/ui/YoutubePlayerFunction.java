/*
 * Kotlin one-argument function that casts its argument to f and returns the result of
 * PageConstructorYuotubeItemView.play on it. An argument of any other type throws
 * ClassCastException.
 */
package ru.melvilor.dmbonus.pageconstructor.common.ui;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.f;

import kotlin.jvm.functions.Function1;

public final class YoutubePlayerFunction implements Function1 {
    @Override
    public final Object invoke(Object player) {
        return PageConstructorYuotubeItemView.play((f) player);
    }
}
