/*
 * Coroutine body that clears the recipient middle-name state by passing null; the scope argument
 * is unused.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName")
internal class InstorePlusCheckCoroutine(val presenter: RecipientMiddleNameDelegate) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.updateMiddleNameState(null)
    }

}
