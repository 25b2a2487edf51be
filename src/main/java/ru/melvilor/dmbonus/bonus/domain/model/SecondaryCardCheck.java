/*
 * A zero-argument callback that switches on caseId: case 0 reports whether the content model has a
 * pet summary, and any other caseId sets a Compose MutableState to true and returns Unit.
 */
package ru.melvilor.dmbonus.bonus.domain.model;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class SecondaryCardCheck implements Function0 {
    public final int caseId;
    public final Object target;

    public SecondaryCardCheck(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:
                // The comparison is autoboxed, so callers receive a Boolean object.
                return ((LoyaltyBonusContentModel) target).getPetSummary() != null;
            default:
                ((MutableState) target).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
