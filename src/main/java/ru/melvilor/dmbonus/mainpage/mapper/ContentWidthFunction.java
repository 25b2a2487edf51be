/*
 * Computes an item width in pixels: screen width minus one side margin converted by toPx, minus
 * ITEM_OFFSET as is. For example, a 1080 screen, 48 margin and 12 offset give 1020.
 */
package ru.melvilor.dmbonus.mainpage.mapper;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics;
import ru.melvilor.dmbonus.utils.DimensionUtils;

public final class ContentWidthFunction implements Function0 {
    @Override
    public final Object invoke() {
        return ScreenMetrics.screenWidth() - DimensionUtils.toPx(OrderCarouselMapper.SIDE_MARGIN)
                - OrderCarouselMapper.ITEM_OFFSET;
    }
}
