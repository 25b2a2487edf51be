/*
 * Stateless one-argument function that casts its argument to Integer and returns
 * BattlePassPrizeButtonBehavior.isValidPosition for it.
 */
package ru.melvilor.dmbonus.battlepass.ui.behavior;

import kotlin.jvm.functions.Function1;

public final class PrizeButtonIntegerMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return BattlePassPrizeButtonBehavior.isValidPosition((Integer) obj);
    }
}
