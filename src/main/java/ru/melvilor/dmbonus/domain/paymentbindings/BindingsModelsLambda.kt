/*
 * Refreshes the payment bindings through the repository and returns one combined list, with
 * quick-pay account models ahead of bank card models.
 */
package ru.melvilor.dmbonus.domain.paymentbindings

class BindingsModelsLambda(private val holder: BindingsModelsHolder) {
    suspend fun invoke() =
        holder.paymentBindingsRepository.refreshBindings().let { bindings ->
            bindings.quickPayAccountModels + bindings.bankCardModels
        }
}
