/*
 * Turns a carousel block's onReloadCarousel callback into a no-argument function; the block is
 * captured at construction and its callback runs on each invoke, returning Unit.
 */
package ru.melvilor.dmbonus.mainpage.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult;

public final class ActionInvokeFunction implements Function0 {
    public final BlockResult.CarouselBlockResult action;

    @Override
    public final Object invoke() {
        this.action.onReloadCarousel.invoke();
        return Unit.INSTANCE;
    }

    public ActionInvokeFunction(BlockResult.CarouselBlockResult carouselBlockResult) {
        this.action = carouselBlockResult;
    }
}
