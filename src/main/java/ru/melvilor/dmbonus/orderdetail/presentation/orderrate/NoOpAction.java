/*
 * No-argument callback that does nothing and returns Unit. ThumbsUpSubmitAction passes it in the
 * completion slot.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderrate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
