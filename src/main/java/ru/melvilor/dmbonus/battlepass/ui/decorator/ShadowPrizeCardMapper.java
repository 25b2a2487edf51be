/*
 * Stateless one-argument function that casts its raw argument to a prize card view and returns
 * BattlePassShadowItemDecoration.hasShadowColor for it.
 */
package ru.melvilor.dmbonus.battlepass.ui.decorator;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.battlepass.ui.BattlePassPrizeCardItemView;

public final class ShadowPrizeCardMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return BattlePassShadowItemDecoration.hasShadowColor((BattlePassPrizeCardItemView) obj);
    }
}
