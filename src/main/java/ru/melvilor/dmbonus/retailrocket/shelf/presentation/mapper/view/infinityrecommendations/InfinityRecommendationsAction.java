package ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.infinityrecommendations;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableIntState;

/**
 * Two unrelated actions share this class. kind picks the branch, and target must have the type
 * that branch casts to, or the cast throws.
 */
public final class InfinityRecommendationsAction implements Function0 {
    public final Object target;
    public final int kind;

    public InfinityRecommendationsAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A new title state is built on every call. The string resource is resolved each
                // time, so it follows the current locale.
                return ((InfinityRecommendationsMapper) this.target).buildTitleState();
            default:
                // Decrease the stored value by 20, not going below zero
                MutableIntState intState = (MutableIntState) this.target;
                // With getIntValue() at 35 the value set is 15. With getIntValue() at 12 it is 0, never negative.
                intState.setIntValue(Math.max(intState.getIntValue() - 20, 0));
                return Unit.INSTANCE;
        }
    }
}
