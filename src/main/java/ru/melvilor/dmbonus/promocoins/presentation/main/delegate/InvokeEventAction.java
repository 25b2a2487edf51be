/*
 * Click callback that opens the link stored in a main-screen model through the presenter's
 * navigation. It returns Unit to satisfy Kotlin's Function0.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.promocoins.presentation.main.PromocoinsMainViewModel;

public final class InvokeEventAction implements Function0 {
    public final PromocoinsPresenter host;
    public final PromocoinsMainViewModel.MainScreenDomainModel event;

    public InvokeEventAction(PromocoinsPresenter PromocoinsPresenter,
                             PromocoinsMainViewModel.MainScreenDomainModel MainScreenDomainModel) {
        host = PromocoinsPresenter;
        event = MainScreenDomainModel;
    }

    @Override
    public final Object invoke() {
        // The chain config.details.action.link is read when invoked, not at construction, so a
        // null anywhere along it throws at click time.
        host.promocoinsNav.openLink(event.config.details.action.link);
        return Unit.INSTANCE;
    }
}
