/*
 * Returns the screen width minus the side margin counted on both edges, in pixels. With a 1080
 * screen and a 48 margin after toPx, the result is 1080 - 96 = 984.
 */
package ru.melvilor.dmbonus.mainpage.mapper;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics;
import ru.melvilor.dmbonus.utils.DimensionUtils;

public final class DoubleMarginWidthFunction implements Function0 {
    @Override
    public final Object invoke() {
        return ScreenMetrics.screenWidth() - DimensionUtils.toPx(OrderCarouselMapper.SIDE_MARGIN) * 2;
    }
}
