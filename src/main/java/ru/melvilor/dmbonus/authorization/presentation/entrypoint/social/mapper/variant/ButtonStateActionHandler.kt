/*
 * Wraps an action as a one-argument callback: a null or non-button argument makes the cast throw,
 * otherwise the action runs and Unit is returned.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.mapper.variant

import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.delegate.TinkoffIdTermsFunction
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ButtonStateActionHandler(
    val action: TinkoffIdTermsFunction,
) : kotlin.Function1<kotlin.Any?, kotlin.Any?> {
    override fun invoke(p1: kotlin.Any?): kotlin.Any? {
        p1 as ButtonItem.State
        action.invoke()
        return Unit
    }
}
