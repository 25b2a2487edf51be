/*
 * A zero-argument callback. For caseId 0 it reports whether the content model's cardsSummary holds
 * a card; for any other caseId it pops the promotions navigation stack and returns Unit.
 */
package ru.melvilor.dmbonus.bonus.domain.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel;
import ru.melvilor.dmbonus.mainpage.main.promotionspage.PromotionsViewModel;

public final class CardPresenceCheck implements Function0 {
    public final int caseId;
    public final Object target;

    public CardPresenceCheck(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0:
                // A null state value yields false, while a value of another type makes the cast
                // throw ClassCastException.
                return (LoyaltyCardModel) ((LoyaltyBonusContentModel) target).cardsSummary.getValue() != null;
            default:
                ((PromotionsViewModel) target).nav.pop();
                return Unit.INSTANCE;
        }
    }
}
