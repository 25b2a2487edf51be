/*
 * Hands off to the repository to clear all payment bindings and returns that call's result.
 */
package ru.melvilor.dmbonus.domain.paymentbindings

class ClearBindingsLambda(private val holder: ClearBindingsHolder) {
    suspend fun invoke() = holder.paymentBindingsRepository.clearAllBindings()
}
