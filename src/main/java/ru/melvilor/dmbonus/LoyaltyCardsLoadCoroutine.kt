/*
 * Refreshes the user's loyalty cards on one of two paths chosen by the view model's bonusesV2Flag,
 * reporting ordinary failures rather than throwing them. The newer path runs a list use case for
 * cards, marked and QR sections; the older path asks the loyalty interactor for cards and marked
 * entries and passes a balance-analytics consumer and an error-logging consumer to i.
 */
package ru.melvilor.dmbonus

import java.util.EnumSet
import kotlin.coroutines.cancellation.CancellationException
import ru.melvilor.dmbonus.bonus.domain.model.card.CardSection
import ru.melvilor.dmbonus.bonus.domain.usecase.GetLoyaltyCardListUseCase
import ru.melvilor.dmbonus.domain.loyalty.BalanceAnalyticsConsumer
import ru.melvilor.dmbonus.domain.loyalty.ErrorLogConsumer
import ru.melvilor.dmbonus.ext.applyIoToMainSingle
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardExpand
import ru.melvilor.dmbonus.utils.CallerFinder

internal class LoyaltyCardsLoadCoroutine(
    private val viewModel: MainViewModel,
) {
    suspend operator fun invoke() {
        try {
            // The flag is read once per call, so a change only takes effect on the next
            // invocation.
            if (viewModel.bonusesV2Flag.value) {
                viewModel.updateLoyaltyCardListUseCase.getLoyaltyCardListUseCase.execute(GetLoyaltyCardListUseCase.Params(
                    sections = EnumSet.of(CardSection.CARDS, CardSection.MARKED, CardSection.QR),
                ))
            } else {
                viewModel.loyaltyInteractor
                    .loadCardForUser(EnumSet.of(LoyaltyCardExpand.CARDS, LoyaltyCardExpand.MARKED))
                    .applyIoToMainSingle()
                    .i(BalanceAnalyticsConsumer(viewModel.loyaltyInteractor), ErrorLogConsumer)
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller still propagates, instead of being reported
            // as an error by the catch below.
            throw e
        } catch (e: Throwable) {
            // Any other Throwable from either branch is reported here and not rethrown, so the calling
            // coroutine keeps running.
            viewModel.exceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
        }
    }
}
