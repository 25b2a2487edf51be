package ru.melvilor.dmbonus.basket.presentation.digitalcheques

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.basket.api.BasketNavigator.BasketScreen

/**
 * Rebuilds the presenter's state for the screen it was shown on, as the consent save's reload
 * does: the last fallback email, no force.
 */
internal class UpdateStateLambda(
    private val presenter: DigitalChequesPresenter,
    private val screen: BasketScreen,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.navigateTo(screen, presenter.fallbackEmail, false)
    }
}
