/*
 * Function0 with two unrelated jobs picked by kind. Kind 0 starts deleting a LoyaltyCard through a
 * BonusDeletePresenter and returns Unit. Any other kind asks a PromoConditionsRepository's api for
 * the conditions of a String promo id and returns that call's result. The target and argument must
 * match the kind, since both are cast unchecked.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.delete;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel;
import ru.melvilor.dmbonus.data.promoconditions.PromoConditionsRepository;
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard;

public final class DeleteCardAction implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeleteCardAction(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                DelegatingViewModel presenter = (BonusDeletePresenter) this.target;
                LoyaltyCard card = (LoyaltyCard) this.argument;
                // safeSubscribe gets a property reference to the presenter's deleteDisposable,
                // identified by the name and getter-signature strings, plus a
                // DeleteCardSubscription built from the presenter and the card.
                presenter.safeSubscribe(new DeleteDisposableReference(presenter, BonusDeletePresenter.class, "deleteDisposable",
                        "getDeleteDisposable()Lio/reactivex/rxjava3/disposables/Disposable;", 0),
                        new DeleteCardSubscription(0, presenter, card));
                return Unit.INSTANCE;
            }
            default: {
                PromoConditionsRepository repository = (PromoConditionsRepository) this.target;
                String promoId = (String) this.argument;
                return repository.api.getConditionsOfPromo(promoId);
            }
        }
    }
}
