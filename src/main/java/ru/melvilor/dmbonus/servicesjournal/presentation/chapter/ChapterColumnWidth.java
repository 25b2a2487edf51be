/*
 * Returns, boxed as an Integer, about 0.2444 of the screen width less 16 dp, in pixels and
 * truncated: a 1080 px screen at 3x density gives (1080 − 48) × 0.2444 ≈ 252.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.chapter;


import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics;
import ru.melvilor.dmbonus.utils.DimensionUtils;

public final class ChapterColumnWidth implements Function0 {

    @Override
    public final Object invoke() {
        return (int) (0.24444444444444444d * (ScreenMetrics.screenWidth() - DimensionUtils.dpToPx(16f)));
    }
}
