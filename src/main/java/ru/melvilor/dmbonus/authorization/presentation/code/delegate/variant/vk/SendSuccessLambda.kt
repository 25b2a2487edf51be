/*
 * Ignores the Unit it receives and calls showError with no throwable, so the owner reports and
 * closes with the generic error text.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.vk

class SendSuccessLambda(private val owner: AuthConfirmVkCodeDelegate) : suspend (Unit) -> Unit {
    
    override suspend fun invoke(value: Unit) {
        owner.showError(null)
    }
}
