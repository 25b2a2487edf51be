/*
 * Stores a HintClickFunction and a GroupSmartHint so a click can later trigger the hint callback
 * as a plain Function0.
 */
package ru.melvilor.dmbonus.checkout.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.blocks.HintClickFunction;
import ru.melvilor.dmbonus.model.basket.GroupSmartHint;

public final class SmartHintAction implements Function0<Unit> {
    public final HintClickFunction callback;
    public final GroupSmartHint smartHint;

    public SmartHintAction(HintClickFunction hintClickFunction, GroupSmartHint groupSmartHint) {
        this.callback = hintClickFunction;
        this.smartHint = groupSmartHint;
    }

    @Override
    public final Unit invoke() {
        // The hint given at construction is passed on every invoke, and the callback's result is
        // ignored in favour of Unit.
        this.callback.invoke(this.smartHint);
        return Unit.INSTANCE;
    }
}
