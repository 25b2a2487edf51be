/*
 * Stateless one-argument function that casts its argument to View and returns
 * BattlePassShadowItemDecoration.asPrizeCardView for it.
 */
package ru.melvilor.dmbonus.battlepass.ui.decorator;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ShadowViewMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return BattlePassShadowItemDecoration.asPrizeCardView((View) obj);
    }
}
