/*
 * Adapts any no-argument Function0 into a Function0<Unit>. It runs the wrapped action, discards
 * its result and always returns Unit.
 */
package ru.melvilor.dmbonus.shops.presentation.favoriteshops;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FavoriteShopsInvokeAction implements Function0<Unit> {
    public final Function0 action;

    public FavoriteShopsInvokeAction(Function0 action) {
        this.action = action;
    }

    @Override
    public final Unit invoke() {
        action.invoke();
        return Unit.INSTANCE;
    }
}
