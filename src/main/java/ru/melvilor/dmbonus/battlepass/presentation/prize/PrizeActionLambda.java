/*
 * Holds the click actions for the prize and promocoins screens in one Function0, chosen by kind.
 * The constructor stores an untyped target and payload. invoke() casts them to the types its
 * branch expects and always returns Unit. Kind 0 builds an email-sheet argument and asks the prize
 * view model's navigation to open it. Every other kind either routes to promocoins or asks for
 * authorization.
 */
package ru.melvilor.dmbonus.battlepass.presentation.prize;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.battlepass.api.navigation.model.EmailSheetArgument;
import ru.melvilor.dmbonus.battlepass.api.navigation.model.PrizeScreenArgument;
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassPrize;
import ru.melvilor.dmbonus.promocoins.domain.data.PromocoinsUserStatusModel;
import ru.melvilor.dmbonus.promocoins.presentation.main.PromocoinsMainViewModel;
import ru.melvilor.dmbonus.promocoins.presentation.main.delegate.PromocoinsPresenter;

// Shared lambda body: kind 0 opens the email sheet for a prize, any other kind handles the promocoins action
public final class PrizeActionLambda implements Function0 {

    public PrizeActionLambda(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Callers must pair kind with matching objects: kind 0 needs a BattlePassPrizeViewModel target
     * and a BattlePassPrize payload; any other kind needs a PromocoinsPresenter and a
     * MainScreenDomainModel. A mismatch throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                BattlePassPrizeViewModel viewModel = (BattlePassPrizeViewModel) target;
                BattlePassPrize prize = (BattlePassPrize) payload;
                String prizeId = prize.details.id;
                PrizeScreenArgument screenArgument = viewModel.argument;
                // With no screen argument, nothing opens, but the action still completes with
                // Unit.
                if (screenArgument != null) {
                    // The battle pass and raffle ids come from the screen argument; only the prize
                    // id comes from the payload.
                    EmailSheetArgument emailArgument = new EmailSheetArgument(screenArgument.battlePassId, screenArgument.raffleId, prizeId);
                    viewModel.navigation.openEmailSheet(emailArgument);
                }
                return Unit.INSTANCE;
            }
            default: {
                PromocoinsPresenter presenter = (PromocoinsPresenter) target;
                PromocoinsMainViewModel.MainScreenDomainModel model = (PromocoinsMainViewModel.MainScreenDomainModel) payload;
                boolean isAuthorized = model.isAuthorized;
                PromocoinsUserStatusModel userStatus = model.userStatus;
                Collection<?> items;
                // A missing user status counts the same as no items.
                if (userStatus != null) {
                    items = userStatus.items;
                } else {
                    items = null;
                }
                // Example: userStatus null gives items null and isEmpty true; a status with two
                // items gives false.
                boolean isEmpty = items == null || items.isEmpty();
                // Authorized users go to promocoins with the emptiness flag; everyone else is sent
                // to authorization, and the flag is unused.
                if (isAuthorized) {
                    presenter.navigation.openPromocoins(isEmpty);
                } else {
                    presenter.openAuthorization();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
