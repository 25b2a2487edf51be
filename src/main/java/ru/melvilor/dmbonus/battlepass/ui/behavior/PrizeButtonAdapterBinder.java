/*
 * Captures a recycler adapter so that BattlePassPrizeButtonBehavior.isAccruedPrize can be used as
 * a one-argument function over an Integer; the adapter is passed second on every call.
 */
package ru.melvilor.dmbonus.battlepass.ui.behavior;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.jvm.functions.Function1;

public final class PrizeButtonAdapterBinder implements Function1 {
    public final RecyclerAdapter adapter;

    public PrizeButtonAdapterBinder(RecyclerAdapter recyclerAdapter) {
        this.adapter = recyclerAdapter;
    }

    @Override
    public final Object invoke(Object obj) {
        return BattlePassPrizeButtonBehavior.isAccruedPrize((Integer) obj, this.adapter);
    }
}
