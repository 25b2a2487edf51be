package ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.infinityrecommendations;

import androidx.compose.ui.unit.DpRect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.titleitem.TitleItem;
import ru.melvilor.dmbonus.utils.DpRectPresets;
import androidx.compose.runtime.MutableIntState;

/**
 * Two unrelated actions share this class. kind picks the branch, and target must have the type
 * that branch casts to, or the cast throws.
 */
public final class InfinityRecommendationsAction implements Function0 {
    public final Object target;
    public final int kind;

    public InfinityRecommendationsAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                InfinityRecommendationsMapper infinityRecommendationsMapper = (InfinityRecommendationsMapper) this.target;
                DpRect padding = DpRectPresets.presetRect065;
                String p1 = infinityRecommendationsMapper.resManager.getString(ru.melvilor.dmbonus.zoo.R.string.similar_goods);
                // A new title state is built on every call. The string resource is resolved each
                // time, so it follows the current locale.
                return new TitleItem.State("infinity_recommendations_title", p1, null, null, null, null, null, padding, null, ru.melvilor.dmbonus.zoo.R.style.Bold_135B, 0, false, null, null, null, null, null, 130428, null);
            default:
                // Decrease the stored value by 20, not going below zero
                MutableIntState intState = (MutableIntState) this.target;
                // With l() at 35 the value set is 15. With l() at 12 it is 0, never negative.
                intState.setIntValue(Math.max(intState.getIntValue() - 20, 0));
                return Unit.INSTANCE;
        }
    }
}
