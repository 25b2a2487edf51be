/*
 * Same behavior as ActionInvokeFunction: each invoke runs the captured carousel block's
 * onReloadCarousel callback and returns Unit, with no arguments passed.
 */
package ru.melvilor.dmbonus.mainpage.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult;

public final class ActionInvokeFunctionAlt implements Function0 {
    public final BlockResult.CarouselBlockResult action;

    @Override
    public final Object invoke() {
        this.action.onReloadCarousel.invoke();
        return Unit.INSTANCE;
    }

    public ActionInvokeFunctionAlt(BlockResult.CarouselBlockResult carouselBlockResult) {
        this.action = carouselBlockResult;
    }
}
