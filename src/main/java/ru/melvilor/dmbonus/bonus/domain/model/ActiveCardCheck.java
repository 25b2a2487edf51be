/*
 * Packs two unrelated zero-argument callbacks into one class and picks one by caseId: case 0
 * reports whether the content model has a bonus summary, and the other sets a Compose state to
 * true.
 */
package ru.melvilor.dmbonus.bonus.domain.model;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ActiveCardCheck implements Function0 {
    public final int caseId;
    public final Object target;

    public ActiveCardCheck(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:
                return ((LoyaltyBonusContentModel) target).getBonusSummary() != null;
            // Any caseId other than 0 lands here, so target must then be a MutableState.
            default:
                ((MutableState) target).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
