/*
 * A zero-argument callback whose behaviour depends on caseId: case 0 finds the first family card
 * in a content model, and any other value builds an error request state for the promotions screen.
 */
package ru.melvilor.dmbonus.bonus.domain.model;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.bonus.domain.model.card.CardKind;
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel;
import ru.melvilor.dmbonus.children.edit.BackOrReloadHandler;
import ru.melvilor.dmbonus.mainpage.main.promotionspage.PromotionsViewModel;
import ru.melvilor.dmbonus.ui.progresserror.RequestState;

public final class CardLookupAction implements Function0 {
    public final int caseId;
    public final Object target;

    public CardLookupAction(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int caseId = this.caseId;
        Object target = this.target;
        switch (caseId) {
            case 0:
                // The scan follows list order and the first match wins, so later family cards are
                // ignored; an empty list returns null.
                Iterator it = ((LoyaltyBonusContentModel) target).cards.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Object next = it.next();
                        if (((LoyaltyCardModel) next).type instanceof CardKind.Family) {
                            return next;
                        }
                    } else {
                        return null;
                    }
                }
            default:
                PromotionsViewModel viewModel = (PromotionsViewModel) target;
                int noFlags = PromotionsViewModel.NO_FLAGS;
                // The error carries 650 dp converted to pixels, a color resource and a
                // BackOrReloadHandler bound to the view model; the remaining arguments are left
                // null or false.
                return new RequestState.Error(null, ru.melvilor.dmbonus.utils.DimensionUtils.dpToPx(650), null, Integer.valueOf(ru.melvilor.dmbonus.zoo.R.color.base_light4), null, null, null, null, null, null, false, new BackOrReloadHandler(viewModel), 2037, null);
        }
    }
}
