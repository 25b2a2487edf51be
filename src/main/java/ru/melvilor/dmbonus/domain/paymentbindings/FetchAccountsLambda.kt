package ru.melvilor.dmbonus.domain.paymentbindings

/**
 * Passes the repository's fetchAccounts result through unchanged.
 */
class FetchAccountsLambda(private val holder: FetchAccountsHolder) {
    suspend fun invoke() =
        holder.paymentBindingsRepository.fetchAccounts()
}
