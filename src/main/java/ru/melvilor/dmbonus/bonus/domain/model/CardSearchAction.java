/*
 * A zero-argument callback whose constructor fixes the branch. Built from a content model, it
 * returns the first full card; built from a disposable, it returns that same object as an
 * AtomicReference.
 */
package ru.melvilor.dmbonus.bonus.domain.model;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.bonus.domain.model.card.CardKind;
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel;
import ru.melvilor.dmbonus.children.edit.ChildEditViewModel;

public final class CardSearchAction implements Function0 {
    public final int caseId;
    public final Object target;

    public CardSearchAction(LoyaltyBonusContentModel content) {
        caseId = 0;
        target = content;
    }

    /**
     * The disposable must also be an AtomicReference, because the constructor casts it; otherwise
     * construction throws ClassCastException.
     */
    public CardSearchAction(Disposable disposable) {
        caseId = 1;
        target = (AtomicReference) disposable;
    }

    @Override
    public final Object invoke() {
        int caseId = this.caseId;
        Object target = this.target;
        switch (caseId) {
            case 0:
                // Scans getCardsModel() in order and returns the first card whose type is
                // CardKind.Full, or null when none matches or the list is empty.
                Iterator it = ((LoyaltyBonusContentModel) target).getCardsModel().iterator();
                while (true) {
                    if (it.hasNext()) {
                        Object next = it.next();
                        if (((LoyaltyCardModel) next).type instanceof CardKind.Full) {
                            return (LoyaltyCardModel) next;
                        }
                    } else {
                        return null;
                    }
                }
            default:
                AtomicReference atomicReference = (AtomicReference) target;
                int i = ChildEditViewModel.STABILITY;
                return atomicReference;
        }
    }
}
