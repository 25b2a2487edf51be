/*
 * A no-argument Kotlin function that does nothing, for places that require an action.
 */
package ru.melvilor.dmbonus.shops.presentation.storemap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StoreMapNoOpAction implements Function0<Unit> {
    @Override
    public final Unit invoke() {
        // The action has no effect.
        return Unit.INSTANCE;
    }
}
