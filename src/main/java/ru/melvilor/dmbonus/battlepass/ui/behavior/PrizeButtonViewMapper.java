/*
 * Stateless one-argument function that casts its argument to View and returns
 * BattlePassPrizeButtonBehavior.visibleBounds; a non-View argument throws ClassCastException.
 */
package ru.melvilor.dmbonus.battlepass.ui.behavior;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class PrizeButtonViewMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return BattlePassPrizeButtonBehavior.visibleBounds((View) obj);
    }
}
